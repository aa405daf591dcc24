/*
 * Builds a news screen of channel pages under a TabLayout and ViewPager. The constructor fills a
 * fixed tab list. Each time the view is created, onViewCreated copies that list into the one the
 * adapter reads, gives every entry a fresh TabNewsItemFragment for its channel, and binds the
 * pager and tabs. TabPagerAdapter hands those prebuilt fragments to the pager by position and
 * gives the entries' titles to the tabs. An optional argument flag sizes a status bar spacer to
 * the system status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtil2;

public class TabNewsFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    private TabLayout newTopTab;

    //定制一展示标签
    private final List<TabItem> GREEN_TABS = new ArrayList<>();

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * Stores the flag in the arguments Bundle under a key from StringDecoder. onViewCreated reads
     * a boolean back with a default of false, so an instance made with newInstance() leaves the
     * status bar spacer at its layout size.
     */
    public static TabNewsFragment newInstance(boolean needRefresh) {
        TabNewsFragment shortFragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needRefresh);
        shortFragment.setArguments(bundle);
        return shortFragment;
    }

    /**
     * Adds eleven title and channel pairs in a fixed order, which becomes the tab order. This runs
     * once per instance while onViewCreated can run many times, so this list is the stable source
     * that SHOW_TABS is rebuilt from.
     */
    public TabNewsFragment() {
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Holds a copy of GREEN_TABS that the adapter reads by reference, so it should stay unchanged
     * while the adapter is attached unless the adapter is notified.
     */
    private final List<TabItem> SHOW_TABS = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View divider = view.findViewById(R.id.v_divider);
        Bundle bundle = getArguments();
        // When the flag is set, the spacer takes the status bar height of the host activity so
        // that the content starts below the system status bar.
        if (bundle != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarUtil2.getStatusBarHeight(getActivity());
        }
        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first keeps a recreated view, such as one rebuilt after returning from the back
        // stack, from showing duplicate tabs.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        // Each pass builds new page fragments with needRefresh true and replaces any fragments
        // from an earlier view. The adapter returns these instances instead of creating pages on
        // demand.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabItem item = SHOW_TABS.get(i);
            item.fragment = TabNewsItemFragment.newInstance(item.channel, true);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        // setupWithViewPager then makes one tab per adapter page, titled by getPageTitle, and
        // keeps the tab selection in step with swipes.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(tabPagerAdapter);
        newTopTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Describes one tab: its label, the channel passed to the page fragment, and the page fragment
     * assigned in onViewCreated, which is null until then.
     */
    public static class TabItem {
        public String title;
        public String channel;

        public Fragment fragment;

        public TabItem(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Pages over a shared TabItem list. FragmentStatePagerAdapter may remove off-screen pages and
     * call getItem again later, and here that call returns the same stored instance.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabItem> tabs;

        public TabPagerAdapter(Fragment fragment, List<TabItem> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<TabItem> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

}
