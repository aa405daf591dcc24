/*
 * Passes view creation, resume and visibility-hint changes to a LazyLoadProxy and runs
 * lazyFetchData when the proxy calls notifyLazyFetch. The proxy's visible and invisible notices
 * are ignored.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.telmeno.core.contentsdk.base.fragment.LazyLoadProxy;

/**
 * 懒加载的 Fragment 基类：视图建好且对用户可见后才取一次数据（lazyFetchData）。
 */
public abstract class LazyFetchDataBaseFragment extends LayoutBaseFragment {

    private final LazyLoadProxy lazyLoadProxy = new LazyLoadProxy(this) {
        @Override
        public void notifyVisible() {
        }

        @Override
        public void notifyInvisible() {
        }

        @Override
        public void notifyLazyFetch() {
            lazyFetchData();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prepare is called only after super.onViewCreated, so the view exists when the proxy is
        // first told.
        lazyLoadProxy.prepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadProxy.dispatchResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadProxy.dispatchVisibleHint();
    }

    /** 首次可见时取数据 */
    protected abstract void lazyFetchData();
}
