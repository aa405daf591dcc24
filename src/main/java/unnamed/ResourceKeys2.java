/*
 * Declares three string constants, each produced at class initialization by passing a pair of byte
 * arrays to `StringDecoder.decode`.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys2 {
    String FIRST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SECOND_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String THIRD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
