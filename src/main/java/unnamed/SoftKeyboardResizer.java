/*
 * Resizes an activity's content view as the soft keyboard opens and closes. The constructor
 * attaches a global layout listener to the first child of the activity's content frame. On each
 * layout pass it calls adjustLayout, which reads the window's visible height through
 * getVisibleHeight. When that height has changed, it sets the child's height to the visible area,
 * or back to the frame's full height. release detaches the listener, after which no further
 * resizing happens.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardResizer {
    public SoftKeyboardResizer(Activity activity) {
        this.contentLayout = (FrameLayout) activity
                .findViewById(android.R.id.content);
        // The content view must already be set. With no child, getChildAt returns null and the
        // listener registration below throws.
        this.contentChild = contentLayout.getChildAt(0);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long currentTimeMillis = System.currentTimeMillis();
                SoftKeyboardResizer.this.adjustLayout();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{105, -15, -22, 124, -40, 32, -13, 87, 48, 9, 38, 19, 53, 75, 102, -48, 20, 111, 49, -15, -1, -62, -69, 13, 25, -6, 94, 121, 102}, new byte[]{65, -103, -107, 18, -58, 70, -89, 64, 80, -39, 66, 106, 119, 62}));
                }
            }
        };
        this.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
        // The cast holds because the child sits in a FrameLayout. adjustLayout changes these
        // params in place.
        this.contentParams = (FrameLayout.LayoutParams) contentChild
                .getLayoutParams();
    }

    private void adjustLayout() {
        int newHeight;
        long currentTimeMillis = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // This check prevents a loop: requestLayout triggers another layout pass, but the visible
        // height is then unchanged, so nothing is redone. lastVisibleHeight starts at 0, so the
        // first pass with a non-zero visible height always acts.
        if (visibleHeight != this.lastVisibleHeight) {
            int measuredHeight = this.contentLayout.getMeasuredHeight();
            int heightDifference = measuredHeight - visibleHeight;
            // A difference above a quarter of the height means the soft keyboard is shown
            if (heightDifference > measuredHeight / 4) {
                // Example: a measured height of 2000 and a visible height of 1200 give a
                // difference of 800, which is above 500. The height becomes 1200, plus the status
                // bar height on API 19 and later.
                if (Build.VERSION.SDK_INT >= 19) {
                    newHeight = (measuredHeight - heightDifference)
                            + StatusBarUtil.getStatusBarHeight(contentLayout
                            .getResources());
                } else {
                    newHeight = measuredHeight - heightDifference;
                }
                this.contentParams.height = newHeight;
            } else {
                // Keyboard hidden: for example, a visible height of 1900 leaves a difference of
                // 100, so the child gets the frame's full measured height back.
                this.contentParams.height = measuredHeight;
            }
            this.contentChild.requestLayout();
            this.lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{-81, 58, -103, -48, 18, -17, 96, 88, -74, 86, -92, 72, -95, 91, -79, -64, -99, -29, 82, 94, 118, 69, -96, -22, 79, -43, 1, 51, -18}, new byte[]{-40, 115, -12, -43, 115, -123, 16, 59, -40, 35, -52, 36, -51, 54}));
        }
    }

    private int getVisibleHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        // The frame leaves out the area covered by system windows such as the keyboard, so this
        // height shrinks when the keyboard appears.
        int visibleHeight = rect.bottom - rect.top;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{-123, 54, 90, 84, -118, 24, -29, -20, 49, 56, 16, 39, 45, 34, 44, -80, 39, 115, -83, -67, 70, -126, -115, 25, 112, 79, -113, 44, 46}, new byte[]{-112, -30, 63, 11, -41, 82, -88, -117, 100, -41, 27, -60, -96, -9}));
        }
        return visibleHeight;
    }

    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            // Clearing the field makes a second release a no-op.
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{64, -120, -111, 110, 46, -89, -57, 48, -29, 66, 68, -116, -62, -104, 25, -126, -30, -109, -89, -39, -8, -64, -1, -31, -111, 105, -26, -31, -74}, new byte[]{66, -49, -44, 10, 68, -20, -86, 122, -124, -82, 120, -35, -36, -23}));
        }
    }

    private View contentChild;
    private final FrameLayout contentLayout;
    private android.widget.FrameLayout.LayoutParams contentParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Visible height seen on the last adjusting pass; it is 0 until the first one.
     */
    private int lastVisibleHeight;
}
