/*
 * Tests that DramaOverallWebView hands a touch to the page only inside the areas the page reported
 * through the dsbridge handler "videoDisableTouchArea". Each test builds a new plain Activity and
 * overlay. touch sends one ACTION_DOWN and returns whether the overlay consumed it.
 * pageReportsArea builds the handler's JSON payload and idles the main looper, so the areas are in
 * place before the next touch.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.drama.router.DramaWebBusinessService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 悬浮网页层：应用登记的短剧网页服务把 JS 接口交给每个应用内网页；网页经 dsbridge 调用它。
 * 网页报来的可点区域之内的点击交给网页，之外的透给下面的页面。
 * 网页参数的键是隐藏字符串，本构建中为 ""，所以网页把区域列表放在 "" 下。
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayWebTest {
    private DramaOverallWebView overlay;
    private DWebView page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        overlay = new DramaOverallWebView(activity);
        // The cast gives access to DWebView.call, which invokes a registered JS-side handler the
        // way the page would.
        page = (DWebView) overlay.getWebView();
        // 网页层自己接住交给它的点击
        overlay.setOnTouchListener((v, event) -> true);
    }

    private boolean touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** 网页经 dsbridge 报一块可点区域（dp），返回 dsbridge 的答复 */
    private String pageReportsArea(int x, int y, int w, int h) {
        // The area list is itself a JSON string nested as a value, hence the escaped quotes; (0,
        // 0, 100, 100) becomes [{\"x\":0,\"y\":0,\"w\":100,\"h\":100}].
        String area = "[{\\\"x\\\":" + x + ",\\\"y\\\":" + y + ",\\\"w\\\":" + w + ",\\\"h\\\":" + h + "}]";
        String reply = page.call("videoDisableTouchArea", "{\"data\":{\"\":\"" + area + "\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    @Test
    public void touchesPassThroughOutsideTheAreasThePageReports() throws Exception {
        assertTrue(ComponentProvider.getInstance().getWebBusinessService() instanceof DramaWebBusinessService);
        // With no area reported yet, even a touch at (10, 10) passes through.
        assertFalse(touch(10, 10));

        // The default -1 stands for a reply without a code, so this needs an explicit 0.
        assertEquals(0, new JSONObject(pageReportsArea(0, 0, 100, 100)).optInt("code", -1));
        assertTrue(touch(10, 10));
        // (500, 500) lies outside the 100 by 100 area at the origin.
        assertFalse(touch(500, 500));
    }

    @Test
    public void laterAreasReplaceEarlierOnesAndACallWithoutDataKeepsThem() {
        pageReportsArea(0, 0, 100, 100);
        pageReportsArea(200, 200, 100, 100);
        // The second report replaced the first: (10, 10) now passes through, while (250, 250)
        // falls inside the area from 200 to 300.
        assertFalse(touch(10, 10));
        assertTrue(touch(250, 250));

        page.call("videoDisableTouchArea", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // A call without data leaves the last reported area in force.
        assertTrue(touch(250, 250));
    }
}
