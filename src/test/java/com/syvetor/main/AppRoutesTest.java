package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes registered at start (AppRoutes): a page is opened by its path through ARouter, with no dex scan.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {

    @Test
    public void aRegisteredPathOpensItsPageWithTheExtras() throws Exception {
        AppRestart.dropProcessMemory();
        Activity activity = AppHost.start();

        ARouter.getInstance().build("/app/web").withString(CommonWebViewActivity.EXTRA_URL, "http://127.0.0.1/page")
                .navigation(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", started.getStringExtra(CommonWebViewActivity.EXTRA_URL));
    }
}
