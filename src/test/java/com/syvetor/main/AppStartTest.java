/*
 * Starts the app through AppHost with native graphics, so the screenshot is drawn by real
 * rendering. It checks that MainActivity comes up and is shown.
 */
package com.syvetor.main;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import unnamed.SharedConfig;

/** Starts the app as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnMainActivity() throws Exception {
        Activity activity = AppHost.start();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
        // assertSame checks identity: the shared config must hold this very Application instance.
        assertSame(activity.getApplication(), SharedConfig.getInstance().getConfig().getApplication());
    }
}
