/*
 * Shows only the view for the current status and hides the rest, but lacks the library's option to
 * hide the end view entirely.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 替身（stand-in）：代替 BaseRecyclerViewAdapterHelper v2（com.github.CymChad）的 LoadMoreView，
 * 该库不在 Maven Central 上。列表底部“加载中 / 加载失败 / 没有更多”三态视图，按状态只显示其一。
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        showIf(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        showIf(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        showIf(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void showIf(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
