package com.syvetor.drama.cache;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.storage.AdListener;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import unnamed.LocalStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ad preload for the drama screens through the ad engine (Sigmob's stand-in): a cache entry loads its slot and
 * tries again a minute after a failure; TipController gives up after 5 s, shows, holds a show while paused.
 * The position config server on this machine answers with an error, so the engine takes the saved config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadTest {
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

    /** The position's config as AdPositionController saves the server's answer: one Sigmob reward video source. */
    private static void saveConfig(String position, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform(SigmobSource.TYPE);
        item.setAdType(2);
        item.setPriority(1);
        item.setEcpmPrice(10);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdCache.saveConfig(position, config);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class Events extends AdListener {
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onAdLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            seen.add("failed");
        }

        @Override
        public void onAdShowed() {
            seen.add("showed");
        }
    }

    @Test
    public void aCacheEntryTriesAgainAMinuteAfterAFailedLoad() throws Exception {
        saveConfig("pos_cache", "sig_cache");
        WindAds.sharedAds().answer("sig_cache", WindAds.Answer.NO_FILL);
        List<CacheEntry> ready = new ArrayList<>();
        CacheEntry entry = new CacheEntry("pos_cache", e -> {
            ready.add(e);
            return Unit.INSTANCE;
        });

        entry.load();
        await(() -> WindAds.sharedAds().requests().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, WindAds.sharedAds().requests().size());

        WindAds.sharedAds().answer("sig_cache", WindAds.Answer.FILL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> ready.size() == 1);
        assertEquals(Arrays.asList("sig_cache", "sig_cache"), WindAds.sharedAds().requests());
        assertEquals(entry, ready.get(0));
    }

    @Test
    public void aSilentLoadFailsAfterFiveSecondsOnce() throws Exception {
        saveConfig("pos_tip", "sig_silent");
        WindAds.sharedAds().answer("sig_silent", WindAds.Answer.NONE);
        Events events = new Events();
        TipController tip = new TipController(activity, "pos_tip", events);

        tip.load();
        await(() -> WindAds.sharedAds().requests().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(events.seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("failed"), events.seen);
        // the engine gives up on the silent source later; that failure is not reported again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(Arrays.asList("failed"), events.seen);
        tip.release();
    }

    @Test
    public void aShowAskedWhilePausedHappensOnResume() throws Exception {
        saveConfig("pos_show", "sig_show");
        Events events = new Events();
        TipController tip = new TipController(activity, "pos_show", events);

        tip.load();
        await(() -> events.seen.contains("loaded"));
        assertTrue(tip.isAdReady());

        tip.onPause();
        tip.loadInActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded"), events.seen);

        tip.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed"), events.seen);
        // shows are counted per position; the drama screens pick their loader by this count
        assertEquals(1L, LocalStore.INSTANCE.getPlayCount("pos_show"));
        tip.release();
    }
}
