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
    public void mmkvValueIsReadBackAfterRestart() throws Exception {
        AppSettings.getInstance().putMmkvString("第3集");

        AppRestart.restart();

        assertEquals("第3集", AppSettings.getInstance().getMmkvString());
    }

    @Test
    public void preferenceSavedWithApplyIsReadBackAfterRestart() throws Exception {
        AppSettings.getInstance().saveLongSetting(1700000000123L);

        AppRestart.restart();

        assertEquals(1700000000123L, AppSettings.getInstance().getLongSetting());
    }

    @Test
    public void counterGoesOnFromTheStoredValueAfterRestart() throws Exception {
        AppSettings.incrementCounter();
        AppSettings.incrementCounter();

        AppRestart.restart();
        AppSettings.incrementCounter();

        assertEquals(3L, AppSettings.getCounter());
    }

    @Test
    public void storedIntSurvivesRestartAndZeroMeansTheDefault() throws Exception {
        AppSettings.getInstance().setStoredInt(42);
        AppRestart.restart();
        assertEquals(42, AppSettings.getInstance().getStoredInt());

        AppSettings.getInstance().setStoredInt(0);
        assertEquals(AppConstants.DEFAULT_VALUE, AppSettings.getInstance().getStoredInt());
    }
}
