/*
 * Contract for one pager page: the fragment and its title.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * CommonFragmentAdapter 的一页：页面与标题
 */
public interface FragmentTab {
    Fragment getFragment();

    String getTitle();
}
