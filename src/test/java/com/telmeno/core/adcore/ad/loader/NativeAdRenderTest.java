package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle2;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.AdProxy;
import unnamed.AdTimingListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A native ad loaded through the engine (AdProxy, the Sigmob loaders on their SDK's stand-in, a saved position
 * config) and shown through the ad styles: in the caller's container by its position's style, and as an interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {
    private static final int FEED = 4;

    private HttpServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        container = new FrameLayout(activity);
        activity.setContentView(container);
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

    private static class Events extends AdTimingListener {
        int loaded;
        int failed;
        int clicked;
        int closed;

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String msg) {
            failed++;
        }

        @Override
        public void onAdClicked() {
            clicked++;
        }

        @Override
        public void onAdClosed() {
            closed++;
        }
    }

    /** Loads the feed ad of a position whose saved config asks for the given style. */
    private AdProxy load(String position, int style, Events events) throws InterruptedException {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("sig_" + position);
        item.setAdPlatform(SigmobSource.TYPE);
        item.setAdType(FEED);
        item.setPriority(1);
        item.setEcpmPrice(30);
        item.setAdStyle(style);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new java.util.ArrayList<>(Collections.singletonList(item)));
        AdCache.saveConfig(position, config);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest(position), params, events);
        proxy.loadAd();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (events.loaded == 0 && events.failed == 0) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, events.loaded);
        return proxy;
    }

    @Test
    public void feedAdIsRenderedByTheStyleItsPositionAsksFor() throws Exception {
        Events events = new Events();
        AdProxy proxy = load("pos_feed", 1, events);
        proxy.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = container.findViewById(R.id.advanced_view_container);
        assertTrue(banner.getTag(R.id.tag_native_render) instanceof NativeAdStyle2);
        assertTrue(banner.getChildAt(0) instanceof MediaViewLayout);
        TextView title = container.findViewById(R.id.sceneadsdk_default_ad_title);
        assertEquals("sig_pos_feed", title.getText().toString());

        container.findViewById(R.id.default_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.clicked);
        container.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.closed);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeInterstitialCountsDownBeforeItCanBeClosed() throws Exception {
        Events events = new Events();
        AdProxy proxy = load("pos_interaction", 9, events);
        ((BaseAdLoader) proxy.getAdLoader()).renderNativeInteraction(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // the stand-in's ad has neither images nor a media view of its own: the interstitial without a banner
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.title);
        assertEquals("sig_pos_interaction", title.getText().toString());
        dialog.findViewById(R.id.tv_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.clicked);

        View close = dialog.findViewById(R.id.iv_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, events.closed);
    }
}
