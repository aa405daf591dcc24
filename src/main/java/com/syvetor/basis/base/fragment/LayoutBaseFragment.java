/*
 * Inflates layoutResID with the container for layout params but without attaching it, as
 * onCreateView requires. Its onBackPressed hook reports the key as not handled by default.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按 layoutResID 建视图的 Fragment 基类；返回键先交给页面处理。
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    protected abstract int layoutResID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    /** 返回键：页面自己处理了返回 true */
    public boolean onBackPressed() {
        return false;
    }
}
