/*
 * Builds a screen with two tabs: each page is a fragment shown in a ViewPager, and a RecyclerView
 * grid shows a tab strip for choosing pages. Both page fragments are fetched from ARouter by path
 * and wrapped in TabInfo records holding a title, two icons and a selected flag. The shared tabs
 * list feeds both the tab adapter and the CommonFragmentAdapter, so a tab's index is also its page
 * index. Tapping a tab goes through setCurrentItem, which pauses or resumes a CSJVideoFragment
 * page, moves the pager and redraws the tabs; swiping a page reaches onPageSelected, which only
 * redraws the tabs.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import unnamed.StatusBarUtil2;

public class ReviewFragment2 extends LayoutBaseFragment {

    /**
     * Assigned in initView and first used in initData, so initView must run first.
     */
    private ViewPager viewPager;
    private RecyclerView rlTab;

    private TabAdapter tabAdapter;

    /**
     * Its order sets the page order, the grid column order and the positions that click and page
     * listeners report.
     */
    private List<TabInfo<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabInfo<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil2.setLightStatusBarIcons(getActivity());
        initView(view);
        initData();
    }

    private void initData() {
        // Cleared so that a second call to onViewCreated, such as after the view is rebuilt, does
        // not add the two tabs again.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The route path and the tab title come from StringDecoder.decode, and the navigation
        // result is cast straight to LayoutBaseFragment.
        LayoutBaseFragment sjFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .navigation();
        TabInfo<LayoutBaseFragment> tabSj = new TabInfo<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), sjFragment);
        tabSj.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        tabSj.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(tabSj);

        // This route gets two extras before navigation: a string made by appending a decoded
        // suffix to the base URL for DebugUtils.getBaseHost(), and a boolean set to false.
        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        NetRequestHelper.baseUrl(DebugUtils.getBaseHost()) + StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false)
                .navigation();
        TabInfo<LayoutBaseFragment> tabWd = new TabInfo<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), wdFragment);
        tabWd.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabWd.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabWd);


        // The span count equals the tab count, so each tab takes one column and the two tabs share
        // the row equally.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));


        // Both checks compare whole TabInfo objects with equals, which also compares the selected
        // flag and the icons.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabInfo<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabInfo<LayoutBaseFragment> oldItem, @NonNull TabInfo<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabInfo<LayoutBaseFragment> oldItem, @NonNull TabInfo<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Uses the same list as the tab adapter, so adding a tab here changes the pager and the
        // tab strip together.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // With two tabs the limit is 1, which keeps both page fragments alive when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page swipes only update how the tabs look; the video pause and resume logic runs
                // only in setCurrentItem.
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
        // Selects the first tab at start, which sets its selected flag and resumes video if that
        // page is a CSJVideoFragment.
        setCurrentItem(0);
    }

    /**
     * Moves the pager to the given index and syncs tab looks; position is expected to be a valid
     * index into tabs.
     */
    private void setCurrentItem(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment fragment = tabs.get(i).fragment;
            // Only the first CSJVideoFragment found is handled, because the loop breaks after it
            // whether or not it was selected.
            if (fragment instanceof CSJVideoFragment) {
                //第一个视频页签：选中时恢复播放，否则暂停播放
                if (position == i) {
                    ((CSJVideoFragment) fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) fragment).onVideoPause();
                }
                break;
            }
        }
        // setCurrentItem also fires onPageSelected when the page actually changes, so refreshTabUI
        // may run twice; the second run changes nothing because every flag already matches.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }


    /**
     * 切换tab的时候刷新各tab的选中状态
     */
    private void refreshTabUI(int position) {
        // Only rows whose flag flips are notified; for example, moving from 0 to 1 updates rows 0
        // and 1 and leaves all others alone.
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

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);

    }

    /**
     * Draws one tab cell from a TabInfo, choosing the text colour and icon by the selected flag.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabInfo<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabInfo<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabInfo<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            bindTabPayload(helper, item, payloads);
        }

        /**
         * A full bind sets the title, picks one of two decoded colour strings for
         * Color.parseColor, and picks the matching icon resource.
         */
        protected void bindTab(BaseViewHolder helper, TabInfo<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        /**
         * A null payload from notifyItemChanged reaches the bind step as an empty list, so this
         * redraws the title, colour and icon in the same way as bindTab.
         */
        protected void bindTabPayload(BaseViewHolder helper, TabInfo<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }
    }

    /**
     * Pairs a page fragment with its tab looks and exposes the title and fragment through
     * FragmentTab to the pager adapter.
     */
    private static final class TabInfo<T extends BaseFragment> implements FragmentTab {
        public final String title;
        private final T fragment;
        public int selectedIconRes;
        public int unselectedIconRes;
        /**
         * The only field changed after setup; refreshTabUI flips it and the adapter reads it when
         * redrawing.
         */
        public boolean selected;

        public TabInfo(String title, T fragment) {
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

        /**
         * Equality includes the mutable selected flag, so the same tab is unequal to itself before
         * and after a selection change.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabInfo<?> tabInfo = (TabInfo<?>) o;
            return selectedIconRes == tabInfo.selectedIconRes &&
                    unselectedIconRes == tabInfo.unselectedIconRes &&
                    selected == tabInfo.selected &&
                    Objects.equals(title, tabInfo.title) &&
                    Objects.equals(fragment, tabInfo.fragment);
        }

        /**
         * Hashes the same five fields that equals compares, so equal objects get equal hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }
}
