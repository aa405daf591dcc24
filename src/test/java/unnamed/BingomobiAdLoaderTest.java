/*
 * Runs Meishu ads through the ad engine under Robolectric. Each test saves a position config of
 * Meishu sources and primes the Meishu SDK's scripted answers, either a price or a no-fill. It
 * then loads or shows through AdTestRun and checks which source the AdProxy kept and what the SDK
 * was asked. Setup starts a fresh AdTestRun that resets the SDK's recorded state, and teardown
 * stops it, so answers and requests never carry over between tests.
 */
package unnamed;

import com.meishu.sdk.core.loader.MeishuAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.bingomobicore.BingomobiSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syvetor.basis.net.RecordingServer.await;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static org.junit.Assert.assertEquals;

/**
 * Meishu (Bingomobi) ads through the engine (AdProxy/AdWorker, AdLoaderFactory5) on the Meishu SDK's stand-in:
 * feed load with the SDK's price, rewarded video shown to the reward, no-fill handing on to the next source.
 */
@RunWith(RobolectricTestRunner.class)
public class BingomobiAdLoaderTest {
    /**
     * These are Meishu ad type codes as the position config stores them. Each network has its own
     * numbering, and the CSJ tests use 2 for rewarded video.
     */
    private static final int FEED = 1;
    private static final int REWARD_VIDEO = 3;

    /**
     * This run is rebuilt in start and stopped in stop. Every helper call in a test goes through
     * the current one.
     */
    private AdTestRun run;

    @Before
    public void start() throws Exception {
        run = AdTestRun.start(MeishuAds::reset);
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Builds one config entry for the Meishu source. A lower priority number is tried first: in
     * the no-fill test, the entry with priority 1 is asked before the one with priority 2.
     */
    private static PositionConfigBean.PositionConfigItem source(String adId, int adType, int priority) {
        return AdTestRun.source(BingomobiSource.TYPE, adId, adType, priority);
    }

    @Test
    public void feedLoadsWithTheSdkPriceInYuan() throws Exception {
        saveConfig("pos_feed", source("ms_feed", FEED, 1));
        // The SDK quotes the string "250" and the loader is expected to report 2.5, which is the
        // quote divided by 100.
        MeishuAds.ecpm("ms_feed", "250");

        AdProxy proxy = run.loadOne("pos_feed", new Events());

        assertEquals("ms_feed", proxy.getAdLoader().getPositionId());
        // The 1e-9 tolerance absorbs floating-point rounding in the division.
        assertEquals(2.5, proxy.getAdLoader().getEcpm(), 1e-9);
    }

    @Test
    public void rewardVideoWithoutAPriceShowsAndGrantsTheReward() throws Exception {
        // No price is primed here, so showing must not depend on an ecpm. The reward callback can
        // arrive after loadAndShow returns, so the test polls for it with await before counting.
        Events events = run.loadAndShow(source("ms_reward", REWARD_VIDEO, 1));
        await(() -> events.rewarded > 0);
        assertEquals(1, events.showed);
        assertEquals(1, events.rewardFinished);
    }

    @Test
    public void noFillHandsOnToTheNextSource() throws Exception {
        saveConfig("pos_reward", source("ms_first", REWARD_VIDEO, 1), source("ms_second", REWARD_VIDEO, 2));
        // Only the first source is primed to fail. The second gets the SDK's default answer and
        // loads.
        MeishuAds.answer("ms_first", MeishuAds.Answer.NO_FILL);

        AdProxy proxy = run.loadOne("pos_reward", new Events());

        // The requests are recorded in order. This assert proves the first source was asked and
        // failed before the second was tried, and that no third request was made.
        assertEquals(Arrays.asList("ms_first", "ms_second"), MeishuAds.requests());
        assertEquals("ms_second", proxy.getAdLoader().getPositionId());
    }
}
