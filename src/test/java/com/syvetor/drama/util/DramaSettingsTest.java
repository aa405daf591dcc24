package com.syvetor.drama.util;

import android.provider.Settings;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The drama settings (util/AppSettings): the user id, valid when it lists the app's version digit (from the device
 * id); the server clock (TimeSync).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSettingsTest {

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
    }

    @Test
    public void anIdIsValidWhenItListsThisVersion() {
        // the device id's last character gives the version digit: '0' is version 1
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c0");
        AppSettings settings = AppSettings.getInstance();
        // the list separator is a hidden (empty) string, so each character is one listed version
        settings.setUserId("31");
        assertTrue(settings.isUserIdValid());
        settings.setUserId("32");
        assertFalse(settings.isUserIdValid());
    }

    @Test
    public void theServerClockRunsOnFromTheServerTime() {
        TimeSync sync = TimeSync.getInstance();
        ReflectionHelpers.setField(sync, "calibrated", false);
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(sync.getCurrentTimeMillis() - now) < 1000);

        long server = now + 86_400_000L;
        sync.calibrate(server);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(server + 5_000L, sync.getCurrentTimeMillis());
    }
}
