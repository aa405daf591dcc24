/*
 * Holds four string names used as URL keys, each produced by StringDecoder when UrlKeys is first
 * initialized, so they are not compile-time constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NetKeys {

    interface UrlKeys {

        String apiKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
