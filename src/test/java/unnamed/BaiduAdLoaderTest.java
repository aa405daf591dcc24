package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduAds;
import com.baidu.mobads.sdk.api.XNativeView;
import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Baidu ads through the engine (AdProxy/AdWorker, AdLoaderFactory6) on the Baidu SDK's stand-in: express feed,
 * native feed, interstitial, banner and rewarded video; no-fill and errors falling through to the next source;
 * bidding: eCPM parsed from the ad, win/loss told to the SDK, last result sent as params with the next request.
 * The config server on this machine answers with an error, so the position config is the one saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {
    private static final int BANNER = 2;
    private static final int INTERSTITIAL = 5;
    private static final int REWARD_VIDEO = 7;
    private static final int NATIVE_FEED_2 = 10;
    private static final int NATIVE_FEED_3 = 11;
    private static final int EXPRESS_FEED = 12;
    private static final int SIGMOB_REWARD_VIDEO = 2;

    private HttpServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
        BaiduAds.get().reset();
        WindAds.sharedAds().reset();
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
        BaiduAds.get().reset();
        WindAds.sharedAds().reset();
    }

    private static PositionConfigBean.PositionConfigItem baidu(String adId, int adType, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(BaiduSource.TYPE);
        item.setAdType(adType);
        item.setPriority(priority);
        item.setEcpmPrice(10);
        return item;
    }

    private static PositionConfigBean.PositionConfigItem bidding(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = baidu(adId, adType, 1);
        item.setProperty(PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING);
        return item;
    }

    private static void saveConfig(String position, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        AdCache.saveConfig(position, config);
    }

    private static class Events extends AdTimingListener {
        int loaded;
        int showed;
        int showFailed;
        int closed;
        int videoFinished;
        int rewarded;
        int rewardFinished;
        final List<String> failed = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String msg) {
            failed.add(msg);
        }

        @Override
        public void onAdShowed() {
            showed++;
        }

        @Override
        public void onAdShowFailed() {
            showFailed++;
        }

        @Override
        public void onAdClosed() {
            closed++;
        }

        @Override
        public void onVideoFinish() {
            videoFinished++;
        }

        @Override
        public void onStimulateSuccess() {
            rewarded++;
        }

        @Override
        public void onRewardFinish() {
            rewardFinished++;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the position into the banner container and waits for the engine's answer. */
    private AdProxy load(String position, Events events) throws InterruptedException {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest(position), params, events);
        proxy.loadAd();
        await(() -> events.loaded > 0 || !events.failed.isEmpty());
        return proxy;
    }

    @Test
    public void expressFeedRendersIntoTheContainerAndCountsTheExposure() throws Exception {
        saveConfig("pos_express", baidu("bd_express", EXPRESS_FEED, 1));
        Events events = new Events();
        AdProxy proxy = load("pos_express", events);
        assertEquals(1, events.loaded);
        assertEquals("bd_express", proxy.getAdLoader().getPositionId());

        proxy.showAd(activity);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, events.showed);
    }

    @Test
    public void nativeVideoFeedShowsItsVideoView() throws Exception {
        saveConfig("pos_native", baidu("bd_native", NATIVE_FEED_3, 1));
        Events events = new Events();
        AdProxy proxy = load("pos_native", events);
        assertEquals(1, events.loaded);

        proxy.showAd(activity);
        idle();
        assertTrue(holds(container, XNativeView.class));
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void interstitialLoadsOnceItsVideoIsCachedAndShows() throws Exception {
        saveConfig("pos_interstitial", baidu("bd_interstitial", INTERSTITIAL, 1));
        Events events = new Events();
        AdProxy proxy = load("pos_interstitial", events);
        assertEquals(1, events.loaded);

        proxy.showAd(activity);
        idle();
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void retiredBannerHandsOverToTheNextSource() throws Exception {
        saveConfig("pos_banner", baidu("bd_banner", BANNER, 1), baidu("bd_express_2", EXPRESS_FEED, 2));
        Events events = new Events();
        AdProxy proxy = load("pos_banner", events);

        assertEquals(1, events.loaded);
        assertEquals("bd_express_2", proxy.getAdLoader().getPositionId());
        // the banner never asks the SDK
        assertEquals(Arrays.asList("bd_express_2"), BaiduAds.get().requests());
    }

    @Test
    public void rewardVideoPaysTheRewardWhenWatchedToTheEnd() throws Exception {
        saveConfig("pos_reward", baidu("bd_reward", REWARD_VIDEO, 1));
        Events events = new Events();
        AdProxy proxy = load("pos_reward", events);
        assertEquals(1, events.loaded);

        proxy.showAd(activity);
        idle();
        assertEquals(1, events.showed);
        assertEquals(0, events.rewarded);

        BaiduAds.get().watchToEnd();
        idle();
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewarded);
        assertEquals(1, events.rewardFinished);
        assertEquals(1, events.closed);
    }

    @Test
    public void noFillAndErrorGoOnToTheNextSource() throws Exception {
        PositionConfigBean.PositionConfigItem sigmob = new PositionConfigBean.PositionConfigItem();
        sigmob.setAdId("sig_reward");
        sigmob.setAdPlatform(SigmobSource.TYPE);
        sigmob.setAdType(SIGMOB_REWARD_VIDEO);
        sigmob.setPriority(3);
        sigmob.setEcpmPrice(10);
        saveConfig("pos_fallthrough", baidu("bd_no_fill", REWARD_VIDEO, 1), baidu("bd_error", EXPRESS_FEED, 2), sigmob);
        BaiduAds.get().answer("bd_no_fill", BaiduAds.Answer.NO_FILL);
        BaiduAds.get().answer("bd_error", BaiduAds.Answer.ERROR);
        Events events = new Events();
        AdProxy proxy = load("pos_fallthrough", events);

        assertEquals(Arrays.asList("bd_no_fill", "bd_error"), BaiduAds.get().requests());
        assertEquals(Arrays.asList("sig_reward"), WindAds.sharedAds().requests());
        assertEquals(1, events.loaded);
        assertTrue(events.failed.isEmpty());
        assertEquals("sig_reward", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void biddingTakesTheParsedEcpmAndToldTheSdkWhoWon() throws Exception {
        saveConfig("pos_bid", bidding("bd_low", NATIVE_FEED_2), bidding("bd_high", NATIVE_FEED_2));
        BaiduAds.get().ecpm("bd_low", "1200");
        BaiduAds.get().ecpm("bd_high", "3000");
        Events events = new Events();
        AdProxy proxy = load("pos_bid", events);

        assertEquals(1, events.loaded);
        assertEquals("bd_high", proxy.getAdLoader().getPositionId());
        // the SDK gives the price in cents
        assertEquals(30.0, proxy.getAdLoader().getEcpm(), 0.001);
        List<BaiduAds.Bid> bids = BaiduAds.get().bids();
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
        assertEquals("3000", bids.get(1).price);

        // the next request of this ad type carries the last result: winner, its price and the runner-up's
        saveConfig("pos_bid_next", bidding("bd_next", NATIVE_FEED_2));
        Events next = new Events();
        AdProxy nextProxy = load("pos_bid_next", next);
        String params = nextProxy.getAdLoader().getStatisticsAdBean().getCsjRequestId();
        assertTrue(params, params.contains(BaiduSource.TYPE) && params.contains("3000") && params.contains("1200"));
    }

    /** The view or one of its descendants is of the given class (the native ad styles wrap the network's own view). */
    private static boolean holds(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
