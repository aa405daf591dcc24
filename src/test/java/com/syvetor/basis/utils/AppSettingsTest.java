package com.syvetor.basis.utils;

import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;

/** App flags and settings: what is saved is read back after the app starts again (see AppRestart). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Before
    public void freshProcess() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
    }

    @Test
    public void settingsAreReadBackAfterRestartTheCounterGoesOnAndZeroMeansTheDefault() throws Exception {
        // the show counter goes on from the stored count (its key, hidden and so empty, is shared: it may hold a
        // time stamp the app stored at start)
        long stored = AppSettings.getCounter();
        AppSettings.incrementCounter();
        AppSettings.incrementCounter();
        AppRestart.restart();
        AppSettings.incrementCounter();
        assertEquals(stored + 3, AppSettings.getCounter());

        // the MMKV value sits under the counter's key too, so it comes after the counter
        AppSettings.getInstance().putMmkvString("第3集");
        AppSettings.getInstance().saveLongSetting(1700000000123L);
        AppSettings.getInstance().setStoredInt(42);
        AppRestart.restart();
        assertEquals("第3集", AppSettings.getInstance().getMmkvString());
        // saved with apply()
        assertEquals(1700000000123L, AppSettings.getInstance().getLongSetting());
        assertEquals(42, AppSettings.getInstance().getStoredInt());

        AppSettings.getInstance().setStoredInt(0);
        assertEquals(AppConstants.DEFAULT_VALUE, AppSettings.getInstance().getStoredInt());

        // the text setting (the splash ad's id) is applied like the others
        AppSettings.getInstance().saveTextSetting("splash-7");
        assertEquals("splash-7", AppSettings.getInstance().getTextSetting());
    }
}
