/*
 * Runs GDT ads through the ad engine under Robolectric, with Sigmob as the fall-back network. Each
 * test saves a config of GDT items, sometimes followed by a Sigmob one, primes the GDT manager's
 * material, answers or prices, and loads or shows through AdTestRun. It then checks the views
 * placed in the container or a dialog, the counters in Events, the report count, the requests each
 * SDK recorded and the win and loss notices GDT received. Start resets both SDKs and gives the run
 * a container. Stop clears the saved global config before stopping the run.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.syvetor.basis.net.RecordingServer.idle;
import static com.telmeno.core.adcore.AdTestRun.holds;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static com.telmeno.core.adcore.AdTestRun.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * GDT ads through the engine (AdProxy/AdWorker, AdLoaderFactory3) on the GDT SDK's stand-in: rewarded video,
 * full-screen video, interstitial, native feed, native shown as an interstitial, banner and express banner; no fill and a failed
 * server-side bid falling through to the next source; client-side bidding win and loss told to the SDK.
 * The config server on this machine answers with an error, so the position config is the one saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdLoaderTest {
    /**
     * These are GDT ad type codes. Sigmob numbers its own types, so its rewarded video is 2 there.
     */
    private static final int FULL_SCREEN_VIDEO = 3;
    private static final int BANNER = 6;
    private static final int EXPRESS_BANNER = 8;
    private static final int INTERSTITIAL = 9;
    private static final int NATIVE_FEED = 12;
    private static final int NATIVE = 22;
    private static final int REWARD_VIDEO = 23;
    private static final int SIGMOB_REWARD_VIDEO = 2;

    private AdTestRun run;
    private FrameLayout container;
    /**
     * The GDT manager primes material, answers and prices, and records load requests and bidding
     * notices.
     */
    private GDTAdManager gdt;

    @Before
    public void start() throws Exception {
        // Both SDKs are reset because the fall-through tests also load a Sigmob source.
        run = AdTestRun.start(() -> GDTAdSdk.getGDTAdManger().reset(), () -> WindAds.sharedAds().reset())
                .withContainer();
        container = run.container;
        gdt = GDTAdSdk.getGDTAdManger();
    }

    @After
    public void stop() {
        // Clears the global config the server-bid test saves, so its biddingMode does not carry
        // into later tests.
        AdCache.saveGlobalConfig(null);
        run.stop();
    }

    private static PositionConfigBean.PositionConfigItem gdt(String adId, int adType, int priority) {
        return source(GDTSource.TYPE, adId, adType, priority);
    }

    /**
     * Every bidder sits at priority 1. In the client-bidding test, the price rather than the order
     * decides the winner.
     */
    private static PositionConfigBean.PositionConfigItem bidding(String adId, int adType) {
        return AdTestRun.bidding(gdt(adId, adType, 1));
    }

    /**
     * Sigmob entries always use Sigmob's rewarded video type. Their priority places them relative
     * to the GDT entries.
     */
    private static PositionConfigBean.PositionConfigItem sigmob(String adId, int priority) {
        return source(SigmobSource.TYPE, adId, SIGMOB_REWARD_VIDEO, priority);
    }

    @Test
    public void rewardVideoPaysTheRewardWhenWatchedToTheEnd() throws Exception {
        Events events = run.loadAndShow(gdt("gdt_reward", REWARD_VIDEO, 1));
        assertEquals(1, events.showed);
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewarded);
        assertEquals(1, events.rewardFinished);
        assertEquals(1, events.closed);
    }

    @Test
    public void fullScreenVideoFinishesAndCloses() throws Exception {
        Events events = run.loadAndShow(gdt("gdt_full", FULL_SCREEN_VIDEO, 1));
        assertEquals(1, events.showed);
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewardFinished);
        assertEquals(1, events.closed);
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        Events events = run.loadAndShow(gdt("gdt_interstitial", INTERSTITIAL, 1));
        assertEquals(1, events.showed);
        assertEquals(1, events.closed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void nativeFeedPutsItsVideoIntoTheContainer() throws Exception {
        // Primes the material for this ad id before loading. The test then expects a MediaView
        // somewhere in the container.
        gdt.material("gdt_feed", "", "", true);
        Events events = run.loadAndShow(gdt("gdt_feed", NATIVE_FEED, 1));
        // holds searches the container's tree for a MediaView, because the feed layout can nest
        // it.
        assertTrue(holds(container, MediaView.class));
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);
    }

    @Test
    public void nativeAdShowsInADialogAndReportsExposureAndClick() throws Exception {
        gdt.material("gdt_native", "", "", true);
        Events events = run.loadAndShow(gdt("gdt_native", NATIVE, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(holds(dialog.getWindow().getDecorView(), MediaView.class));
        assertEquals(1, events.showed);
        assertEquals(0, events.showFailed);

        // the ad's root view is bound for clicks (the style's close button comes later in the tree); click and close
        // are each reported
        int shownReports = run.settledReports();
        // findClickable returns the first view in tree order that has a click listener. This is
        // the ad's root, not the close button that comes later.
        findClickable(dialog.getWindow().getDecorView()).performClick();
        assertEquals(1, events.clicked);
        assertEquals(shownReports + 1, run.settledReports());
        dialog.dismiss();
        // idle lets the dismiss callbacks run before the report and close counts are read.
        idle();
        assertEquals(shownReports + 2, run.settledReports());
        assertEquals(1, events.closed);
    }

    /**
     * Depth-first, pre-order search. A view with a click listener is returned before any of its
     * children, and siblings are tried in child order. It returns null when no view in the tree
     * has a listener.
     */
    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerGoesIntoTheContainerAndIsExposed() throws Exception {
        Events events = run.loadAndShow(gdt("gdt_banner", BANNER, 1));
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(1, events.showed);
        // The click goes to the banner view itself, which the loader has bound for clicks.
        container.getChildAt(0).performClick();
        assertEquals(1, events.clicked);
    }

    @Test
    public void expressBannerRendersIntoTheContainer() throws Exception {
        Events events = run.loadAndShow(gdt("gdt_express", EXPRESS_BANNER, 1));
        // The express ad is wrapped in a holder ViewGroup, so the test looks one level below the
        // container's child.
        ViewGroup holder = (ViewGroup) container.getChildAt(0);
        assertTrue(holder.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(1, events.showed);
    }

    @Test
    public void noFillGoesOnToTheNextSource() throws Exception {
        saveConfig("pos_no_fill", gdt("gdt_no_fill", REWARD_VIDEO, 1), sigmob("sig_reward", 2));
        // Only the GDT entry is primed to fail. The Sigmob entry at priority 2 then answers with
        // the SDK's default fill.
        gdt.answer("gdt_no_fill", GDTAdManager.Answer.NO_FILL);
        Events events = new Events();
        AdProxy proxy = run.load("pos_no_fill", events);

        // Each SDK is asked once: GDT first, and Sigmob only after GDT's no-fill.
        assertEquals(Arrays.asList("gdt_no_fill"), gdt.requests());
        assertEquals(Arrays.asList("sig_reward"), WindAds.sharedAds().requests());
        // events.failed is the failure message, so a missing load shows which sources failed.
        assertEquals(events.failed.toString(), 1, events.loaded);
        assertTrue(events.failed.isEmpty());
        assertEquals("sig_reward", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void failedServerBidGoesOnToTheNextSourceWithoutAskingTheSdk() throws Exception {
        GlobalConfigBean global = new GlobalConfigBean();
        // With biddingMode 1, the GDT bidder asks a bid server for its price before the SDK is
        // ever asked.
        global.biddingMode = 1;
        AdCache.saveGlobalConfig(global);
        // The Sigmob entry is at priority 1, like the bidder. It still ends up as the loaded
        // source once the bid fails.
        saveConfig("pos_s2s", bidding("gdt_s2s", INTERSTITIAL), sigmob("sig_reward", 1));
        Events events = new Events();
        AdProxy proxy = run.load("pos_s2s", events);

        assertEquals(events.failed.toString(), 1, events.loaded);
        assertEquals("sig_reward", proxy.getAdLoader().getPositionId());
        // the bid server can't be reached (its address is a hidden string), so GDT is never asked to load
        assertEquals(Collections.emptyList(), gdt.requests());
    }

    @Test
    public void clientBiddingTellsTheSdkTheWinnerAndTheLoser() throws Exception {
        saveConfig("pos_bid", bidding("gdt_low", INTERSTITIAL), bidding("gdt_high", INTERSTITIAL));
        // Prices are primed in cents: 1200 and 3000. The higher one, 3000, wins and is reported as
        // 3000 / 100 = 30.0.
        gdt.ecpm("gdt_low", 1200);
        gdt.ecpm("gdt_high", 3000);
        Events events = new Events();
        AdProxy proxy = run.load("pos_bid", events);

        assertEquals(events.failed.toString(), 1, events.loaded);
        assertEquals("gdt_high", proxy.getAdLoader().getPositionId());
        // the SDK gives the price in cents
        assertEquals(30.0, proxy.getAdLoader().getEcpm(), 0.001);
        List<String> notices = gdt.notices();
        // A win notice reads win, the ad id and the winning price in cents.
        assertTrue(notices.toString(), notices.contains("win gdt_high 3000"));
        // the loser hears the winner's price, lost on price (reason 1)
        assertTrue(notices.toString(), notices.contains("loss gdt_low 3000 1 "));
    }
}
