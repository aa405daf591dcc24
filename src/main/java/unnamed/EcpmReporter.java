/*
 * Acts as an AdSource2 that reads an ad loader's eCPM, converts it through AdArpuTracker and hands
 * the resulting decimal string to the LoadCallback passed to load. Only loaders whose position
 * type is 6 or 4 lead to a callback; a null loader or any other type returns with no callback at
 * all. setCallback stores nothing, so the callback given to load is the only one ever used.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 封装ecpm上报
 */
public class EcpmReporter implements AdSource2 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long start = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int type = adLoader.getPositionType();
        if (type == 6 || type == 4) {
            // The callback is reached only through this lambda, so when it fires depends on when
            // convertDecimal invokes it.
            AdArpuTracker.getInstance().convertDecimal(adLoader.getEcpm(), (decimal) -> {
                reportEcpm(adLoader, callback, decimal);
            });
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportEcpm(AdLoader adLoader, LoadCallback callback, BigDecimal decimal) {
        long start = System.currentTimeMillis();

        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        // Delivers the value through onFailure as BigDecimal.toString output, which can be in
        // scientific notation for some scales.
        callback.onFailure(decimal.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setCallback(LoadCallback callback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed value, independent of any state or input.
        return 7;
    }
}
