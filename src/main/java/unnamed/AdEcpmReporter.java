/*
 * Acts as an ad source that, for loaders whose position type is 5, converts the loader's eCPM to a
 * BigDecimal through AdArpuTracker and passes its string form to the load callback's onFailure.
 * load drives the flow. It returns early on a null loader, captures the position id, and hands the
 * converted value to logEcpm, which logs under the shared tag before calling the callback. For any
 * other position type, load returns without touching the callback. setCallback stores nothing, so
 * the callback passed to load is the only one used, and getPriority reports a fixed 6.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdEcpmReporter implements AdSource2 {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long start = System.currentTimeMillis();
        // A null loader returns at once and the callback is never called.
        if (adLoader == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1698116270495L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 根据广告位类型判断是否执行后续操作
        if (adLoader.getPositionType() == 5) {
            // The id is read before the conversion callback, which may run later, so the log shows
            // the id seen at load time.
            String positionId = adLoader.getPositionId();
            AdArpuTracker.getInstance().convertDecimal(adLoader.getEcpm(), decimal -> {
                // 在回调中执行方法
                AdEcpmReporter.logEcpm(positionId, callback, decimal);
            });
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1698116270495L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Runs from the conversion callback, and decimal must be non-null because its toString feeds
     * both the log and the callback.
     */
    private static void logEcpm(String positionId, LoadCallback callback, BigDecimal decimal) {
        long ecpm = System.currentTimeMillis();
        String errorCode = tag;
        LogUtil.debug(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogUtil.debug(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());

        // 执行回调中的方法
        callback.onFailure(decimal.toString());
        long cacheKey = System.currentTimeMillis() - ecpm;
        if (cacheKey > 1698116270495L) {
            System.out.println(cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void setCallback(LoadCallback callback) {
        long configuredTime = System.currentTimeMillis();
        long already = System.currentTimeMillis() - configuredTime;
        if (already > 1698116270495L) {
            System.out.println(already + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long one = System.currentTimeMillis();
        long two = System.currentTimeMillis() - one;
        if (two > 1698116270495L) {
            System.out.println(two + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The priority is constant; no state or input changes it.
        return 6;
    }
}
