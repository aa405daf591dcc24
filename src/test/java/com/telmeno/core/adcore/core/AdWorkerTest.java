package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.windad.WindAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import unnamed.AdArpuTracker;
import unnamed.AdProxy;

import static com.syvetor.basis.net.RecordingServer.await;
import static com.syvetor.basis.net.RecordingServer.idle;
import static com.telmeno.core.adcore.AdTestRun.bidding;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Load an ad for a position and show it, through AdProxy/AdWorker and the Sigmob loaders with the SDK's stand-in;
 * Sigmob's bidding path (SigmobBiddingLoader), whose S2S bid request goes out before the ad is loaded. The bid server
 * address is built from hidden strings (DeviceInfoUtils.getNetworkMode/buildSignature), so a bid can only fail here.
 * The config server on this machine answers with an error, so the engine takes the position config saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig). Each step's statistics are posted to the
 * same server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private static final int REWARD_VIDEO = 2;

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

    private static PositionConfigBean.PositionConfigItem source(String adId, int priority) {
        return AdTestRun.source(SigmobSource.TYPE, adId, REWARD_VIDEO, priority);
    }

    @Test
    public void loadsSourcesByPriorityAndShowsTheWinner() throws Exception {
        // listed first but priority 2: loaded only if the priority 1 source fails
        saveConfig("pos_reward", source("sig_second", 2), source("sig_first", 1));
        Events events = new Events();
        AdProxy proxy = run.loadOne("pos_reward", events);

        assertEquals(Arrays.asList("sig_first"), WindAds.sharedAds().requests());
        assertEquals("sig_first", proxy.getAdLoader().getPositionId());

        // the tracker is a process singleton: start its day over so this show is what it records
        BigDecimal unset = new BigDecimal(-1);
        ReflectionHelpers.setField(AdArpuTracker.getInstance(), "cacheDayArpu", unset);
        // the position request, its config and the source's request are reported
        int loadReports = run.settledReports();
        assertTrue(loadReports >= 3);
        proxy.showAd(activity);
        assertEquals(loadReports + 1, run.settledReports());
        idle();
        assertEquals(1, events.showed);
        // the stand-in's video plays through: the reward arrives (reported) and the ad closes (reported)
        assertEquals(1, events.rewarded);
        assertEquals(1, events.closed);
        assertTrue(run.settledReports() >= loadReports + 3);
        // the shown ad goes to the ECPM/ARPU accounting
        await(() -> AdArpuTracker.getInstance().getCacheDayArpu() != unset);

        // the played video is no longer ready: showing it again is told as a failed show
        proxy.showAd(activity);
        idle();
        assertEquals(1, events.showFailed);
        assertEquals(1, events.showed);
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
        idle();
        assertEquals(0, events.showed);
    }

    @Test
    public void feedNoFillGoesToTheNextSource() throws Exception {
        saveConfig("pos_feed", AdTestRun.source(SigmobSource.TYPE, "sig_feed_first", 4, 1),
                AdTestRun.source(SigmobSource.TYPE, "sig_feed_second", 4, 2));
        WindAds.sharedAds().answer("sig_feed_first", WindAds.Answer.NO_FILL);

        AdProxy proxy = run.loadOne("pos_feed", new Events());

        assertEquals(Arrays.asList("sig_feed_first", "sig_feed_second"), WindAds.sharedAds().requests());
        assertEquals("sig_feed_second", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void bidThatCannotBePlacedHandsOnToTheNextSource() throws Exception {
        saveConfig("pos_bid", bidding(source("sig_bid", 1)), source("sig_next", 2));
        Events events = new Events();

        AdProxy proxy = run.loadOne("pos_bid", events);

        assertEquals(Collections.singletonList("sig_next"), WindAds.sharedAds().requests());
        assertEquals("sig_next", proxy.getAdLoader().getPositionId());
    }
}
