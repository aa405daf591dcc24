package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAds;
import com.syvetor.basis.net.RecordingServer;
import com.telmeno.core.R;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle2;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AdProxy;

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
    /**
     * The adType given to the saved source of every load here.
     */
    private static final int FEED = 4;

    private AdTestRun run;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        run = AdTestRun.start(() -> WindAds.sharedAds().reset());
        activity = run.activity;
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Setting run.container makes AdTestRun pass this layout as the banner container, so the
        // shown ad lands in it.
        run.container = container;
    }

    @After
    public void stop() {
        run.stop();
    }

    /** Loads the feed ad of a position whose saved config asks for the given style. */
    private AdProxy load(String position, int style, Events events) throws InterruptedException {
        PositionConfigBean.PositionConfigItem item = AdTestRun.source(SigmobSource.TYPE, "sig_" + position, FEED, 1);
        item.setEcpmPrice(30);
        item.setAdStyle(style);
        AdTestRun.saveConfig(position, item);
        return run.loadOne(position, events);
    }

    @Test
    public void feedAdIsRenderedByTheStyleItsPositionAsksFor() throws Exception {
        Events events = new Events();
        // Style 1 is rendered by NativeAdStyle2, which the banner's render tag confirms.
        AdProxy proxy = load("pos_feed", 1, events);
        proxy.showAd(activity);
        RecordingServer.idle();

        ViewGroup banner = container.findViewById(R.id.advanced_view_container);
        assertTrue(banner.getTag(R.id.tag_native_render) instanceof NativeAdStyle2);
        assertTrue(banner.getChildAt(0) instanceof MediaViewLayout);
        TextView title = container.findViewById(R.id.sceneadsdk_default_ad_title);
        assertEquals("sig_pos_feed", title.getText().toString());

        container.findViewById(R.id.default_btn).performClick();
        RecordingServer.idle();
        assertEquals(1, events.clicked);
        // Closing removes the whole ad from the container, leaving it empty.
        container.findViewById(R.id.close_btn).performClick();
        RecordingServer.idle();
        assertEquals(1, events.closed);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeInterstitialCountsDownBeforeItCanBeClosed() throws Exception {
        Events events = new Events();
        AdProxy proxy = load("pos_interaction", 9, events);
        ((BaseAdLoader) proxy.getAdLoader()).renderNativeInteraction(activity);
        RecordingServer.idle();

        // the stand-in's ad has neither images nor a media view of its own: the interstitial without a banner
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.title);
        assertEquals("sig_pos_interaction", title.getText().toString());
        dialog.findViewById(R.id.tv_view).performClick();
        RecordingServer.idle();
        assertEquals(1, events.clicked);

        View close = dialog.findViewById(R.id.iv_close);
        // The close button is hidden for a countdown: still invisible after 2 seconds of looper
        // time and visible after 4, so it appears between the two.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        RecordingServer.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, events.closed);
    }
}
