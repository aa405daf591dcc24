/*
 * Fixed pairing of a title and a fragment for the pager; the type parameter lets getFragment
 * return the concrete fragment type.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * 标题加页面的一页
 */
public class FragmentPageItem<T extends Fragment> implements FragmentTab {
    private final String title;
    private final T fragment;

    public FragmentPageItem(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public T getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
