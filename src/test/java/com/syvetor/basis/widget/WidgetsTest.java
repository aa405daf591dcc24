/*
 * Before each test AppHost.start() supplies a running activity, and each test builds one basis
 * widget or helper on it. The test drives it through clicks, touches, status changes or draws,
 * then asserts visibility, texts, the listener calls recorded in `calls`, or pixel colours. NATIVE
 * graphics mode makes Canvas drawing produce real pixels, which the image tests read back with
 * getPixel. bands() builds the input bitmaps as vertical stripes of known colours, so each checked
 * pixel can be traced to one stripe.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.ImageUtils2;
import com.syvetor.basis.widget.refreshlayout.SimpleLoadMoreView;
import com.syvetor.basis.widget.viewPagerAnimation.FixedSpeedScroller;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basis widgets and view helpers, each through its public calls on a page of the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private Activity activity;
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        activity = AppHost.start();
    }

    @Test
    public void moreWindowItemsCallRefreshOpenInBrowserAndShare() {
        ActionBarMoreWindow window = new ActionBarMoreWindow(activity);
        window.setListener(new ActionBarMoreWindow.MoreActionListener() {
            @Override
            public void onShare() {
                calls.add("share");
            }

            @Override
            public void onOpenBrowser() {
                calls.add("browser");
            }

            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        // The window needs an anchor to show; the decor view is the page's root.
        window.showAsDropDown(activity.getWindow().getDecorView(), 0, 0);
        assertTrue(window.isShowing());

        View content = window.getContentView();
        content.findViewById(R.id.business_pop_setting_item_refresh).performClick();
        content.findViewById(R.id.business_pop_setting_item_open_browser).performClick();
        content.findViewById(R.id.business_pop_setting_item_open_share).performClick();
        window.dismiss();

        // The order shows that each item called its own listener method once, in click order.
        assertEquals(List.of("refresh", "browser", "share"), calls);
        assertFalse(window.isShowing());
    }

    @Test
    public void picModeCameraGalleryAndCancel() {
        PicModeSelectView view = new PicModeSelectView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The first listener is for the camera item and the second for the gallery item.
        view.setListeners(() -> calls.add("camera"), () -> calls.add("gallery"));

        view.show(1L, "头像");
        assertEquals(View.VISIBLE, view.getVisibility());
        view.findViewById(R.id.camera).performClick();
        // Picking an item hides the view at once, so dismissIfShowing finds nothing to dismiss and
        // returns false.
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertFalse(view.dismissIfShowing());

        view.show(2L, "头像");
        view.findViewById(R.id.gallery).performClick();
        assertEquals(View.INVISIBLE, view.getVisibility());

        view.show(3L, "头像");
        view.findViewById(R.id.cancel).performClick();
        // cancel fades the cover out; the view hides when the fade ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Cancel calls neither listener, so only the two picks were recorded.
        assertEquals(List.of("camera", "gallery"), calls);

        // taken off the window and put back: it still shows and hides
        ((ViewGroup) view.getParent()).removeView(view);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.show(4L, "头像");
        view.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After being removed and added again, the view's cancel fade still ends in hiding it.
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void loadMoreShowsTheViewOfItsStatusWithItsTexts() {
        SimpleLoadMoreView loadMore = new SimpleLoadMoreView();
        // The FrameLayout only supplies layout params; false keeps the item view unattached.
        View itemView = LayoutInflater.from(activity).inflate(loadMore.getLayoutId(), new FrameLayout(activity), false);
        BaseViewHolder holder = new BaseViewHolder(itemView);
        loadMore.setNoMoreDataText("已经到底啦");
        loadMore.setFailPrompt("网络不给力");

        // STATUS_END shows only the end view, and convert() writes the no-more-data text into it.
        loadMore.setLoadMoreStatus(LoadMoreView.STATUS_END);
        loadMore.convert(holder);
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, itemView.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.GONE, itemView.findViewById(R.id.load_more_load_fail_view).getVisibility());
        assertEquals("已经到底啦", ((TextView) itemView.findViewById(R.id.tv_no_more_data)).getText().toString());

        loadMore.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        loadMore.convert(holder);
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.load_more_load_fail_view).getVisibility());
        assertEquals(View.GONE, itemView.findViewById(R.id.load_more_load_end_view).getVisibility());
        // startsWith, because the fail line may carry more text after the prompt.
        assertTrue(((TextView) itemView.findViewById(R.id.tv_fail_prompt)).getText().toString().startsWith("网络不给力"));
    }

    @Test
    public void fixedSpeedScrollerKeepsItsOwnDuration() {
        FixedSpeedScroller scroller = new FixedSpeedScroller(activity);
        // The 250 ms passed here is not kept: the scroller uses its own duration of 1500.
        scroller.startScroll(0, 0, 1080, 0, 250);
        assertEquals(1500, scroller.getDuration());

        scroller.setDuration(400);
        // After setDuration(400) the four-argument startScroll uses 400 as well.
        scroller.startScroll(1080, 0, 1080, 0);
        assertEquals(400, scroller.getDuration());
    }

    @Test
    public void singleClickListenerPassesATapToItsSubclass() {
        SingleClickListener listener = new SingleClickListener(activity) {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                calls.add("tap");
                return true;
            }
        };
        long now = SystemClock.uptimeMillis();
        listener.handleTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Down and up at the same point 50 ms apart make a single tap, and handleTouch returns
        // true once the subclass has handled it.
        boolean handled = listener.handleTouch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));

        assertTrue(handled);
        assertEquals(List.of("tap"), calls);
    }

    private static Bitmap bands(int width, int height, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Integer division: 10 wide with 2 colours gives 5-pixel bands (x 0–4 and 5–9); columns
        // left over from a remainder stay transparent.
        int band = width / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * band, 0, (i + 1) * band, height, paint);
        }
        return bitmap;
    }

    @Test
    public void imageDrawModesTileScaleAndCentre() {
        BitmapDrawable tile = new BitmapDrawable(activity.getResources(), bands(10, 10, Color.RED, Color.BLUE));
        Bitmap target = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        // The 10-pixel tile repeats, so x 12 lands on 12 mod 10 = 2 (red) and x 97 on 7 (blue).
        ImageUtils2.drawWithMode(canvas, tile, ImageUtils2.MODE_TILE, 0, 0, 100, 100, new Paint());
        assertEquals(Color.RED, target.getPixel(12, 50));
        assertEquals(Color.BLUE, target.getPixel(97, 50));

        target.eraseColor(Color.TRANSPARENT);
        // Scaled to 100 pixels, red covers x 0–49 and blue x 50–99, so x 40 is red and x 60 is
        // blue.
        ImageUtils2.drawWithMode(canvas, tile, ImageUtils2.MODE_SCALE, 0, 0, 100, 100, new Paint());
        assertEquals(Color.RED, target.getPixel(40, 50));
        assertEquals(Color.BLUE, target.getPixel(60, 50));

        target.eraseColor(Color.TRANSPARENT);
        // Centred without scaling, the 10-pixel tile covers x 45–54 (red 45–49), so x 47 is red
        // and x 20 stays transparent.
        ImageUtils2.drawWithMode(canvas, tile, ImageUtils2.MODE_CENTER, 0, 0, 100, 100, new Paint());
        assertEquals(Color.RED, target.getPixel(47, 50));
        assertEquals(Color.TRANSPARENT, target.getPixel(20, 50));
    }

    @Test
    public void imageCropCenterKeepsTheMiddle() {
        // The middle 100 columns of the 300 are x 100–199, all green, so both edges of the crop
        // are green.
        Bitmap cropped = ImageUtils2.cropCenter(bands(300, 100, Color.RED, Color.GREEN, Color.BLUE), 100, 100);

        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.GREEN, cropped.getPixel(2, 50));
        assertEquals(Color.GREEN, cropped.getPixel(97, 50));
    }

    @Test
    public void imageRotateTurnsClockwise() {
        // A quarter turn clockwise makes 40×20 into 20×40, and the left (red) half becomes the
        // top: y 5 is red and y 35 is blue.
        Bitmap rotated = ImageUtils2.rotateBitmap(90, bands(40, 20, Color.RED, Color.BLUE));

        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        assertEquals(Color.RED, rotated.getPixel(10, 5));
        assertEquals(Color.BLUE, rotated.getPixel(10, 35));
    }
}
