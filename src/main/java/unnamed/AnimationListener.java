/*
 * Adds per-component callbacks to CompositeListener for header and footer. Moving callbacks report
 * the drag state, a percent and an offset, measured against the component height and the maximum
 * drag height. Release, start-animation and finish callbacks follow, plus a state change carrying
 * the old and new RefreshState.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 多功能刷新监听：刷新、加载、头尾的拖动与动画、状态变化
 */
public interface AnimationListener extends CompositeListener {

    void onHeaderMoving(FlagListener header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(FlagListener header, boolean isReleased);

    void onHeaderStartAnimator(FlagListener header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(FlagListener header, int headerHeight, int maxDragHeight);

    void onFooterMoving(FooterComponent footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(FooterComponent footer, boolean isReleased);

    void onFooterStartAnimator(FooterComponent footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(FooterComponent footer, int footerHeight, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
