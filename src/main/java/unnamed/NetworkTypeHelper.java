/*
 * Maps the device's current network type, as reported by NetworkUtils.getNetworkType, to a display
 * name, with a separate decoded string for each listed type and for any other value.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeHelper {
    public static String getNetworkName(Context applicationContext) {
        long l = System.currentTimeMillis();
        // Read fresh on every call, so the name reflects the connection at the moment of the call
        // rather than a cached value.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Switching on an enum value throws NullPointerException if getNetworkType returns null.
        // 2G, 3G, 4G, Wi-Fi, Ethernet, no network and unknown each have their own case, and each
        // case returns its own decoded string.
        switch (networkType) {
            case NETWORK_2G:
                String s2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s2;
            case NETWORK_3G:
                String s3 =  StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s3;
            case NETWORK_4G:
                String s4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s4;
            case NETWORK_WIFI:
                String s5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s5;
            case NETWORK_ETHERNET:
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return name;
            // With no connection the method still returns a name from this case rather than null,
            // so callers get a string in every case.
            case NETWORK_NO:
                String s6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s6;
            // NETWORK_UNKNOWN has its own case, which is separate from default, so the two can
            // return different names.
            case NETWORK_UNKNOWN:
                String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return s1;
            // Reached only for an enum constant not listed above, such as one added to
            // NetworkUtils later, and still returns a string.
            default:
                String unknown = StringDecoder.decode(new byte[]{}, new byte[]{});
                ld = System.currentTimeMillis() - l;
                if(ld > 1698116270589l) {
                    System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                }
                return unknown;
        }
    }
}
