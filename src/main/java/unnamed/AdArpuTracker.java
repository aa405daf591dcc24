/*
 * Keeps a running per-day sum of ad eCPM values, turns it into a three-decimal day figure, and
 * saves both in MMKV so they survive restarts. One instance is created on the first getInstance
 * call, and its constructor loads the saved JSON state. Each load call with a non-null AdLoader
 * sends the loader's position id and eCPM through convertDecimal into applyRecord. Under the write
 * lock, applyRecord clears the counters when the saved date differs from the current formatted
 * date, adds the new eCPM and recomputes the day value. It reports that value through the
 * LoadCallback when it changed within the same day, then writes the date and the state back to
 * storage.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.basis.utils.MmkvManager;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告ARPU计算器
 * 
 * 用于计算广告ARPU，限制ARPU数值的精度（保留3位小数）
 * 
 */
public class AdArpuTracker implements AdSource2 {
    /**
     * Tag passed to every LogUtil.debug call in applyRecord.
     */
    private static final String logTag = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    
    private static final String ecpmKey = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Storage key for the formatted date of the last recorded eCPM. applyRecord writes it, isToday
     * reads it, and isToday also writes it when nothing is stored.
     */
    private static final String lastShowDateKey = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Storage key under which applyRecord saves the ArpuRecord JSON after each record.
     */
    private static final String stateKey = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Only the write lock is ever taken, in applyRecord, so records are applied one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time for every date comparison, so two moments count as the same day
     * only when their formatted strings are equal. Its users, isToday and isDateToday, are called
     * only from applyRecord while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
        StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        ),
        Locale.getDefault()
    );
    /**
     * MMKV store from MmkvManager that holds both the saved state JSON and the last show date.
     */
    private final MMKV storage = MmkvManager.getInstance().getMmkv(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    
    /**
     * Formatted date of the last applied record. It stays null until one is loaded or recorded,
     * which makes isDateToday return false and forces a reset on the next record.
     */
    private String lastUpdateDate;
    /**
     * Number of eCPM values applied since the last day reset.
     */
    private int showCount = 0;
    /**
     * Holds the plain sum of eCPM values since the last day reset, not the scaled figure. It is
     * never null after construction.
     */
    private BigDecimal accumulativeArpu;
    /**
     * Day value last computed by applyRecord, the sum × 100 / 1000 at three decimals. The next
     * record compares its new value against this one to decide whether the callback fires.
     */
    private BigDecimal cacheDayArpu;
    
    
    /**
     * Private, and its only caller is SingletonHolder, so the state is read from storage once.
     */
    private AdArpuTracker() {
        // A missing key yields null, and null or empty text leaves the fields at their defaults.
        String stateString = storage.getString(StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        ), null);
        if(!TextUtils.isEmpty(stateString)){
            // The JSON names are shifted against the Java fields: the "accumulativeEcpm" entry
            // holds the eCPM sum, "accumulativeARPU" holds the day value and "cacheDayARPU" holds
            // the date string. toJson writes them in the same shifted order, so a save followed by
            // this load restores each value to the field it came from.
            ArpuRecord state = JSON.parseObject(stateString, ArpuRecord.class);
            if(state!=null){
                this.showCount = state.adShowCount;
                this.accumulativeArpu = new BigDecimal(state.accumulativeEcpm);
                this.cacheDayArpu = new BigDecimal(state.accumulativeArpu);
                this.lastUpdateDate = state.cacheDayArpu;
            }
        }
        // Both decimals default to zero when no state was saved, so applyRecord can always call
        // add and compareTo on them.
        if(this.accumulativeArpu == null){
            this.accumulativeArpu = new BigDecimal(0);
        }
        if(this.cacheDayArpu == null){
            this.cacheDayArpu = new BigDecimal(0);
        }
        
    }
    
    /**
     * ARPU数据存储对象
     */
    private static class ArpuRecord {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
        
        /**
         * Serialises the four values with fastjson. applyRecord calls it as toJson(showCount, eCPM
         * sum, day value, date), so the parameter named dayArpu receives the date.
         */
        public static String toJson(int count, String accumulative, String arpu, String dayArpu) {
            long function_start_time = System.currentTimeMillis();
            ArpuRecord state = new ArpuRecord();
            state.adShowCount = count;
            state.accumulativeEcpm = accumulative;
            state.accumulativeArpu = arpu;
            state.cacheDayArpu = dayArpu;
            String result = JSON.toJSONString(state);
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270490L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
            return result;
        }
    }
    
    /**
     * The JVM builds instance when SingletonHolder is first initialised, which is the first
     * getInstance call. Class initialisation runs once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdArpuTracker instance = new AdArpuTracker();
    }
    
    public static AdArpuTracker getInstance() {
        long function_start_time = System.currentTimeMillis();
        AdArpuTracker result = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }
    /**
     * Entry point for the ad pipeline: records the loader's eCPM under its position id. A null
     * loader is ignored, and nothing is stored or reported.
     */
    @Override
    public void load(AdLoader listener, LoadCallback callback) {
        long function_start_time = System.currentTimeMillis();
        if(listener==null){
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270491L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
            return;
        }
        recordEcpmValue(listener.getPositionId(), listener.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
    
    /**
     * Does nothing beyond timing; reporting uses the callback passed to load.
     */
    @Override
    public void setCallback(LoadCallback callback) {
        long function_start_time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
    
    /**
     * Always reports priority 10.
     */
    @Override
    public int getPriority() {
        long function_start_time = System.currentTimeMillis();
        int result = 10;
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }
    
    /**
     * Receives the converted eCPM; convertDecimal invokes it synchronously before returning.
     */
    public interface DecimalCallback{
        void result(BigDecimal ecpm);
    }
    /**
     * 记录广告ECPM值并更新ARPU计算
     * 
     * @param scenes 广告位ID
     * @param ecpm 广告ECPM值
     * @param callback 当天ARPU值变化时的回调
     */
    private void recordEcpmValue(String scenes, double ecpm, LoadCallback callback){
        long function_start_time = System.currentTimeMillis();
        // The lambda runs inside convertDecimal on the caller's thread, so applyRecord has
        // finished by the time recordEcpmValue returns.
        convertDecimal(ecpm, ecpmDecimal -> {
            applyRecord(scenes, callback, ecpmDecimal);
        });
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
    
    /**
     * Applies one eCPM value to the day totals. The whole update, storage writes included, happens
     * under the write lock, so concurrent records cannot interleave their read-add-write steps.
     */
    private void applyRecord(String scenes, LoadCallback callback, BigDecimal ecpmDecimal) {
        long function_start_time = System.currentTimeMillis();
        // 使用写锁进行状态更新
        lock.writeLock().lock();
        try {
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + scenes);
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + ecpmDecimal);
            
            // 如果不是当天，重置计数和累计值
            if(!isDateToday(lastUpdateDate)){
                // lastUpdateDate comes from the constructor or the previous record. When it
                // differs from the current formatted date, or is empty on a first run, the count
                // and both sums restart from zero.
                showCount = 0;
                accumulativeArpu = new BigDecimal(0);
                cacheDayArpu = new BigDecimal(0);
            }
            
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + showCount);
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + accumulativeArpu.toString());
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + cacheDayArpu.toString());
            
            // 增加显示计数并更新累计值
            showCount++;
            // Example: after records of 5.0 and 7.3456 with no reset between them, showCount is 2
            // and the sum is 12.3456.
            accumulativeArpu = accumulativeArpu.add(ecpmDecimal);
            
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + showCount);
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + accumulativeArpu.toString());
            
            // 计算ARPU并保留3位小数
            BigDecimal currentArpu = (accumulativeArpu.multiply(BigDecimal.valueOf(100))).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            
            // currentArpu is the sum × 100 / 1000 at scale 3 with RoundingMode.UP, which rounds
            // away from zero. For example, 12.3456 × 100 = 1234.56, and / 1000 = 1.23456, which
            // rounds to 1.235. Any nonzero digit past the third decimal raises the last kept
            // digit.
            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ) + currentArpu.toString());
            
            // 如果是今天的数据，检查是否与缓存值不同
            if(isToday()){
                // Reached when isToday finds that the stored date, written by the previous record,
                // equals the current one. A first-ever record with no stored date also lands here,
                // because isToday then returns true.
                LogUtil.debug(logTag, StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
                // 不等于缓存值才回调
                if(currentArpu.compareTo(cacheDayArpu) != 0){
                    // compareTo ignores scale, so 0.000 from a zero eCPM equals the zero default,
                    // and no callback fires for it.
                    LogUtil.debug(logTag, StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                    ));
                    if (null != callback){
                        // The new day value is passed as its plain string, e.g. "1.235".
                        callback.onFailure(currentArpu.toString());
                    }
                }
            } else {
                // Reached when the stored date string differs from the current one. The first
                // record after the date changes lands here, because the stored date is overwritten
                // only further down. The cache is still updated below, but no callback is made.
                LogUtil.debug(logTag, StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }

            LogUtil.debug(logTag, StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
            
            // 更新缓存的当天ARPU值
            cacheDayArpu = currentArpu;
            
            
            // 更新最后计算日期
            // 保存状态到持久化存储
            lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            // Writes this record's date under lastShowDateKey, so the next isToday call compares
            // against it.
            storage.putString(lastShowDateKey, lastUpdateDate);
            // The date goes into the slot named cacheDayARPU, which the constructor reads back
            // into lastUpdateDate.
            String stateJson = ArpuRecord.toJson(showCount, accumulativeArpu.toString(), cacheDayArpu.toString(), lastUpdateDate);
            storage.putString(stateKey, stateJson);
        } finally {
            // 释放写锁
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270491L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
        }
    }
    
    /**
     * 将double类型数值转换为BigDecimal
     * 
     * @param value 待转换的double值
     * @param callback 转换结果回调
     */
    public void convertDecimal(double value, DecimalCallback callback) {
        long function_start_time = System.currentTimeMillis();
        // BigDecimal.valueOf uses Double.toString, so 0.1 becomes exactly 0.1 rather than its long
        // binary expansion, which keeps the sums and the three-decimal rounding free of binary
        // noise. NaN or infinite input makes valueOf throw NumberFormatException before the
        // callback runs.
        BigDecimal result = BigDecimal.valueOf(value);
        callback.result(result);
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
    
    /**
     * 获取缓存的当天ARPU值
     * 
     * @return 当天ARPU值
     */
    public BigDecimal getCacheDayArpu() {
        long function_start_time = System.currentTimeMillis();
        // Returns the value set by the latest applyRecord or loaded at construction. It is not
        // reset when the date changes; that waits for the next record.
        BigDecimal result = cacheDayArpu;
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }
    
    /**
     * 判断已记录的展示日期是否为今天
     * 
     * @return 记录的日期是今天或尚无记录时返回true，否则返回false
     */
    private boolean isToday() {
        long function_start_time = System.currentTimeMillis();
        // When no date is stored yet, the current date is written and true is returned, so a
        // first-ever record counts as belonging to today.
        String prevDateStr = storage.getString(lastShowDateKey, null);
        if(TextUtils.isEmpty(prevDateStr)){
            // 如果没有记录日期，则记录今天的日期并返回true
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270491L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
            return true;
        }else{
            // 比较日期是否相同
            boolean result = prevDateStr.equals(dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270491L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
            return result;
        }
    }
    
    /**
     * 判断指定日期字符串是否为当天
     * 
     * @param date 要检查的日期字符串
     * @return 如果是当天返回true，否则返回false
     */
    private boolean isDateToday(String date) {
        long function_start_time = System.currentTimeMillis();
        // A null or empty date counts as not today, which triggers the reset in applyRecord when
        // no state was loaded.
        if(TextUtils.isEmpty(date)){
            long elapsed = System.currentTimeMillis() - function_start_time;
            if (elapsed > 1698116270491L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
            return false;
        }
        boolean result = date.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - function_start_time;
        if (elapsed > 1698116270491L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }
    
}
