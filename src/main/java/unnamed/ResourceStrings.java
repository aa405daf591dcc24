/*
 * Holds a single constant key, decoded once when the Keys interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceStrings {
    interface Keys {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
