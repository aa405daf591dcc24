/*
 * Inflates the layout from getLayoutId without attaching it to the container and keeps the root,
 * then runs initView before initData once the view exists, so views found in initView can be
 * filled in initData.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * SDK 页面里 Fragment 的基类：按 getLayoutId 建视图，建好后依次 initView、initData。
 */
public abstract class BaseFragment extends Fragment {
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Searches the stored root, so before onCreateView has run the root is null and this returns
     * null.
     */
    protected View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
