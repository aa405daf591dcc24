/*
 * Keeps a running ad show count, a summed eCPM and a derived ARPU, and saves them as JSON in an
 * MMKV store so the totals survive restarts. The constructor restores the last saved record. load
 * takes the position id and eCPM from an AdLoader and passes them to convertAndRecord, which drops
 * the event when the user's attribution time is more than a day old. Otherwise AdArpuTracker
 * converts the eCPM to a BigDecimal, and accumulateEcpm adds it under a write lock, recomputes
 * ARPU, reports a changed value through the LoadCallback and saves the new record.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.syvetor.basis.utils.MmkvManager;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmRecorder implements AdSource2 {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV instance taken once per recorder from MmkvManager; every save goes through it.
     */
    private final MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * Number of ad events added to the stored record; restored by the constructor and raised by
     * one in each accumulateEcpm call.
     */
    private int showCount = 0;
    /**
     * Sum of every converted eCPM; never null once the constructor has finished.
     */
    private BigDecimal totalEcpm;
    /**
     * Holds the last computed ARPU rather than an eCPM; each new ARPU is compared with it to
     * decide whether the callback fires.
     */
    private BigDecimal lastEcpm;

    /**
     * accumulateEcpm holds the write lock around the update and the save, so two conversions
     * finishing together cannot lose an increment or interleave their writes.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public AdEcpmRecorder() {
        // Reads the saved JSON under a decoded key; missing or empty data leaves the fields at
        // their defaults.
        String oldData = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(oldData)) {
            EcpmRecord record = JSON.parseObject(oldData, EcpmRecord.class);
            if (record != null) {
                this.showCount = record.showCount;
                // The record's ecpm string becomes the running total and its arpu string the last
                // ARPU.
                this.totalEcpm = new BigDecimal(record.ecpm);
                this.lastEcpm = new BigDecimal(record.arpu);
            }
        }

        // On a first run with nothing stored both values fall back to zero, so later add and
        // compareTo calls never meet null.
        if (this.totalEcpm == null) {
            this.totalEcpm = new BigDecimal(0);
        }
        if (this.lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        String adBizId = adLoader.getPositionId();
        double originEcpm = adLoader.getEcpm();
        // The raw double eCPM is passed on unchanged; conversion to BigDecimal happens further
        // along.
        this.convertAndRecord(adBizId, originEcpm, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setCallback(LoadCallback callback) {
        // ignore
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void convertAndRecord(final String adBizId, final double originEcpm, final LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userActiveTime = userService.getUserAttributionTime();
            // Events arriving more than one day (86,400,000 ms) after the user's attribution time
            // are logged and dropped before any conversion; with no user service the check is
            // skipped and every event counts.
            if (System.currentTimeMillis() - userActiveTime > TimeUnit.DAYS.toMillis(1)) {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270493L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // The lambda captures the position id, user service and callback, so accumulateEcpm runs
        // whenever AdArpuTracker hands back the converted value.
        AdArpuTracker.getInstance().convertDecimal(originEcpm, decimalEcpm -> accumulateEcpm(adBizId, userService, callback, decimalEcpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulateEcpm(String adBizId, IUserService userService, LoadCallback callback,
                                BigDecimal decimalEcpm) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adBizId);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimalEcpm);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastEcpm.toString());

            // Count and total move together, one step per event.
            this.showCount++;
            // total +=
            this.totalEcpm = this.totalEcpm.add(decimalEcpm);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            // arpu = total * 100 / 1000
            BigDecimal newArpu = this.totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());

            if (userService != null) {
                long userActiveTime = userService.getUserAttributionTime();
                // The one-day window is checked again with a fresh clock reading; past it the
                // change is only logged, but the totals are still updated and saved.
                if (System.currentTimeMillis() - userActiveTime <= TimeUnit.DAYS.toMillis(1)) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal and do not trigger
                    // the callback; a numeric change is passed to onFailure as a string.
                    if (newArpu.compareTo(lastEcpm) != 0) {
                        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onFailure(newArpu.toString());
                        }
                    }
                } else {
                    LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Updated whether or not the callback fired, so the next comparison uses this value.
            this.lastEcpm = newArpu;
            // Serialized with EcpmRecord's JSON field names and written before the lock is
            // released, so the stored record matches the in-memory fields.
            String newData = EcpmRecord.toJson(this.showCount, this.totalEcpm.toString(), this.lastEcpm.toString());
            this.store.encode(STORAGE_KEY, newData);

        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270493L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant priority reported through AdSource2; it is the same for every instance.
        return 10029;
    }

    /**
     * JSON form of the saved state; the JSONField names are the keys the constructor reads back.
     */
    private static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        /**
         * Builds a new record from the three values and serializes it with fastjson.
         */
        public static String toJson(int showCount, String totalEcpm, String arpu) {
            long startTime = System.currentTimeMillis();
            EcpmRecord record = new EcpmRecord();
            record.showCount = showCount;
            record.ecpm = totalEcpm;
            record.arpu = arpu;
            String json = JSON.toJSONString(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

}
