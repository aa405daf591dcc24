/*
 * Key filter that inverts both base-class checks: a key is blocked unless ignoredKeys lists it,
 * and counts as in a group only when that group set lacks it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class InvertedJsonKeyFilter extends JsonKeyFilter {
    public InvertedJsonKeyFilter(HashSet<String> ignoredKeys, HashMap<String, HashSet<String>> keyGroups) {
        super(ignoredKeys, keyGroups);
    }

    @Override
    public boolean isBlockedKey(String key) {
        return !ignoredKeys.contains(key);
    }

    @Override
    public boolean isKeyInGroup(HashSet<String> keyGroup, String key) {
        return !keyGroup.contains(key);
    }
}
