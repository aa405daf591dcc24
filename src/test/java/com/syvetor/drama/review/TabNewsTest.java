/*
 * Tests the review-mode news tabs: TabNewsFragment builds one tab and one ViewPager page per
 * channel, and recreating its view keeps the same count instead of adding more. The Baidu variants
 * take their tabs from the CpuChannelListManager channel list and show no adapter and no tabs when
 * that list is empty. A banner slot built on the application context, with no activity, adds no
 * child view.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CpuChannelListManager;
import com.baidu.mobads.sdk.api.CpuChannelResponse;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoItemXmView;
import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.TextValue;

/**
 * 审核模式资讯（内容 SDK 的新闻页）：每个频道一个标签和一页。
 * 频道页本身拿不到内容：频道与刷新参数的键都是隐藏字符串（""），见报告。
 * 百度资讯：频道标签经资讯服务取内容联盟（替身）的频道列表，查询用应用启动时设好的应用配置（渠道号）。
 */
@RunWith(RobolectricTestRunner.class)
public class TabNewsTest {

    @Test
    public void newsTabsBuildOnePagePerChannel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabNewsFragment fragment = TabNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work posted while the fragment started, so tabs and pages exist before they are
        // counted.
        ShadowLooper.idleMainLooper();

        ViewPager pager = fragment.getView().findViewById(R.id.tab_news_view_pager);
        TabLayout tabs = fragment.getView().findViewById(R.id.news_top_tab);
        // The pager and the tab layout must agree, one page per tab.
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(11, tabs.getTabCount());
        assertTrue(((TabNewsFragment.TabPagerAdapter) pager.getAdapter()).getItem(0) instanceof TabNewsItemFragment);

        // the view made again (the fragment kept, as on return from the back stack): the same tabs, once
        recreateView(activity, fragment);
        assertEquals(11, ((ViewPager) fragment.getView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount());
    }

    /**
     * Detach destroys the view but keeps the fragment, and attach builds it again. Each step uses
     * commitNow, so the old view is gone before the new one is made.
     */
    private static void recreateView(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A new host activity per call, so each test's fragment starts with an empty fragment manager.
     */
    private View showNews(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    @Test
    public void baiduNewsTabsFollowTheChannelList() {
        // The channel list is set before the fragment is created, so the tab build reads these
        // two.
        CpuChannelListManager.setChannels(Arrays.asList(new CpuChannelResponse(1022, "推荐"), new CpuChannelResponse(1001, "娱乐")));
        TabBaiduNewsFragment fragment = TabBaiduNewsFragment.newInstance();
        View view = showNews(fragment);

        ViewPager pager = view.findViewById(R.id.tab_news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) view.findViewById(R.id.news_top_tab)).getTabCount());
        // Position 1 maps to the second channel's page.
        assertTrue(((TabBaiduNewsFragment.TabBaiduNewsPagerAdapter) pager.getAdapter()).getItem(1) instanceof TabBaiduNewsItemFragment);

        // Uses the fragment's own activity, because the one made in showNews stays local to that
        // helper.
        recreateView((FragmentActivity) fragment.getActivity(), fragment);
        assertEquals(2, ((TabLayout) fragment.getView().findViewById(R.id.news_top_tab)).getTabCount());
    }

    @Test
    public void baiduNewsWithoutChannelsShowsNoPages() {
        // Clears the channel list, so the fragment receives no channels.
        CpuChannelListManager.reset();
        View view = showNews(TabBaiduNewsFragment4.newInstance());

        // With no channels the pager gets no adapter at all, rather than an empty one.
        assertNull(((ViewPager) view.findViewById(R.id.tab_news_view_pager)).getAdapter());
        assertEquals(0, ((TabLayout) view.findViewById(R.id.news_top_tab)).getTabCount());
    }

    @Test
    public void baiduNewsBannerSlotOutsideAnActivityAsksForNoAd() {
        // a banner slot made with the application (no activity to load the ad in) stays empty
        ContentBaiduInfoItemXmView slot = new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication());
        // Bound on the application context, the slot adds no child.
        slot.bindAd(new TextValue("banner_pid"));
        assertEquals(0, slot.getChildCount());
    }
}
