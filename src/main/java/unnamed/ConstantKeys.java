/*
 * Three string keys, each decoded once at class initialization by StringDecoder.decode from a pair
 * of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConstantKeys {
    public static final String PRIMARY_KEY = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
    public static final String SECONDARY_KEY = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
    public static final String TERTIARY_KEY = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
}
