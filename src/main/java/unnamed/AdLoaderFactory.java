/*
 * Builds an AdLoader2 for a placement id; each call to create constructs a new loader, so no
 * instance is shared through this factory.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 创建构建AdLoader的工厂类；
 */
public final class AdLoaderFactory {

    public static AdLoader2 create(String placementId) {
        long startTime = System.currentTimeMillis();
        AdLoader2 adLoader = new AdLoader2(placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adLoader;
    }

}
