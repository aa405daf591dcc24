package com.syvetor.drama.cache;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.windad.WindAds;
import com.syvetor.basis.componentprovider.storage.AdListener;
import com.syvetor.basis.net.RecordingServer;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.LocalStore;

import static com.syvetor.basis.net.RecordingServer.await;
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
    private AdTestRun run;
    private Activity activity;

    @Before
    public void start() throws Exception {
        run = AdTestRun.start(() -> WindAds.sharedAds().reset());
        activity = run.activity;
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The position's config as AdPositionController saves the server's answer: one Sigmob reward video source. */
    private static void saveConfig(String position, String adId) {
        AdTestRun.saveConfig(position, AdTestRun.source(SigmobSource.TYPE, adId, 2, 1));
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
        RecordingServer.idle();
        assertEquals(Arrays.asList("loaded"), events.seen);

        tip.onResume();
        RecordingServer.idle();
        assertEquals(Arrays.asList("loaded", "showed"), events.seen);
        // shows are counted per position; the drama screens pick their loader by this count
        assertEquals(1L, LocalStore.INSTANCE.getPlayCount("pos_show"));
        tip.release();
    }
}
