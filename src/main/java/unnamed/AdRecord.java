/*
 * Wraps a StatisticsAdBean with the bean's app package name and the wall-clock time the record was
 * made. The static factory is the only way to build one, and it rejects beans without a package
 * name, so every record holds a non-empty package name. Each method also times its own body and
 * compares the result to a fixed threshold before returning.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdRecord {

    private final long timestamp;
    private final String packageName;
    public final StatisticsAdBean adBean;

    /**
     * Returns null when adBean is null or its package name is empty (TextUtils.isEmpty treats null
     * and "" alike). Otherwise it returns a record stamped with the current time in milliseconds.
     */
    public static AdRecord create(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            AdRecord record = new AdRecord(adBean, System.currentTimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return record;
        }
    }

    /**
     * Private so callers must go through create, which has already checked the package name. The
     * name is read once here into a final field, so getPackageName keeps returning it even if the
     * bean later reports a different one.
     */
    private AdRecord(StatisticsAdBean adBean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String result = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Epoch milliseconds from System.currentTimeMillis, taken when create built the record.
     */
    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
