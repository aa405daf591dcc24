package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.core.AdWorkerParams;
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sigmob's bidding path through the engine (SigmobBiddingLoader): the S2S bid request goes out before the ad is
 * loaded; when it cannot be placed the bidding source hands on to the next source without loading.
 * The bid server address is built from hidden strings (DeviceInfoUtils.getNetworkMode/buildSignature), so a bid can
 * only fail in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobBiddingTest {
    private static final int REWARD_VIDEO = 2;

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
        WindAds.sharedAds().reset();
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
        WindAds.sharedAds().reset();
    }

    private static PositionConfigBean.PositionConfigItem source(String adId, int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(SigmobSource.TYPE);
        item.setAdType(REWARD_VIDEO);
        item.setPriority(priority);
        item.setEcpmPrice(10);
        return item;
    }

    @Test
    public void bidThatCannotBePlacedHandsOnToTheNextSource() throws Exception {
        PositionConfigBean.PositionConfigItem bidding = source("sig_bid", 1);
        bidding.setProperty(PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(bidding, source("sig_next", 2))));
        AdCache.saveConfig("pos_bid", config);
        int[] loaded = {0};
        ArrayList<String> failed = new ArrayList<>();
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest("pos_bid"), new AdWorkerParams(), new AdTimingListener() {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }

            @Override
            public void onAdFailed(String msg) {
                failed.add(msg);
            }
        });

        proxy.loadAd();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (loaded[0] == 0 && failed.isEmpty()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, loaded[0]);
        assertEquals(Collections.singletonList("sig_next"), WindAds.sharedAds().requests());
        assertEquals("sig_next", proxy.getAdLoader().getPositionId());
    }
}
