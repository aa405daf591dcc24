/*
 * Builds a bottom-tab screen whose ViewPager holds two pages obtained through ARouter and, unless
 * ChannelFilter.isBlockedVendorE says otherwise, a middle news tab. onViewCreated binds the tab
 * views, assembles the page list, and wires clicks and page changes both ways. A tab click
 * highlights its tab and moves the pager, and a swipe highlights the tab matching the new page.
 * refreshUI works on tab indices 0 to 2, so when the middle tab is hidden, pager positions must be
 * mapped onto those indices.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPageItem;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelFilter;
import unnamed.StatusBarUtil2;

public class ReviewFragment extends LayoutBaseFragment {

    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;
    private ViewPager viewPager;
    private CommonFragmentAdapter<FragmentPageItem<LayoutBaseFragment>> commonFragmentAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the shouzixun visibility checks below, which use the fields it fills.
        initView(view);
        StatusBarUtil2.setLightStatusBarIcons(getHostActivity());
        StatusBarUtil2.setViewTopMargin(getHostActivity(), view);
        viewPager = view.findViewById(R.id.viewPager);

        List<FragmentPageItem<LayoutBaseFragment>> mLists = new ArrayList<>();
        // Both routed pages get a URL made of the base address for the current debug or release
        // build plus a decoded path, along with two flags; navigation returns an Object, hence the
        // cast.
        LayoutBaseFragment dramaFrag = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        LayoutBaseFragment bridgeFrag = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetRequestHelper.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        mLists.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaFrag));
        // Hiding the middle tab also drops its page, leaving the pager with two pages, so pager
        // position 1 then shows the third tab's page.
        if (ChannelFilter.isBlockedVendorE(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            mLists.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) TabBaiduNewsFragment.newInstance()));
        }
        mLists.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), bridgeFrag));

        this.commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), mLists);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive while switching; for example, three pages give a limit of 2 and
        // two pages a limit of 1.
        viewPager.setOffscreenPageLimit(mLists.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pager position to tab index: with the middle tab hidden, position 1 is the
                // third tab, so index 2 is highlighted; otherwise positions equal tab indices.
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // When the middle tab is hidden, setCurrentItem(2) exceeds the two-page pager; ViewPager
        // clamps it to the last page, index 1, which is the third tab's page, while refreshUI(2)
        // highlights the right tab.
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The page listener fires only on a change, so the first tab, matching the pager's
        // starting page, is highlighted here.
        refreshUI(0);
    }

    /**
     * 设置当前页，切换底部颜色
     */
    private void setCurrentItem(int position) {
        // Highlights first so the bar updates immediately; any onPageSelected call that follows
        // resolves to the same tab index.
        refreshUI(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * 切换底部显示颜色
     */
    private void refreshUI(int position) {
        // Selects exactly one tab's icon and label and clears the other two; values outside 0 to 2
        // leave the current highlight unchanged.
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    private void initView(View view) {
        shoutianxia = (LinearLayout) view.findViewById(R.id.shoutianxia);
        ivShoutianxia = (ImageView) view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = (TextView) view.findViewById(R.id.tv_shoutianxia);

        shouzixun = (LinearLayout) view.findViewById(R.id.shouzixun);
        ivShouzixun = (ImageView) view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = (TextView) view.findViewById(R.id.tv_shouzixun);

        mine = (LinearLayout) view.findViewById(R.id.mine);
        ivMine = (ImageView) view.findViewById(R.id.iv_mine);
        tvMine = (TextView) view.findViewById(R.id.tv_mine);
    }
}
