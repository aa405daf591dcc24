/*
 * Exercises the ad styles directly, without loading an ad: a hand-made Ad controller feeds
 * NativeAdLayFactory's native and interstitial renders, the splash style, and a host-supplied
 * render built by AdRenderHolder. The factory picks a class from the style id and from how many
 * images the ad has, so the tests vary both. Each render's container is put in one parent layout,
 * given the ad through setNativeDate and checked through its own getters: texts match the ad, the
 * click view reports a click, and closing reports a close and takes the container out of the
 * parent. The main looper is run by hand for work the styles post or delay.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.config.bean.FragmentCallback;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.syvetor.syhsdk.router.adrender.AdRenderHolder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.AbstractAdController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad styles: which style the factory picks for a style id, every native and interstitial style showing an ad
 * with its views bound, the splash style closing itself when its progress ends, and the host-provided render.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStyleRenderTest {
    /**
     * An image address with no file behind it; only how many addresses an ad gives matters to the
     * factory, not whether they load.
     */
    private static final String IMG = "file:///nonexistent/ad.png";
    private static final int[] NATIVE_STYLES = {0, 1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37, 38, 39,
            40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 55, 56, 57};
    private static final int[] INTERACTION_STYLES = {0, 6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50};

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        parent = new FrameLayout(activity);
        // The parent that every render's container is added to; the close checks look at its
        // children.
        activity.setContentView(parent);
    }

    /** A network's native ad as the styles get it: bound views are clicked through to the listener, as an SDK does. */
    private static class Ad extends AbstractAdController<Object> {
        /**
         * An empty image list makes the factory choose the no-banner styles.
         */
        private final List<String> images;

        Ad(Events events, String... images) {
            super(new Object(), events);
            this.images = Arrays.asList(images);
        }

        @Override
        protected void onBindViews(ViewGroup container, List<View> clickableViews) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> notifyAdClicked());
            }
        }

        @Override
        public void startLoad() {
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public View getAdView() {
            // No network view of its own, so the styles have to build the ad from the getters
            // below.
            return null;
        }

        @Override
        public int getAdType() {
            // Returns the ad tag drawable's resource id.
            return R.drawable.sceneadsdk_module_sigmob_ad_tag;
        }

        @Override
        public List<String> getImageUrls() {
            return images;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getTitle() {
            return "title";
        }

        /** the button's text */
        @Override
        public String getDescription() {
            return "open";
        }

        /** the subtitle */
        @Override
        public String getIconUrl() {
            return "subtitle";
        }

        @Override
        public String getLogoUrl() {
            return null;
        }

        /** the icon's address */
        @Override
        public String getCallToAction() {
            return IMG;
        }
    }

    @Test
    public void factoryPicksTheStyleOfTheIdAndNoBannerForAnAdWithoutMedia() {
        Events events = new Events();
        Ad oneImage = new Ad(events, IMG);
        assertEquals(NativeAdStyle2.class, NativeAdLayFactory.getNativeAdRender(1, activity, parent, oneImage).getClass());
        // One image gives NativeAdStyle3 for id 4; two images give NativeAdStyle4 for the same id.
        assertEquals(NativeAdStyle3.class, NativeAdLayFactory.getNativeAdRender(4, activity, parent, oneImage).getClass());
        assertEquals(NativeAdStyle4.class, NativeAdLayFactory.getNativeAdRender(4, activity, parent, new Ad(events, IMG, IMG)).getClass());
        assertEquals(NativeAdStyle29.class, NativeAdLayFactory.getNativeAdRender(57, activity, parent, oneImage).getClass());
        // An unknown id such as 999 falls back to NativeAdStyle1, as it falls back to
        // InteractionStyle1 for interstitials below.
        assertEquals(NativeAdStyle1.class, NativeAdLayFactory.getNativeAdRender(999, activity, parent, oneImage).getClass());
        // With no images, id 1 gives NativeAdStyleNoneBanner instead of NativeAdStyle2.
        assertEquals(NativeAdStyleNoneBanner.class, NativeAdLayFactory.getNativeAdRender(1, activity, parent, new Ad(events)).getClass());

        assertEquals(InteractionStyle2.class, NativeAdLayFactory.getInteractionRender(6, activity, parent, oneImage).getClass());
        assertEquals(InteractionStyle14.class, NativeAdLayFactory.getInteractionRender(50, activity, parent, oneImage).getClass());
        assertEquals(InteractionStyle1.class, NativeAdLayFactory.getInteractionRender(999, activity, parent, oneImage).getClass());
        assertEquals(InteractionStyleNoBanner.class, NativeAdLayFactory.getInteractionRender(6, activity, parent, new Ad(events)).getClass());
    }

    @Test
    public void everyStyleShowsTheAdAndBindsItsViews() {
        for (int style : NATIVE_STYLES) {
            Events events = new Events();
            // Style 4 gets two images so the factory builds NativeAdStyle4 rather than the
            // one-image NativeAdStyle3.
            Ad ad = style == 4 ? new Ad(events, IMG, IMG) : new Ad(events, IMG);
            INativeAdRender render = NativeAdLayFactory.getNativeAdRender(style, activity, parent, ad);
            showAndCheck("native " + style, render, ad, events);
            View marquee = render.getAdContainer().findViewById(R.id.adMarqueeView);
            // Only some styles have a marquee; where there is one, turning it off must hide it.
            if (marquee != null) {
                render.setDisplayMarquee(false);
                assertEquals("native " + style, View.GONE, marquee.getVisibility());
            }
            View close = render.getCloseBtn();
            // A close button is optional for native styles but required for every interstitial
            // style below.
            if (close != null) {
                close.performClick();
                assertEquals("native " + style, 1, events.closed);
                // Closing must detach the render's container from the parent.
                assertNull("native " + style, render.getAdContainer().getParent());
            }
        }
        for (int style : INTERACTION_STYLES) {
            Events events = new Events();
            Ad ad = new Ad(events, IMG);
            IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(style, activity, parent, ad);
            showAndCheck("interaction " + style, render, ad, events);
            assertNotNull("interaction " + style, render.getCloseBtn());
        }
    }

    private void showAndCheck(String what, INativeAdRender render, Ad ad, Events events) {
        // Clears the previous render so each style is checked alone in the parent.
        parent.removeAllViews();
        parent.addView(render.getAdContainer());
        render.setNativeDate(ad);
        // Runs work the style posted while binding, so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = render.getAdTitleTV();
        if (title != null) {
            assertEquals(what, ad.getTitle(), title.getText().toString());
        }
        TextView subtitle = render.getDesTV();
        if (subtitle != null) {
            assertEquals(what, ad.getIconUrl(), subtitle.getText().toString());
        }
        ImageView icon = render.getIconIV();
        if (icon != null) {
            assertEquals(what, View.VISIBLE, icon.getVisibility());
        }
        // Styles without a button are clicked through their click view instead.
        View click = render.getBtnTV() != null ? render.getBtnTV() : render.getClickView();
        assertNotNull(what, click);
        // performClick is true only when the view has a click listener; together with a click
        // count of one it shows the view was bound to the ad.
        assertTrue(what, click.performClick());
        assertEquals(what, 1, events.clicked);
    }

    @Test
    public void splashClosesItselfWhenTheCloseProgressEnds() {
        Events events = new Events();
        SplashStyle splash = new SplashStyle(activity, parent);
        parent.addView(splash.getAdContainer());
        splash.setNativeDate(new Ad(events, IMG));
        CircleProgressView2 progress = splash.getAdContainer().findViewById(R.id.sceneadsdk_splash_ad_close_progress);

        // Progress starts at 0 with nothing closed yet.
        assertEquals(0f, progress.getProgress(), 0f);
        assertEquals(0, events.closed);

        // After 4 seconds of looper time the progress is full, the splash has reported one close
        // and its container is gone from the parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1f, progress.getProgress(), 0f);
        assertEquals(1, events.closed);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void hostRenderShowsTheAdInTheHostViews() {
        Host host = new Host(0);
        AdRenderHolder holder = new AdRenderHolder(activity, parent, host);
        // A host of type 0 gets a feed render; type 1 gets an interstitial one.
        assertTrue(holder.getRender() instanceof BaseFeedRender);
        assertTrue(new AdRenderHolder(activity, parent, new Host(1)).getRender() instanceof IInteractionAdRender);

        Events events = new Events();
        Ad ad = new Ad(events, IMG);
        parent.addView(holder.getRender().getAdContainer());
        holder.getRender().setNativeDate(ad);
        // The render adopts the container the host was given, not one of its own.
        assertSame(host.container, holder.getRender().getAdContainer());
        assertEquals("title", host.title.getText().toString());
        host.button.performClick();
        assertEquals(1, events.clicked);
        host.close.performClick();
        assertEquals(1, events.closed);
        // Closing takes the host's container out of the parent as well.
        assertEquals(0, parent.getChildCount());
    }

    /** The host app's own ad layout and views. */
    private static class Host implements FragmentCallback {
        /**
         * The view fields are filled only when bindAdContainer is called, which the host test
         * shows happens with the render's own container.
         */
        final int type;
        ViewGroup container;
        TextView title;
        TextView button;
        View close;

        Host(int type) {
            this.type = type;
        }

        @Override
        public int getAdType() {
            return type;
        }

        @Override
        public int getAdContainerLayout() {
            // Reuses the library's first native style layout, so the ids looked up below exist in
            // it.
            return R.layout.ssdk_native_ad_style_1;
        }

        @Override
        public void bindAdContainer(ViewGroup adContainer) {
            container = adContainer;
            title = adContainer.findViewById(R.id.sceneadsdk_default_ad_title);
            button = adContainer.findViewById(R.id.default_btn);
            close = adContainer.findViewById(R.id.close_btn);
        }

        @Override
        public TextView getAdTitleTV() {
            return title;
        }

        @Override
        public ImageView getAdTagIV() {
            return container.findViewById(R.id.ad_tag);
        }

        @Override
        public TextView getBtnTV() {
            return button;
        }

        @Override
        public TextView getDesTV() {
            return container.findViewById(R.id.ad_subtitle);
        }

        @Override
        public View getClickView() {
            return button;
        }

        @Override
        public ImageView getBannerIV() {
            return null;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return container.findViewById(R.id.advanced_view_container);
        }

        @Override
        public View getCloseBtn() {
            return close;
        }

        @Override
        public ImageView getIconIV() {
            return container.findViewById(R.id.ad_icon);
        }
    }
}
