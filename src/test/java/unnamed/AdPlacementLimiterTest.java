package unnamed;

import android.provider.Settings;

import com.syvetor.basis.componentprovider.storage.SyhStorage;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.main.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Placement frequency rules (AdPlacementLimiter.saveRules / canShow). Its separators are hidden strings, "" here:
 * a rule's userGroup and dayAndTimes split into single characters, so a group is one digit (matched against the
 * device's check digit) and dayAndTimes "31" reads as 3 days, 1 time. The rules, the user info and the ad counter
 * share one MMKV id and key ("" too), so each test saves the rules and waits for them to be stored first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementLimiterTest {

    private AdPlacementLimiter limiter;
    private String myGroup;
    private String otherGroup;

    @Before
    public void freshProcess() throws Exception {
        AppRestart.dropProcessMemory();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        AppHost.start();
        limiter = AdPlacementLimiter.getInstance();
        // the singleton as a new process builds it: its store from the MMKV now open, no rules in memory
        AdPlacementLimiter fresh = ReflectionHelpers.callConstructor(AdPlacementLimiter.class);
        ReflectionHelpers.setField(limiter, "store", ReflectionHelpers.getField(fresh, "store"));
        ReflectionHelpers.setField(limiter, "rules", null);
        int digit = CodeUtils.fetchCheckDigit();
        assertNotEquals(CodeUtils.INVALID_CODE, digit);
        myGroup = String.valueOf(digit);
        otherGroup = String.valueOf(digit % 8 + 1);
    }

    private static String rule(String placement, String dayAndTimes, String groups) {
        return "{\"adPlacement\":\"" + placement + "\",\"dayAndTimes\":\"" + dayAndTimes + "\",\"userGroup\":\"" + groups + "\"}";
    }

    /** saveRules stores the JSON on a background thread; wait for it so later writes to the shared key stay. */
    private void save(String json) throws InterruptedException {
        limiter.saveRules(json);
        MMKV store = ReflectionHelpers.getField(limiter, "store");
        String key = ReflectionHelpers.getStaticField(AdPlacementLimiter.class, "rulesCacheKey");
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!json.equals(store.decodeString(key, null))) {
            assertTrue("rules not stored", System.nanoTime() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void placementOfMyGroupShowsUntilItsTimesAreUsed() throws Exception {
        save("[" + rule("p1", "31", otherGroup + myGroup) + "]");

        assertTrue(limiter.canShow("p1"));
        AppSettings.incrementCounter();
        assertTrue(limiter.canShow("p1"));
        AppSettings.incrementCounter();
        assertFalse(limiter.canShow("p1"));
        assertFalse(limiter.canShow("p2"));
    }

    @Test
    public void ruleOfAnotherGroupDoesNotApply() throws Exception {
        save("[" + rule("p1", "31", otherGroup) + "," + rule("p2", "31", myGroup) + "]");

        assertFalse(limiter.canShow("p1"));
        assertTrue(limiter.canShow("p2"));
    }

    @Test
    public void userOlderThanTheRuleDaysCannotShow() throws Exception {
        save("[" + rule("p1", "31", myGroup) + "," + rule("p2", "61", myGroup) + "]");
        SyhStorage.saveInfo("{\"userId\":\"u1\",\"ctime\":" + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5)) + "}");

        assertFalse(limiter.canShow("p1"));
        assertTrue(limiter.canShow("p2"));
    }

    @Test
    public void rulesAreReadBackFromMmkvAfterRestart() throws Exception {
        save("[" + rule("p1", "31", myGroup) + "]");

        ReflectionHelpers.setField(limiter, "rules", null);

        assertTrue(limiter.canShow("p1"));
    }

    @Test
    public void brokenOrMissingRulesDenyShowing() throws Exception {
        assertFalse(limiter.canShow("p1"));
        save("[" + rule("p1", "3", myGroup) + "]");
        assertFalse(limiter.canShow("p1"));
    }
}
