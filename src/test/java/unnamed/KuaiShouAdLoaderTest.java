package unnamed;

import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.meishu.sdk.core.loader.MeishuAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.bingomobicore.BingomobiSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.syvetor.basis.net.RecordingServer.await;
import static com.telmeno.core.adcore.AdTestRun.bidding;
import static com.telmeno.core.adcore.AdTestRun.holds;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static com.telmeno.core.adcore.AdTestRun.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Kuaishou ads through the engine (AdProxy/AdWorker, AdLoaderFactory5) on the KS SDK's stand-in: splash,
 * self-render and template feed, draw video, interstitial, full-screen and rewarded video; no-fill handing on to
 * the next source; a bidding source whose server bid cannot be placed handing on too.
 * The config server on this machine answers with an error, so the position config is the one saved the way
 * AdPositionController stores the server's answer (AdCache.saveConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdLoaderTest {
    private static final int NATIVE = 1;
    private static final int SPLASH = 2;
    private static final int INTERSTITIAL = 3;
    private static final int NATIVE_INTERSTITIAL = 4;
    private static final int FEED = 5;
    private static final int DRAW = 6;
    private static final int FULL_SCREEN = 7;
    private static final int FULL_SCREEN_REWARD = 8;
    private static final int REWARD_VIDEO = 9;
    private static final int MEISHU_REWARD_VIDEO = 3;

    private AdTestRun run;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        run = AdTestRun.start(KsAdSDK::reset, MeishuAds::reset).withContainer();
        container = run.container;
    }

    @After
    public void stop() {
        run.stop();
    }

    private static PositionConfigBean.PositionConfigItem ks(String adId, int adType, int priority) {
        return source(KuaiShouSource.TYPE, adId, adType, priority);
    }

    /** Loads a single KS source of the given type and shows it; returns what the listener saw. */
    private Events loadAndShow(String adId, int adType) throws InterruptedException {
        Events events = run.loadAndShow(ks(adId, adType, 1));
        assertEquals(0, events.showFailed);
        assertEquals(1, events.showed);
        return events;
    }

    @Test
    public void selfRenderFeedShowsItsMediaAndReportsTheExposure() throws Exception {
        loadAndShow("1002", NATIVE);
        assertEquals(1, container.getChildCount());
        assertTrue(holds(container, MediaViewLayout.class));
    }

    @Test
    public void splashTemplateFeedAndDrawVideoShowInTheContainer() throws Exception {
        loadAndShow("1001", SPLASH);
        assertEquals(1, container.getChildCount());
        container.removeAllViews();
        loadAndShow("1003", FEED);
        assertEquals(1, container.getChildCount());
        container.removeAllViews();
        loadAndShow("1004", DRAW);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialsShow() throws Exception {
        loadAndShow("1005", INTERSTITIAL);
        // the self-render ad shown as an interstitial: its media in a dialog over the page
        loadAndShow("1006", NATIVE_INTERSTITIAL);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fullScreenVideosShow() throws Exception {
        loadAndShow("1007", FULL_SCREEN);
        loadAndShow("1008", FULL_SCREEN_REWARD);
    }

    @Test
    public void rewardVideoPlaysToTheEndAndGrantsTheReward() throws Exception {
        Events events = loadAndShow("1009", REWARD_VIDEO);
        await(() -> events.rewarded > 0);
        assertEquals(1, events.videoFinished);
        assertEquals(1, events.rewarded);
    }

    @Test
    public void noFillHandsOnToTheNextSource() throws Exception {
        saveConfig("pos_reward", ks("2001", REWARD_VIDEO, 1),
                source(BingomobiSource.TYPE, "ms_2", MEISHU_REWARD_VIDEO, 2));
        KsAdSDK.answer(2001, KsAdSDK.Answer.NO_FILL);
        Events events = new Events();

        AdProxy proxy = run.loadOne("pos_reward", events);

        assertEquals(Collections.singletonList(2001L), KsAdSDK.requests());
        assertEquals(Collections.singletonList("ms_2"), MeishuAds.requests());
        assertEquals("ms_2", proxy.getAdLoader().getPositionId());
    }

    @Test
    public void biddingSourceWhoseBidCannotBePlacedHandsOn() throws Exception {
        saveConfig("pos_bid", bidding(ks("3001", REWARD_VIDEO, 1)), ks("3002", REWARD_VIDEO, 2));
        Events events = new Events();

        AdProxy proxy = run.loadOne("pos_bid", events);

        // the bid request goes to the hidden bid server address and fails, so the bidding source never loads
        assertEquals(Collections.singletonList(3002L), KsAdSDK.requests());
        assertEquals("3002", proxy.getAdLoader().getPositionId());
    }
}
