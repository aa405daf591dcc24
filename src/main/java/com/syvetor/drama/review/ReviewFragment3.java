/*
 * Builds a tabbed screen in which a row of icon tabs in a RecyclerView drives a ViewPager of child
 * fragments. The view callback finds both widgets, then initData assembles the TabItem list: four
 * fragments come from ARouter routes, and one optional fragment is added directly. The same tabs
 * list feeds the tab adapter, the grid span count and the pager adapter. Tab clicks and pager
 * swipes both go through refreshTabUI, which flips each item's selected flag and rebinds only the
 * tabs that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvetor.basis.base.adapter.FragmentPage;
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

public class ReviewFragment3 extends LayoutBaseFragment {

    private RecyclerView rlTab;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    private TabAdapter tabAdapter;

    private ViewPager viewPager;

    /**
     * The tabs list is shared by the tab adapter, the pager adapter and refreshTabUI, so list
     * positions are the link between a tab and its page.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    /**
     * initView must run before initData, because initData assigns adapters to the views it looks
     * up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil2.setLightStatusBarIcons(getActivity());
        initView(view);
        initData();
    }


    /**
     * The tab order here fixes the page order: tabs are appended in sequence, and position i in
     * the tab row opens page i in the pager.
     */
    private void initData() {
        // Clearing first keeps tabs from being appended a second time if the view is created again
        // for the same fragment instance.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each routed fragment gets one string extra and two boolean extras. The string is the
        // base URL, chosen by DebugUtils.isDebug(), joined with a path suffix. This first page
        // passes false then true for its booleans, while the later routed pages pass true then
        // false.
        LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> objectTabItem1 = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{})
                , fragment);

        // Each tab keeps two drawable ids, and bindTab picks one of them from the item's selected
        // flag.
        objectTabItem1.selectedIcon = R.drawable.review2_tab_look_tq_select;
        objectTabItem1.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(objectTabItem1);

        LayoutBaseFragment articleFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        TabItem<LayoutBaseFragment> articleTabItem = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{})
                , articleFragment);

        articleTabItem.selectedIcon = R.drawable.review2_tab_look_ys_select;
        articleTabItem.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(articleTabItem);

        // Baidu news tab only when it is configured and the channel is not excluded
        if (!TextUtils.isEmpty(AppConstants.baiduNewsAppId)
            && !ChannelFilter.isBlockedVendorE(getContext())
            && !ChannelFilter.isBlockedVendorA(getContext())) {
            // This optional tab is added only when AppConstants.baiduNewsAppId is non-empty and
            // neither ChannelFilter check blocks the context. The tab count is therefore 4 or 5,
            // and everything below is sized from tabs.size().
            TabItem base = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            base.selectedIcon = R.drawable.review2_tab_look_sj_select;
            base.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(base);
        }

        LayoutBaseFragment articleVideoMixFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> objectTabItem2 = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{})
                , articleVideoMixFragment);
        objectTabItem2.selectedIcon = R.drawable.review2_tab_look_mw_select;
        objectTabItem2.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(objectTabItem2);

        LayoutBaseFragment officalFragment = (LayoutBaseFragment) ARouter.getInstance()
            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
            .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
            .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> objectTabItem3 = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{})
            , officalFragment);
        objectTabItem3.selectedIcon = R.drawable.review2_tab_look_wd_select;
        objectTabItem3.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(objectTabItem3);

        // Setting the span count to the tab count puts every tab in one row of equal columns, for
        // example 5 columns when the optional tab is present.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The diff is computed against the adapter's initially empty list, so every tab arrives as
        // an insert. Both identity and content comparisons use TabItem.equals, which includes the
        // mutable selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return isItemSame(oldItem, newItem);
            }

            @Override
            protected boolean areContentsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return isContentSame(oldItem, newItem);
            }

            protected boolean isItemSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            protected boolean isContentSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }


        });
        CommonFragmentAdapter mQueueListmCommonFragmentAdapter =
            new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);

        viewPager.setAdapter(mQueueListmCommonFragmentAdapter);
        // A limit of tabs.size() - 1 keeps every other page alive. With 5 tabs the limit is 4, so
        // switching tabs never destroys a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab row here. A tap calls refreshTabUI through setCurrentItem
                // and may reach this call again, but a second pass with the same position finds no
                // flag to change and sends no notifications.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // No tab starts out selected, so this call marks tab 0 and shows its page.
        setCurrentItem(0);
    }

    /**
     * Moves the pager and refreshes the tab row, so tab clicks and the initial selection take the
     * same path.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Only changed rows are notified. Moving from tab 0 to tab 2 clears tab 0 and sets tab 2,
     * which sends two notifyItemChanged calls, and the other tabs are not rebound.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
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
     * Pairs a tab's title and fragment, as exposed to the pager through FragmentPage, with the row
     * state that the tab adapter draws.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {

        public final String title;

        private final T fragment;

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public int selectedIcon;
        public int unselectedIcon;
        public boolean selected;

        /**
         * Equality covers every field, including selected, so the same tab compares unequal to
         * itself before and after a selection change.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIcon == tabItem.selectedIcon
                    && unselectedIcon == tabItem.unselectedIcon
                    && selected == tabItem.selected
                    && Objects.equals(title, tabItem.title)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * The layout given by layoutResID must contain both ids, or the later setAdapter calls have no
     * view to act on.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * Binds one tab row from its TabItem. Full binds and payload binds draw the same three
     * properties: the title, a colour chosen by selection and an icon chosen by selection.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            bindTab(helper, item, payloads);
        }

        protected void bindTab(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {


            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both decoded values must be colour strings such as the #RRGGBB form.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);


        }

        /**
         * The base payload handling runs first, and then every visible property is set again from
         * the item's current state.
         */
        protected void bindTab(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);

        }

    }

}
