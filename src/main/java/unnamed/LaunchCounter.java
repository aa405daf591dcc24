/*
 * Counts calls to setCallback and persists the count in an MMKV store, so the number survives
 * restarts because the constructor reads it back. setCallback stops counting once the user's
 * attribution time is more than a day old. Otherwise it increments the count under a write lock,
 * passes the new count as a string to the callback's onFailure, and saves it. load does nothing,
 * and getPriority returns a fixed value.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LaunchCounter implements AdSource2 {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String fallbackTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read and written only inside the write lock after construction.
     */
    private int count;

    public LaunchCounter() {
        this.count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long _st = System.currentTimeMillis();
        // No-op.
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1698116270494L) { System.out.println(_dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void setCallback(LoadCallback callback) {
        long _st = System.currentTimeMillis();
        // With no user service registered, the age check is skipped and the count always
        // increases.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            long firstLaunchTime = userService.getUserAttributionTime();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. If attribution happened
            // 90,000,000 ms ago, the method returns without counting.
            if (System.currentTimeMillis() - firstLaunchTime > 24 * 60 * 60 * 1000) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
                                long _dur = System.currentTimeMillis() - _st;
                                if (_dur > 1698116270494L) { System.out.println(_dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
                return;
            }
        }

        // The write lock keeps the increment, the callback and the store write together, so two
        // concurrent calls cannot report or save the same number.
        lock.writeLock().lock();
        try {
            count++;
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback must be non-null; if it throws, count has already been incremented but
            // not saved, and the finally block still releases the lock.
            callback.onFailure(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            long _dur = System.currentTimeMillis() - _st;
            if (_dur > 1698116270494L) { System.out.println(_dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    @Override
    public int getPriority() {
        long _st = System.currentTimeMillis();
        {
                        long _dur = System.currentTimeMillis() - _st;
                        if (_dur > 1698116270494L) { System.out.println(_dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
        // A constant priority that does not depend on any state.
        return 10030;
    }
}
