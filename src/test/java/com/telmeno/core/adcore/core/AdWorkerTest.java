package com.telmeno.core.adcore.core;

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
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.AdArpuTracker;
import unnamed.AdProxy;
import unnamed.AdTimingListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Load an ad for a position and show it, through AdProxy/AdWorker and the Sigmob loaders with the SDK's stand-in.
 * The config server on this machine answers with an error, so the engine takes the position config saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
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

    /** Saves the position config with the given sources, in list order, as the server's answer would be saved. */
    private static void saveConfig(String position, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        AdCache.saveConfig(position, config);
    }

    private static class Events extends AdTimingListener {
        int loaded;
        int showed;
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
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsSourcesByPriorityAndShowsTheWinner() throws Exception {
        // listed first but priority 2: loaded only if the priority 1 source fails
        saveConfig("pos_reward", source("sig_second", 2), source("sig_first", 1));
        Events events = new Events();
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest("pos_reward"), new AdWorkerParams(), events);

        proxy.loadAd();
        await(() -> events.loaded > 0 || !events.failed.isEmpty());

        assertEquals(1, events.loaded);
        assertEquals(Arrays.asList("sig_first"), WindAds.sharedAds().requests());
        assertEquals("sig_first", proxy.getAdLoader().getPositionId());

        // the tracker is a process singleton: start its day over so this show is what it records
        BigDecimal unset = new BigDecimal(-1);
        ReflectionHelpers.setField(AdArpuTracker.getInstance(), "cacheDayArpu", unset);
        proxy.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.showed);
        // the shown ad goes to the ECPM/ARPU accounting
        await(() -> AdArpuTracker.getInstance().getCacheDayArpu() != unset);
    }

    @Test
    public void noFillGoesToTheNextSourceAndASilentOneTimesOut() throws Exception {
        saveConfig("pos_reward", source("sig_first", 1), source("sig_second", 2));
        WindAds.sharedAds().answer("sig_first", WindAds.Answer.NO_FILL);
        WindAds.sharedAds().answer("sig_second", WindAds.Answer.NONE);
        Events events = new Events();
        AdProxy proxy = new AdProxy(activity, new SceneAdRequest("pos_reward"), new AdWorkerParams(), events);

        proxy.loadAd();
        await(() -> WindAds.sharedAds().requests().size() == 2);
        assertEquals(Arrays.asList("sig_first", "sig_second"), WindAds.sharedAds().requests());
        assertTrue(events.failed.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, events.failed.size());
        assertEquals(0, events.loaded);
        assertNull(proxy.getAdLoader());

        proxy.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.showed);
    }
}
