/*
 * Exposes one shared default string, computed once when Defaults is initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigHolder {
    interface Defaults {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
