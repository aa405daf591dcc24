/*
 * Feeds one shown ad at a time into each ECPM/ARPU accounting class and checks the strings each
 * hands to the shared callback, in order. Every ShownAd is a loader that does nothing but carry an
 * ad type and an eCPM. Each test starts from a process whose memory was dropped. The restart tests
 * then build a new instance after AppRestart.restart(), so a total that keeps growing must have
 * come from storage.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.basis.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * ECPM/ARPU accounting kept in MMKV (AdArpuTracker, AdEcpmRecorder, AdEcpmReporter, AdShowReporter), fed one
 * shown ad (its loader) at a time, directly here (AdWorker hands each shown ad to them through StartupTaskManager).
 * A "restart" builds the class again after AppRestart has dropped what the process kept in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAccountingTest {

    private Activity activity;
    /**
     * Every value passed to the callback, in order. Tests compare the whole list, so an extra or
     * missing report fails them.
     */
    private final List<String> reported = new ArrayList<>();
    /**
     * One callback is shared by all classes under test, so reported shows exactly what each load()
     * chose to report.
     */
    private final AdSource2.LoadCallback callback = reported::add;

    @Before
    public void freshProcess() throws Exception {
        // Memory has to be dropped before AppHost.start(), so nothing kept by an earlier test
        // reaches the app this test starts.
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
    }

    private static class ShownAd extends AdLoader {
        ShownAd(Activity activity, int adType, double ecpm) {
            // A null source and null extras are enough, because loadAfterInit and doShow are empty
            // and the accounting reads only the item and the price.
            super(activity, null, item(adType), null, null, "scene");
            // The eCPM the accounting classes read from the loader.
            setCurADSourceEcpmPrice(ecpm);
        }

        private static PositionConfigBean.PositionConfigItem item(int adType) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("unit-1");
            item.setAdType(adType);
            return item;
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    /** The app's user service keeps the attribution (first start) time in the preference store. */
    private void registerUserAttributedAt(long time) {
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putLong("user_attribution_time", time);
        store.apply();
    }

    @Test
    public void arpuOfTheDayIsEcpmOverTenRoundedUp() {
        // The constructor is reached by reflection, so this works whatever its visibility.
        AdArpuTracker tracker = ReflectionHelpers.callConstructor(AdArpuTracker.class);

        // 1.2341 / 10 = 0.12341, which rounded up to three places gives 0.124.
        tracker.load(new ShownAd(activity, 1, 1.2341), callback);

        assertEquals(List.of("0.124"), reported);
        assertEquals("0.124", tracker.getCacheDayArpu().toString());
    }

    @Test
    public void newUsersEcpmAddsUpAcrossRestarts() throws Exception {
        // An attribution time of now makes this user count as new.
        registerUserAttributedAt(System.currentTimeMillis());
        new AdEcpmRecorder().load(new ShownAd(activity, 1, 100), callback);

        AppRestart.restart();
        // A fresh recorder after the restart still reports 15.000 (100/10 + 50/10), so the first
        // 10 was read back from storage.
        new AdEcpmRecorder().load(new ShownAd(activity, 1, 50), callback);

        assertEquals(List.of("10.000", "15.000"), reported);
    }

    @Test
    public void userOlderThanADayIsNotAccounted() {
        // Two days back is older than a day, so the next load reports nothing.
        registerUserAttributedAt(System.currentTimeMillis() - 2 * 24 * 3600_000L);
        AdEcpmRecorder recorder = new AdEcpmRecorder();

        recorder.load(new ShownAd(activity, 1, 100), callback);
        // The same recorder counts once the time is moved to now, so the age is read again on each
        // load.
        registerUserAttributedAt(System.currentTimeMillis());
        recorder.load(new ShownAd(activity, 1, 100), callback);

        assertEquals(List.of("10.000"), reported);
    }

    @Test
    public void ecpmIsReportedForPositionTypeFiveOnly() {
        AdEcpmReporter reporter = new AdEcpmReporter();

        // Type 4 is skipped, and type 5 is reported as the raw eCPM "12.5" with no division.
        reporter.load(new ShownAd(activity, 4, 12.5), callback);
        reporter.load(new ShownAd(activity, 5, 12.5), callback);

        assertEquals(List.of("12.5"), reported);
    }

    @Test
    public void showsOfTypesFourAndSixAreCountedAcrossRestarts() throws Exception {
        AdShowReporter reporter = new AdShowReporter();
        // Types 6, 5 and 4 give "1" and "2": type 5 adds nothing. The type 6 load after the
        // restart continues the count at "3".
        reporter.load(new ShownAd(activity, 6, 1), callback);
        reporter.load(new ShownAd(activity, 5, 1), callback);
        reporter.load(new ShownAd(activity, 4, 1), callback);

        AppRestart.restart();
        new AdShowReporter().load(new ShownAd(activity, 6, 1), callback);

        assertEquals(List.of("1", "2", "3"), reported);
    }
}
