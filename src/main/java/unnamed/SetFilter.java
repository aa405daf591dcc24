/*
 * A JsonKeyFilter whose two checks are plain set membership: a key is blocked when it is in
 * ignoredKeys, and in a group when the given set contains it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class SetFilter extends JsonKeyFilter {

    public SetFilter(HashSet<String> ignoredKeys,  HashMap<String, HashSet<String>> rejectedMap) {
        super(ignoredKeys, rejectedMap);
    }

    @Override
    public boolean isBlockedKey(String key) {
        return ignoredKeys.contains(key);
    }


    /**
     * The parameter shadows the inherited ignoredKeys field, so this tests the set passed in, not
     * the constructor's set.
     */
    @Override
    public boolean isKeyInGroup(HashSet<String> ignoredKeys, String key) {
        return ignoredKeys.contains(key);
    }
}
