package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.meishu.sdk.core.loader.MeishuAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.bingomobicore.BingomobiSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meishu (Bingomobi) ads through the engine (AdProxy/AdWorker, AdLoaderFactory5) on the Meishu SDK's stand-in:
 * feed load with the SDK's price, rewarded video shown to the reward, no-fill handing on to the next source.
 */
@RunWith(RobolectricTestRunner.class)
public class BingomobiAdLoaderTest {
    private static final int FEED = 1;
    private static final int REWARD_VIDEO = 3;

    private HttpServer server;
    private Activity activity;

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
        MeishuAds.reset();
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
        MeishuAds.reset();
    }

    private static PositionConfigBean.PositionConfigItem source(String adId, int adType, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(BingomobiSource.TYPE);
        item.setAdType(adType);
        item.setPriority(priority);
        item.setEcpmPrice(10);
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
        int rewardFinished;
        int rewarded;
        final ArrayList<String> failed = new ArrayList<>();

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
        public void onRewardFinish() {
            rewardFinished++;
        }

        @Override
        public void onStimulateSuccess() {
            rewarded++;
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

    private AdProxy load(String position, Events events) throws InterruptedException {
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest(position), new AdWorkerParams(), events);
        proxy.loadAd();
        await(() -> events.loaded > 0 || !events.failed.isEmpty());
        assertEquals(1, events.loaded);
        return proxy;
    }

    @Test
    public void feedLoadsWithTheSdkPriceInYuan() throws Exception {
        saveConfig("pos_feed", source("ms_feed", FEED, 1));
        MeishuAds.ecpm("ms_feed", "250");

        AdProxy proxy = load("pos_feed", new Events());

        assertEquals("ms_feed", proxy.getAdLoader().getPositionId());
        assertEquals(2.5, proxy.getAdLoader().getEcpm(), 1e-9);
    }

    @Test
    public void rewardVideoWithoutAPriceShowsAndGrantsTheReward() throws Exception {
        saveConfig("pos_reward", source("ms_reward", REWARD_VIDEO, 1));
        Events events = new Events();
        AdProxy proxy = load("pos_reward", events);

        proxy.showAd(activity);
        await(() -> events.rewarded > 0);
        assertEquals(1, events.showed);
        assertEquals(1, events.rewardFinished);
    }

    @Test
    public void noFillHandsOnToTheNextSource() throws Exception {
        saveConfig("pos_reward", source("ms_first", REWARD_VIDEO, 1), source("ms_second", REWARD_VIDEO, 2));
        MeishuAds.answer("ms_first", MeishuAds.Answer.NO_FILL);

        AdProxy proxy = load("pos_reward", new Events());

        assertEquals(Arrays.asList("ms_first", "ms_second"), MeishuAds.requests());
        assertEquals("ms_second", proxy.getAdLoader().getPositionId());
    }
}
