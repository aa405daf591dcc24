/*
 * Runs CSJ ads through the ad engine under Robolectric. A factory test first maps each CSJ ad type
 * code to the loader class AdLoaderFactory2 builds. The remaining tests save position configs of
 * CSJ items and prime the Pangle SDK's answers through TTAdManager. They then load, and sometimes
 * show, through AdTestRun, checking the container's children, the counters in Events, and the load
 * and bidding-token requests the SDK recorded. Start resets the SDK and gives the run a container;
 * stop tears the run down.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.csjcore.CsjSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.telmeno.core.adcore.AdTestRun.bidding;
import static com.syvetor.basis.net.RecordingServer.idle;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static com.telmeno.core.adcore.AdTestRun.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * CSJ (Pangle) ads through the engine (AdProxy/AdWorker, AdLoaderFactory2) on the Pangle SDK's stand-in: splash,
 * self-rendered and template feed, draw feed, banner, the full-screen interstitial and rewarded video; no-fill and
 * the retired interstitial type falling through to the next source; a bidding source that gets no price from the
 * server handing on without loading. The config server on this machine answers with an error, so the position
 * config is the one saved the way AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdLoaderTest {
    /**
     * These are CSJ ad type codes as stored in the config. Only the codes these tests load are
     * named; the factory test covers the rest by number.
     */
    private static final int RETIRED_INTERSTITIAL = 1;
    private static final int REWARD_VIDEO = 2;
    private static final int SPLASH = 5;
    private static final int BANNER = 6;
    private static final int EXPRESS_FEED = 16;
    private static final int FEED = 17;
    private static final int EXPRESS_DRAW_FEED = 20;
    private static final int FULL_SCREEN_INTERSTITIAL = 22;

    private AdTestRun run;
    private Activity activity;
    private FrameLayout container;

    /**
     * TTAdSdk's manager holds the primed answers and the recorded requests. Resetting it in start
     * keeps tests independent.
     */
    private static TTAdManager sdk() {
        return TTAdSdk.getAdManager();
    }

    @Before
    public void start() throws Exception {
        // withContainer gives the run a FrameLayout on its activity. Splash, feed, draw and banner
        // ads are shown into it.
        run = AdTestRun.start(() -> sdk().reset()).withContainer();
        activity = run.activity;
        container = run.container;
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Builds one CSJ config entry. A lower priority number is tried first.
     */
    private static PositionConfigBean.PositionConfigItem csj(String adId, int adType, int priority) {
        return source(CsjSource.TYPE, adId, adType, priority);
    }

    /** Loads one CSJ source of the given type and shows it. */
    private Events loadAndShow(String adId, int adType) throws InterruptedException {
        return run.loadAndShow(csj(adId, adType, 1));
    }

    @Test
    public void factoryCreatesTheCsjLoaderOfEachAdType() {
        // LinkedHashMap keeps the insertion order, so the types are checked, and fail, in
        // ascending order.
        Map<Integer, Class<?>> loaders = new LinkedHashMap<>();
        loaders.put(1, Type1AdLoader.class);
        loaders.put(2, RewardVideoWorker2.class);
        loaders.put(4, FullScreenVideoWorker.class);
        loaders.put(5, CsjSplashAdapter.class);
        loaders.put(6, TTBannerAdWorker.class);
        loaders.put(7, TouTiaoNativeAdWorker.class);
        loaders.put(8, TTExpressAdWorker.class);
        loaders.put(12, NativeAdLoader3.class);
        loaders.put(15, DrawFeedAdLoader.class);
        loaders.put(16, Type16AdLoader.class);
        loaders.put(17, TtFeedAdLoader.class);
        loaders.put(20, NativeExpressAdWorker.class);
        loaders.put(21, TTFullScreenAdWorker.class);
        loaders.put(22, FullScreenVideoAdWorker2.class);
        loaders.put(23, RewardVideoWorker.class);
        loaders.put(25, SplashAdWrapper.class);
        loaders.put(26, ConfiguredAdWorker.class);
        // Types 5 and 27 both build the same splash adapter class.
        loaders.put(27, CsjSplashAdapter.class);
        AdLoaderFactory2 factory = new AdLoaderFactory2();
        for (Map.Entry<Integer, Class<?>> e : loaders.entrySet()) {
            // Each entry gets its own ad id built from the type, so the loaders are told apart.
            // The fourth argument stays null throughout.
            AdLoader loader = factory.createLoader(activity, new CsjSource(), csj("csj_" + e.getKey(), e.getKey(), 1),
                    null, new AdWorkerParams(), "pos");
            // assertSame compares Class objects, so a subclass of the expected loader also fails.
            // A null loader is turned into a null class, so the assert fails with the type in its
            // message instead of throwing.
            assertSame("adType " + e.getKey(), e.getValue(), loader == null ? null : loader.getClass());
        }
        // Type 3 yields no loader. A type-2 item under a Sigmob source also yields none, because
        // this factory goes by the source it is given, not by the item.
        assertNull(factory.createLoader(activity, new CsjSource(), csj("csj_3", 3, 1), null, new AdWorkerParams(), "pos"));
        assertNull(factory.createLoader(activity, new SigmobSource(), csj("sig_2", 2, 1), null, new AdWorkerParams(), "pos"));
    }

    @Test
    public void splashFeedAndDrawFeedShowInTheContainerAndCountTheExposure() throws Exception {
        String[] ids = {"csj_splash", "csj_feed", "csj_draw"};
        int[] types = {SPLASH, FEED, EXPRESS_DRAW_FEED};
        for (int i = 0; i < ids.length; i++) {
            // The container is emptied each round, so a child count of 1 checks that one ad alone.
            container.removeAllViews();
            Events events = loadAndShow(ids[i], types[i]);
            assertEquals(ids[i], 1, container.getChildCount());
            assertEquals(ids[i], 1, events.showed);
        }
    }

    @Test
    public void templateFeedIsRenderedBeforeItCountsAsLoaded() throws Exception {
        Events events = loadAndShow("csj_express_feed", EXPRESS_FEED);
        // the rendered template sits in a centred frame in the container and is exposed once on screen
        View frame = container.getChildAt(0);
        // The rendered template must be a FrameLayout holding exactly one child.
        assertTrue(frame instanceof FrameLayout && ((FrameLayout) frame).getChildCount() == 1);
        assertEquals(1, events.showed);
    }

    @Test
    public void bannerIsAddedToTheContainerOnce() throws Exception {
        saveConfig("pos_banner", csj("csj_banner", BANNER, 1));
        Events events = new Events();
        AdProxy proxy = run.load("pos_banner", events);
        proxy.showAd(activity);
        // idle runs the queued main-looper tasks, so the show callbacks have fired before the
        // asserts.
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, events.showed);
        // a banner already on screen is not added again
        proxy.getAdLoader().show(activity);
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void fullScreenInterstitialPlaysAndCloses() throws Exception {
        Events events = loadAndShow("csj_full", FULL_SCREEN_INTERSTITIAL);
        assertEquals(1, events.showed);
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.closed);
        // Unlike the rewarded video below, the interstitial plays to the end and closes but never
        // grants a reward.
        assertEquals(0, events.rewarded);
    }

    @Test
    public void rewardVideoPaysTheRewardWhenWatchedToTheEnd() throws Exception {
        Events events = loadAndShow("csj_reward", REWARD_VIDEO);
        assertEquals(1, events.showed);
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewarded);
        assertEquals(1, events.closed);
    }

    @Test
    public void noFillAndTheRetiredInterstitialGoOnToTheNextSource() throws Exception {
        saveConfig("pos_fallthrough", csj("csj_no_fill", REWARD_VIDEO, 1), csj("csj_retired", RETIRED_INTERSTITIAL, 2),
                csj("csj_filled", REWARD_VIDEO, 3));
        // Only the first source is primed to fail. The third gets the SDK's default answer and
        // loads.
        sdk().answer("csj_no_fill", TTAdManager.Answer.NO_FILL);
        Events events = new Events();
        AdProxy proxy = run.load("pos_fallthrough", events);

        // the retired interstitial fails without asking the SDK
        assertEquals(Arrays.asList("csj_no_fill", "csj_filled"), sdk().requests());
        assertEquals(1, events.loaded);
        // Once a later source loads, the failures of earlier sources are not passed to the
        // caller's listener, so failed stays empty and loaded is 1.
        assertTrue(events.failed.isEmpty());
        assertEquals("csj_filled", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void biddingSourceWithoutAServerPriceHandsOnWithoutLoading() throws Exception {
        // bidding() marks the first entry as a bidder. The second is a plain waterfall entry at
        // priority 2.
        saveConfig("pos_bid", bidding(csj("csj_bid", REWARD_VIDEO, 1)), csj("csj_waterfall", REWARD_VIDEO, 2));
        Events events = new Events();
        AdProxy proxy = run.load("pos_bid", events);

        // the bidder asked the SDK for its bidding token, but without a price it never loads an ad
        assertTrue(sdk().tokenRequests().contains("csj_bid"));
        assertEquals(Collections.singletonList("csj_waterfall"), sdk().requests());
        assertEquals(1, events.loaded);
        assertEquals("csj_waterfall", proxy.getAdLoader().getPositionId());
    }
}
