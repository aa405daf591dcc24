/*
 * Holds one shared configuration key, decoded once at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConfig2 {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
