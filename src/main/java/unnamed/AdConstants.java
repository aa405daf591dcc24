/*
 * Holds three public and private string constants, each produced at class load by
 * StringDecoder.decode from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AdConstants {

    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sdkExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
