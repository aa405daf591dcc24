/*
 * Loads and shows Baidu ads through AdProxy for each ad type this engine handles. It also checks
 * failures that fall through to the next source by priority, and bidding results. Each position
 * config is saved before loading, and AdTestRun loads it, records the events in Events and renders
 * into its container. The Baidu and Sigmob SDK objects are reset by the hooks given to
 * AdTestRun.start. The tests then set each placement's answer or eCPM and read back which
 * placements were requested and which bids were reported.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduAds;
import com.baidu.mobads.sdk.api.XNativeView;
import com.sigmob.windad.WindAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.telmeno.core.adcore.AdTestRun.holds;
import static com.syvetor.basis.net.RecordingServer.idle;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static com.telmeno.core.adcore.AdTestRun.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Baidu ads through the engine (AdProxy/AdWorker, AdLoaderFactory6) on the Baidu SDK's stand-in: express feed,
 * native feed, interstitial, banner and rewarded video; no-fill and errors falling through to the next source;
 * bidding: eCPM parsed from the ad, win/loss told to the SDK, last result sent as params with the next request.
 * The config server on this machine answers with an error, so the position config is the one saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {
    /**
     * Ad type codes for Baidu items. The codes are read per source: Sigmob's reward video below is
     * also 2.
     */
    private static final int BANNER = 2;
    private static final int INTERSTITIAL = 5;
    private static final int REWARD_VIDEO = 7;
    private static final int NATIVE_FEED_2 = 10;
    private static final int NATIVE_FEED_3 = 11;
    private static final int EXPRESS_FEED = 12;
    private static final int SIGMOB_REWARD_VIDEO = 2;

    private AdTestRun run;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        // Both SDKs are reset for each run, so requests and bids recorded by an earlier test do
        // not count here.
        run = AdTestRun.start(() -> BaiduAds.get().reset(), () -> WindAds.sharedAds().reset()).withContainer();
        activity = run.activity;
        container = run.container;
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Builds one Baidu source item with the given unit id, ad type and priority.
     */
    private static PositionConfigBean.PositionConfigItem baidu(String adId, int adType, int priority) {
        return source(BaiduSource.TYPE, adId, adType, priority);
    }

    /**
     * Bidding sources all get priority 1, so the eCPM decides the winner, not the order.
     */
    private static PositionConfigBean.PositionConfigItem bidding(String adId, int adType) {
        return AdTestRun.bidding(baidu(adId, adType, 1));
    }

    @Test
    public void expressFeedRendersIntoTheContainerAndCountsTheExposure() throws Exception {
        Events events = run.loadAndShow(baidu("bd_express", EXPRESS_FEED, 1));
        // The express ad adds exactly one child view to the container.
        assertEquals(1, container.getChildCount());
        assertEquals(1, events.showed);
    }

    @Test
    public void nativeVideoFeedShowsItsVideoView() throws Exception {
        Events events = run.loadAndShow(baidu("bd_native", NATIVE_FEED_3, 1));
        assertTrue(holds(container, XNativeView.class));
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void interstitialLoadsOnceItsVideoIsCachedAndShows() throws Exception {
        Events events = run.loadAndShow(baidu("bd_interstitial", INTERSTITIAL, 1));
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void retiredBannerHandsOverToTheNextSource() throws Exception {
        // The banner has priority 1 and the express feed priority 2.
        saveConfig("pos_banner", baidu("bd_banner", BANNER, 1), baidu("bd_express_2", EXPRESS_FEED, 2));
        Events events = new Events();
        AdProxy proxy = run.load("pos_banner", events);

        assertEquals(1, events.loaded);
        // The loader kept by the proxy is the second source, because the banner dropped out
        // without a request.
        assertEquals("bd_express_2", proxy.getAdLoader().getPositionId());
        // the banner never asks the SDK
        assertEquals(Arrays.asList("bd_express_2"), BaiduAds.get().requests());
    }

    @Test
    public void rewardVideoPaysTheRewardWhenWatchedToTheEnd() throws Exception {
        Events events = run.loadAndShow(baidu("bd_reward", REWARD_VIDEO, 1));
        assertEquals(1, events.showed);
        // Showing alone pays no reward.
        assertEquals(0, events.rewarded);

        BaiduAds.get().watchToEnd();
        // SDK callbacks are posted, so idling is needed before the counts change.
        idle();
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewarded);
        assertEquals(1, events.rewardFinished);
        assertEquals(1, events.closed);
    }

    @Test
    public void noFillAndErrorGoOnToTheNextSource() throws Exception {
        // Priorities 1, 2 and 3 put the two failing Baidu units ahead of the Sigmob reward video.
        saveConfig("pos_fallthrough", baidu("bd_no_fill", REWARD_VIDEO, 1), baidu("bd_error", EXPRESS_FEED, 2),
                source(SigmobSource.TYPE, "sig_reward", SIGMOB_REWARD_VIDEO, 3));
        BaiduAds.get().answer("bd_no_fill", BaiduAds.Answer.NO_FILL);
        BaiduAds.get().answer("bd_error", BaiduAds.Answer.ERROR);
        Events events = new Events();
        AdProxy proxy = run.load("pos_fallthrough", events);

        // Each failing unit is asked once, in priority order, before the Sigmob unit.
        assertEquals(Arrays.asList("bd_no_fill", "bd_error"), BaiduAds.get().requests());
        assertEquals(Arrays.asList("sig_reward"), WindAds.sharedAds().requests());
        assertEquals(1, events.loaded);
        // The listener sees no failure, because the Sigmob source filled.
        assertTrue(events.failed.isEmpty());
        assertEquals("sig_reward", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void biddingTakesTheParsedEcpmAndToldTheSdkWhoWon() throws Exception {
        saveConfig("pos_bid", bidding("bd_low", NATIVE_FEED_2), bidding("bd_high", NATIVE_FEED_2));
        BaiduAds.get().ecpm("bd_low", "1200");
        BaiduAds.get().ecpm("bd_high", "3000");
        Events events = new Events();
        AdProxy proxy = run.load("pos_bid", events);

        assertEquals(1, events.loaded);
        assertEquals("bd_high", proxy.getAdLoader().getPositionId());
        // the SDK gives the price in cents
        assertEquals(30.0, proxy.getAdLoader().getEcpm(), 0.001);
        List<BaiduAds.Bid> bids = BaiduAds.get().bids();
        // After loading, only the loser has been told its result, with won false. The winner is
        // told only when it is shown.
        assertEquals(1, bids.size());
        assertEquals("bd_low", bids.get(0).placementId);
        assertFalse(bids.get(0).won);

        proxy.showAd(activity);
        idle();
        assertEquals(1, events.showed);
        bids = BaiduAds.get().bids();
        assertEquals(2, bids.size());
        assertEquals("bd_high", bids.get(1).placementId);
        assertTrue(bids.get(1).won);
        // The winner's price goes back to the SDK as the raw "3000" string, not the converted
        // 30.0.
        assertEquals("3000", bids.get(1).price);

        // the next request of this ad type carries the last result: winner, its price and the runner-up's
        saveConfig("pos_bid_next", bidding("bd_next", NATIVE_FEED_2));
        Events next = new Events();
        AdProxy nextProxy = run.load("pos_bid_next", next);
        String params = nextProxy.getAdLoader().getStatisticsAdBean().getCsjRequestId();
        // The params are passed as the assertion message, so a failure prints what was sent.
        assertTrue(params, params.contains(BaiduSource.TYPE) && params.contains("3000") && params.contains("1200"));
    }
}
