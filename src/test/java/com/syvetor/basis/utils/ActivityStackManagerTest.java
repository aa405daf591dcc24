/*
 * Robolectric drives real activity lifecycles while the tests read ActivityStackManager's shared
 * instance: current and top activity, and the titles and screen URLs of the current and previous
 * page. DetailActivity supplies a title and a screen URL. MainActivity supplies neither, so its
 * values read as empty strings. Before each test the stack is cleared, so pages left by earlier
 * tests in the same JVM are not counted.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.main.AppHost;
import com.syvetor.main.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The activity stack while the app runs: the Application registers unnamed/AppLifecycleManager at start,
 * which adds each page on create, makes it current on resume and removes it on destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {

    /** A page with a title (BaseActivity) that reports its screen URL to the Sensors SDK. */
    public static class DetailActivity extends BaseActivity implements ScreenAutoTracker {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set after super.onCreate; the stack reads this title back as the current or previous
            // title.
            setTitle("剧集详情");
        }

        @Override
        public String getScreenUrl() {
            return "drama://detail";
        }

        @Override
        public JSONObject getTrackProperties() {
            return new JSONObject();
        }
    }

    /**
     * The same instance for every test, which is why emptyStack() clears it first.
     */
    private final ActivityStackManager stack = ActivityStackManager.getInstance();

    @Before
    public void emptyStack() {
        stack.clearStack();
    }

    @Test
    public void followsTheActivityOnScreenWithItsTitleAndScreenUrl() throws Exception {
        Activity main = AppHost.start();
        assertTrue(main instanceof MainActivity);
        assertSame(main, stack.getCurrentActivity());
        // MainActivity is neither a BaseActivity nor a ScreenAutoTracker
        assertEquals("", stack.getCurrentTitle());
        assertEquals("", stack.getCurrentScreenUrl());

        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class).setup();
        assertSame(detail.get(), stack.getCurrentActivity());
        assertSame(detail.get(), stack.getTopActivity());
        assertEquals("剧集详情", stack.getCurrentTitle());
        assertEquals("drama://detail", stack.getCurrentScreenUrl());
        // The page under detail is MainActivity, so the previous title and URL are empty as well.
        assertEquals("", stack.getPreviousTitle());
        assertEquals("", stack.getPreviousScreenUrl());

        // Destroying detail takes it off the stack, so main is the top again.
        detail.pause().stop().destroy();
        assertSame(main, stack.getTopActivity());
        assertEquals("", stack.getCurrentScreenUrl());
    }

    @Test
    public void aSinglePageOnTheStackIsTheCurrentOne() {
        // No AppHost.start(): detail is the only entry, so it is current and there is no previous
        // page.
        Robolectric.buildActivity(DetailActivity.class).setup();

        assertEquals("剧集详情", stack.getCurrentTitle());
        assertEquals("drama://detail", stack.getCurrentScreenUrl());
        assertEquals("", stack.getPreviousTitle());
    }

    @Test
    public void previousPageIsTheOneUnderTheTop() throws Exception {
        AppHost.start();
        Robolectric.buildActivity(DetailActivity.class).setup();
        // A second MainActivity on top makes detail the previous page and leaves the current title
        // empty.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("剧集详情", stack.getPreviousTitle());
        assertEquals("drama://detail", stack.getPreviousScreenUrl());
        assertEquals("", stack.getCurrentTitle());
    }
}
