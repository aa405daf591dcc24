/*
 * Hooks a BasePopupWindow subclass implements: where to show relative to a view, whether to block
 * a dismiss or a touch, what offset to use for a measured mask, and which animation style fits the
 * gravities and whether the popup sits above its anchor.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗在定位、拦截关闭与触摸、计算偏移和选动画时的回调
 */
public interface PopupCallbacks<P extends BasePopupWindow> {

    void onShowPosition(P p, View relativeToView, Point offset, int relativeX, int relativeY);

    boolean onDismissIntercept(P p, PopupWindow popupWindow, View event, int contentLeft, int contentTop, int contentRight);

    boolean onTouchIntercept(P p, View motionEvent, int maskViewLeft, int maskViewTop);

    Point calculateOffset(P p, View maskContentView, int maskMeasuredWidth, int maskMeasuredHeight);

    int getAnimationStyle(int horizontalGravity, boolean targetAboveAnchor, int verticalGravity);
}
