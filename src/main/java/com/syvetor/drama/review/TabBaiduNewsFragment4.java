/*
 * Builds a tabbed news screen that inflates the _4 layout: an arguments flag may size a status-bar
 * spacer, then the news service is asked for tab strings keyed by the configured channel id. The
 * asynchronous callback clears and refills SHOW_TABS with one TabBaiduNewsItemFragment per string
 * that contains the decoded separator. It then sets a new FragmentStatePagerAdapter over that list
 * and links TabLayout to the pager, so titles and pages come straight from the list entries.
 */
package com.syvetor.drama.review;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.ChannelQuery;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.StatusBarUtil2;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private TabLayout newTopTab;
    /**
     * Refilled in each successful load callback and passed by reference to the adapter, so adapter
     * and fragment share one list.
     */
    private final List<TabBaiduNews4TabInfo> SHOW_TABS = new ArrayList<>();

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * Writes the padding flag under a decoded key; onViewCreated reads it with an identical decode
     * call, and the no-argument overload passes false.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean isNeedPadding) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNeedPadding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View dividerView = view.findViewById(R.id.v_divider);

        // No arguments or no stored flag means false, so the status-bar view keeps the height from
        // its layout.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBarView = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // Sets the spacer to the system status bar height reported for the host activity.
            layoutParams.height = StatusBarUtil2.getStatusBarHeight(getActivity_2());
        }

        dividerView.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        Context context = getContext();

        ChannelQuery query = new ChannelQuery();
        query.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The channel id from the app config is the query value; which tabs come back for it is
        // decided by the news service.
        query.value = AppConfigManager.getInstance().getConfig().getChannelId();

        // The result arrives through this callback, possibly after onViewCreated has finished;
        // null is returned only to satisfy the callback's return type.
        ComponentProvider.getInstance().getNewsService().loadTabs(context, query, tabs -> {

            // On a null result the previous tabs and adapter stay as they were.
            if (tabs != null) {
                SHOW_TABS.clear();
                for (String item : tabs) {

                    // Strings without the separator are skipped; for the rest, piece 0 is the
                    // title, piece 1 the channelId, and the full string is the item fragment's
                    // channel.
                    if (item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] info = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        TabBaiduNews4TabInfo tabInfo = new TabBaiduNews4TabInfo(info[0], info[1]);
                        tabInfo.fragment = TabBaiduNewsItemFragment.newInstance(item, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(tabInfo);
                    }
                }

                // A fresh adapter replaces any earlier one on each successful load.
                TabBaiduNews4PagerAdapter pagerAdapter = new TabBaiduNews4PagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(pagerAdapter);
                // Derived from the count of returned strings, for example 3 strings give 2,
                // keeping neighbouring pages alive; an empty result gives -1, which ViewPager
                // raises to its minimum of 1.
                viewPager.setOffscreenPageLimit(tabs.size() - 1);
                // Must follow setAdapter so the tabs are built from the new adapter's page titles.
                newTopTab.setupWithViewPager(viewPager);
            }

            return null;
        });
    }

    public static class TabBaiduNews4TabInfo {
        public String title;
        public String channelId;
        public Fragment fragment;

        public TabBaiduNews4TabInfo(String t, String channel) {
            this.title = t;
            this.channelId = channel;
        }
    }

    /**
     * Pages live in the host's child fragment manager; FragmentStatePagerAdapter saves and removes
     * fragments outside the kept range.
     */
    static class TabBaiduNews4PagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabBaiduNews4TabInfo> tabs;

        public TabBaiduNews4PagerAdapter(Fragment fragment, List<TabBaiduNews4TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<TabBaiduNews4TabInfo> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the fragment created in the load callback; the adapter never creates its
            // own.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
