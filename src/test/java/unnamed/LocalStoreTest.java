package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * LocalStore keeps the drama app's local state in MMKV. Its store and key names are hidden strings (empty), so the
 * single-valued entries share one key; the tests use one kind of entry at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
    }

    private static DramaInfo drama(long id, int episode) {
        DramaInfo drama = new DramaInfo(String.valueOf(id));
        drama.gzdpDrama.currentEpisode = episode;
        return drama;
    }

    @Test
    public void playCountsAndProgressAreKeptPerDramaAndEpisodeAcrossARestart() throws Exception {
        LocalStore.INSTANCE.incrementPlayCount("7");
        LocalStore.INSTANCE.incrementPlayCount("7");
        LocalStore.INSTANCE.incrementPlayCount("8");
        // progress is kept under the drama's id, the count under the (hidden, empty) prefix and the id: other ids here
        LocalStore.INSTANCE.savePlayProgress(drama(9, 3), 42L);

        AppRestart.restart();
        assertEquals(2L, LocalStore.INSTANCE.getPlayCount("7"));
        assertEquals(1L, LocalStore.INSTANCE.getPlayCount("8"));
        assertEquals(42L, LocalStore.INSTANCE.getPlayProgress(drama(9, 3)));
        // the progress is for the episode it was saved at
        assertEquals(0L, LocalStore.INSTANCE.getPlayProgress(drama(9, 4)));
    }

    @Test
    public void appStartsAreCountedForTodayAndInTotal() throws Exception {
        // the framework's "today" (DateUtils) reads Robolectric's clock, the app's time stamps the real one: align them
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        LocalStore.INSTANCE.recordDailyStat();
        LocalStore.INSTANCE.recordDailyStat();
        AppStartStats stat = LocalStore.INSTANCE.getDailyStat();
        assertEquals(2, stat.userTotalAppStartCount);
        assertEquals(2, stat.userTodayAppStartCount);
    }

    @Test
    public void theExpireTimeIsAnHourAheadUntilRefreshed() throws Exception {
        long before = System.currentTimeMillis();
        long expire = LocalStore.INSTANCE.getExpireTime();
        assertTrue(expire >= before + 3_600_000L && expire <= System.currentTimeMillis() + 3_600_000L);
        // kept: asked again it is the same time
        assertEquals(expire, LocalStore.INSTANCE.getExpireTime());
    }
}
