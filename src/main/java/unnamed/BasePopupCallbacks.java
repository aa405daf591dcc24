/*
 * Gives every PopupCallbacks hook a do-nothing default, so a subclass overrides only the hooks it
 * needs. By default, touches and dismissals are never intercepted (false), no offset is supplied
 * (null), animation style 0 is used and the show position is ignored.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePopupCallbacks<P extends BasePopupWindow> implements PopupCallbacks<P> {
    @Override
    public void onShowPosition(P p, View relativeToView, Point offset, int relativeX, int relativeY) {
    }

    @Override
    public boolean onDismissIntercept(P p, PopupWindow popupWindow, View event, int contentLeft, int contentTop, int contentRight) {
        return false;
    }

    @Override
    public boolean onTouchIntercept(P p, View motionEvent, int maskViewLeft, int maskViewTop) {
        return false;
    }

    @Override
    public Point calculateOffset(P p, View maskContentView, int maskMeasuredWidth, int maskMeasuredHeight) {
        return null;
    }

    @Override
    public int getAnimationStyle(int horizontalGravity, boolean targetAboveAnchor, int verticalGravity) {
        return 0;
    }
}
