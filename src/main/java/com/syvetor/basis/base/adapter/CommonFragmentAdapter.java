/*
 * Serves each page's fragment and title by list position; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown fragment reaches resumed.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：按给定的页（FragmentTab）顺序显示，标题即页标题
 */
public class CommonFragmentAdapter<T extends FragmentTab> extends FragmentPagerAdapter {
    private final List<T> pages;

    public CommonFragmentAdapter(FragmentManager fm, List<T> pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as passed, so changes to it need notifyDataSetChanged.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
