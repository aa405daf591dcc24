/*
 * Counts loads for ad position types 4 and 6. It keeps the count in MMKV and returns each new
 * count as the failure message of the load callback. setCallback does nothing and the priority is
 * always 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.basis.utils.MmkvManager;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowReporter implements AdSource2 {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SHOW_COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The write lock covers the increment, the callback and the store write, so concurrent loads
     * cannot lose an increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV cacheStore = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts from the stored count, or 0 when the store has no entry.
     */
    private int showCount = cacheStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void load(AdLoader adLoader, AdSource2.LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without counting and without calling the callback.
        if(adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Loads of any other position type are not counted and get no callback.
        if(positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                showCount += 1;
                String positionId = adLoader.getPositionId();
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                LogUtil.debug(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + showCount);
                // The new count goes to the callback as text, so the third counted load reports
                // "3". The count is written to MMKV only after the callback returns; if the
                // callback throws, the store keeps the old value.
                callback.onFailure(String.valueOf(showCount));
                cacheStore.encode(SHOW_COUNT_KEY, showCount);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270495L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void setCallback(AdSource2.LoadCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 5;
    }
}
