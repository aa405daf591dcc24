/*
 * Holds a decoded default tag, computed once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {
    interface Tags {
        String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
