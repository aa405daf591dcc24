/*
 * Builds a paged screen with fragments in a ViewPager and a one-row RecyclerView tab strip, both
 * fed from the same ordered tabs list. initData fills that list with three or four TabItem
 * entries, three of them resolved through ARouter routes. It then hands the list to the tab
 * adapter and to CommonFragmentAdapter, so tab positions and pager indices line up. A tab click
 * calls setCurrentItem and a swipe fires onPageSelected; both end in refreshTabUI, which flips
 * each item's selected flag and rebinds only the rows that changed. initView must run before
 * initData because initData uses both views.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTab;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppConstants;
import unnamed.ChannelFilter;
import unnamed.StatusBarUtil2;

public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * List order fixes both tab positions and pager page indices, and each item's selected flag is
     * the selection state the tab binder reads.
     */
    private final List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    private TabAdapter tabAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil2.setLightStatusBarIcons(getHostActivity());
        initView(view);
        initData();
    }


    private void initData() {
        // The tabs field outlives the view, so clearing first keeps a recreated view from
        // appending duplicate tabs to the old ones.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The route's string extra is the base URL chosen by DebugUtils.isDebug() plus a decoded
        // path, followed by two boolean extras set false then true; the fourth tab passes them as
        // true then false.
        LayoutBaseFragment fragment1 = (LayoutBaseFragment)ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        ReviewFragment4.TabItem<LayoutBaseFragment> item1 = new ReviewFragment4.TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment1);
        item1.selectedIcon = R.drawable.review4_topic_sel;
        item1.normalIcon = R.drawable.review4_topic_nor;
        tabs.add(item1);

        // The second tab is added only when neither check hides it, so the list holds four tabs or
        // three, and every later tab's index shifts by one in the three-tab case.
        if (!ChannelFilter.isBlockedVendorE(getContext()) && !isKsdjZiXunHideChannel()) {
            ReviewFragment4.TabItem<LayoutBaseFragment> item = new ReviewFragment4.TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            item.selectedIcon = R.drawable.review4_new_sel;
            item.normalIcon = R.drawable.review4_new_nor;
            tabs.add(item);
        }

        LayoutBaseFragment fragment2 = (LayoutBaseFragment)ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        ReviewFragment4.TabItem<LayoutBaseFragment> item2 = new ReviewFragment4.TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment2);
        item2.selectedIcon = R.drawable.review4_text_sel;
        item2.normalIcon = R.drawable.review4_text_nor;
        tabs.add(item2);

        LayoutBaseFragment fragment3 = (LayoutBaseFragment)ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        ReviewFragment4.TabItem<LayoutBaseFragment> item3 = new ReviewFragment4.TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment3);
        item3.selectedIcon = R.drawable.review4_mine_sel;
        item3.normalIcon = R.drawable.review4_mine_nor;
        tabs.add(item3);


        // A span count equal to the tab count puts every tab in a single row of equal cells, for
        // example four columns when four tabs were added.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        //提交数据
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            // Both checks use TabItem.equals, which also compares the mutable icons and selected
            // flag, so an item whose selection changed counts as a different item.
            @Override
            protected boolean areItemsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of tabs.size() - 1 keeps every page alive off screen: with four tabs the limit
        // is 3, so switching tabs never destroys a page's view.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row position is used directly as the pager index, which holds
                // because both adapters were filled from the same tabs list in the same order.
                setCurrentItem(position);
            }
        });
        // ViewPager dispatches onPageSelected only when the index changes, so on a fresh pager it
        // is the direct refreshTabUI call inside setCurrentItem that marks tab 0 selected.
        setCurrentItem(0); //默认选中第一个
    }

    /**
     * 设置Fragment被选中
     */
    private void setCurrentItem(int index) {
        // When the index changes this call also fires onPageSelected, so refreshTabUI runs twice;
        // the second run finds every flag already correct and notifies nothing.
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }

    /**
     * Notifies only tabs whose flag flips, so moving from tab 1 to tab 3 rebinds exactly two rows
     * and reselecting the current tab rebinds none.
     */
    private void refreshTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }

            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Binds each tab's title, a text color picked by its selected flag and the matching icon; the
     * full and payload bind paths set the same three views.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; rows only appear once initData submits the tabs through
            // setNewDiffData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, TabItem<LayoutBaseFragment> item) {
            bindTab(holder, item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder holder, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            bindTabPayloads(holder, item, payloads);
        }

        protected void bindTab(BaseViewHolder holder, TabItem<LayoutBaseFragment> item) {
            holder.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both decoded values must be color strings or binding fails.
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }

        protected void bindTabPayloads(BaseViewHolder holder, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            // The superclass payload handling runs first, then all three views are rebound, so a
            // payload update renders the same as a full bind.
            super.convertPayloads(holder, item, payloads);
            holder.setText(R.id.tv_tab_text, item.title);
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }
    }


    /**
     * Pairs a page fragment with its tab title and two icon resources; only selected changes after
     * setup, flipped by refreshTabUI.
     */
    private final static class TabItem<T extends BaseFragment> implements FragmentTab {
        public final String title;
        public int selectedIcon;
        public int normalIcon;
        private final T fragment;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Equality also covers the icons and the selected flag, so two items match only while
            // their selection state matches too.
            return selectedIcon == tabItem.selectedIcon && normalIcon == tabItem.normalIcon && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, keeping hashCode consistent with
            // equals.
            return Objects.hash(title, fragment, selectedIcon, normalIcon, selected);
        }
    }


    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private boolean isKsdjZiXunHideChannel() {
        // True only when configValue43 equals a decoded value and at least one of four channel
        // checks holds; the caller hides the second tab when either this or isBlockedVendorE is
        // true.
        return AppConstants.configValue43.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (ChannelFilter.isTertiaryChannel(getContext()) || ChannelFilter.isBlockedVendorE(getContext()) ||ChannelFilter.isBlockedVendorB(getContext())||ChannelFilter.isBlockedVendorC(getContext()));
    }
}
