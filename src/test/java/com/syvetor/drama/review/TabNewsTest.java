package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 审核模式资讯（内容 SDK 的新闻页）：每个频道一个标签和一页。
 * 频道页本身拿不到内容：频道与刷新参数的键都是隐藏字符串（""），见报告。
 */
@RunWith(RobolectricTestRunner.class)
public class TabNewsTest {

    @Test
    public void newsTabsBuildOnePagePerChannel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabNewsFragment fragment = TabNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        ViewPager pager = fragment.getView().findViewById(R.id.tab_news_view_pager);
        TabLayout tabs = fragment.getView().findViewById(R.id.news_top_tab);
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(11, tabs.getTabCount());
        assertTrue(((TabNewsFragment.TabPagerAdapter) pager.getAdapter()).getItem(0) instanceof TabNewsItemFragment);
    }
}
