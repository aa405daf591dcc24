/*
 * Measures soft-keyboard height from the gap between the decor view's bottom and the window's
 * visible display frame, and reports changes through a global-layout listener. getKeyboardHeight
 * keeps a static baseline, lastOffset, and updates it whenever the gap is small enough to count as
 * no keyboard. setSoftInputListener calls getKeyboardHeight on every layout pass and notifies only
 * when the height changes. It stores its listener as a tag on the content view, which is how
 * removeSoftInputListener finds it again to detach it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class KeyboardHeightUtils {
    /**
     * 记录键盘未弹出时的底部偏移
     */
    private static int lastOffset;
    /**
     * View tag key under which the layout listener is stored; setting and removing must use the
     * same key.
     */
    private static final int LISTENER_TAG_KEY = -8;

    /**
     * Static-only utility; the constructor throws, so even a reflective call cannot create an
     * instance.
     */
    private KeyboardHeightUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 键盘是否正在显示
     * @param activity
     * @return boolean
     */
    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 获取键盘高度
     *
     * @param window window对象
     * @return int
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // 窗口的总高度，每次按当前窗口取（旋转后会变）
        int baseBottom = Math.max(decorView.getBottom(), rect.bottom);
        int offset = baseBottom - rect.bottom;
        // A gap no larger than the two resource dimensions combined counts as no keyboard and
        // becomes the new baseline. Example, with dimensions summing to 150: decor bottom 2000 and
        // visible bottom 1900 give offset 100, so lastOffset becomes 100 and 0 is returned. A
        // later visible bottom of 1200 gives 800 - 100 = 700.
        if (offset <= getResourceDimensionOrZero() + getResourceDimension()) {
            lastOffset = offset;
            return 0;
        }
        // lastOffset is static, so all windows measured here share one baseline, and it stays 0
        // until a no-keyboard layout has been seen.
        return offset - lastOffset;
    }

    private static int getResourceDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Unlike getResourceDimensionOrZero, the identifier is not checked first, so a missing
        // resource makes getDimensionPixelSize throw Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * @return 如果没有，则返回0
     */
    private static int getResourceDimensionOrZero() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设置软键盘监听
     * @param activity 当前页面所在的activity
     * @param softInputListener 回调
     */
    public static void setSoftInputListener(Activity activity, final SoftInputListener softInputListener) {
        setSoftInputListener(activity.getWindow(), softInputListener);
    }

    /**
     * 设置软键盘监听
     * @param window 当前activity的window对象
     * @param softInputListener 回调
     */
    public static void setSoftInputListener(final Window window, final SoftInputListener softInputListener) {
        int windowSoftInputMode = window.getAttributes().flags;
        // The no-limits flag is cleared before the first measurement, so every reading is taken
        // without it.
        if ((windowSoftInputMode & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // This cast needs the content view to exist and to be a FrameLayout; otherwise it throws.
        FrameLayout content = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last reported height. It
        // starts at the current height, so no callback fires until the height changes.
        final int[] statusHeight = {KeyboardHeightUtils.getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int softInputHeight = KeyboardHeightUtils.getKeyboardHeight(window);
                if (statusHeight[0] != softInputHeight) {
                    softInputListener.onSoftInputChanged(softInputHeight);
                    statusHeight[0] = softInputHeight;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Calling this again adds a second listener and overwrites the tag, so
        // removeSoftInputListener then detaches only the newest listener.
        content.setTag(LISTENER_TAG_KEY, listener);
    }


    /**
     * 移除软键盘监听
     * @param window
     */
    public static void removeSoftInputListener(Window window) {
        View content = window.findViewById(android.R.id.content);
        if (content == null) return;
        Object listener = content.getTag(LISTENER_TAG_KEY);
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN). Below that level, or
        // when the tag holds no listener, nothing is removed, and the tag itself is left in place.
        if ((listener instanceof ViewTreeObserver.OnGlobalLayoutListener) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewTreeObserver.OnGlobalLayoutListener l = (ViewTreeObserver.OnGlobalLayoutListener) listener;
            content.getViewTreeObserver().removeOnGlobalLayoutListener(l);
        }
    }

    public interface SoftInputListener {
        /**
         * 当前软键盘弹出高度
         * @param height 当键盘隐藏的时候，高度为0，否则是键盘高度
         */
        void onSoftInputChanged(int height);
    }
}
