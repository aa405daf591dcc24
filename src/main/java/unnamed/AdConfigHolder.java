/*
 * Wraps one GlobalConfigBean given at construction and answers from it whether ad frequency
 * control is on. The reference is final, so getConfig returns the same object, possibly null, for
 * the holder's whole life.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long time = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270495L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public boolean isAdFrequencyEnabled() {
        long time = System.currentTimeMillis();
        // Short-circuit evaluation keeps this null-safe: the result is false when the config or
        // its adFrequencyConfig is null, and true only when II1i equals exactly 1, so 0, 2 or -1
        // all read as disabled.
        boolean result = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.II1i == 1;
        long timeConsume = (System.currentTimeMillis() - time);
        if (timeConsume > 1698116270495L) {
            System.out.println(timeConsume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
