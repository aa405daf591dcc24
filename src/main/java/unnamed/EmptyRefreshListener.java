/*
 * Implements AnimationListener with an empty body in each callback shown, so an instance can be
 * passed wherever such a listener is required without reacting to header or footer movement,
 * release, animation, finish, refresh, result or state changes. A subclass can override just the
 * callbacks it needs and keep the empty behaviour for the rest.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 空白
 */
public class EmptyRefreshListener implements AnimationListener {
    @Override
    public void onHeaderMoving(FlagListener header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(FlagListener header, boolean isReleased) {

    }

    @Override
    public void onHeaderStartAnimator(FlagListener header, int headerHeight, int maxDragHeight) {

    }


    @Override
    public void onHeaderFinish(FlagListener header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(FooterComponent footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(FooterComponent footer, boolean isReleased) {

    }

    @Override
    public void onFooterStartAnimator(FooterComponent footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(FooterComponent footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onResult(RefreshLayout refreshLayout) {

    }

    /**
     * The old and new RefreshState values are dropped here, so a subclass must override this to
     * observe any state transition.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

}
