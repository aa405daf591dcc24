/*
 * Drives the privacy settings page under Robolectric: each test builds the page from an intent
 * that may carry a PrivacySettingBean, then checks which panels are visible and how the two
 * switches behave. Switch state is read as the mipmap resource each switch's ImageView was created
 * from. The notification switch saves its state, so a reopened page shows it. The news switch
 * first asks through a confirmation dialog; its second button turns the setting off and restarts
 * the app, after which a new page shows it off.
 */
package com.syvetor.syhsdk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.config.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.main.AppHost;
import com.syvetor.main.MainActivity;
import com.syvetor.syhsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import unnamed.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy settings page. The bean's extra key, the store's name and the keys it saves under are hidden
 * strings: "" in this build, so the bean goes in under "" as the page reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Clears the process's in-memory state and starts the app again before every test, so each
     * test opens the page as after a fresh launch.
     */
    @Before
    public void startApp() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
    }

    /**
     * Runs the page through setup() (create, start, resume) so its views are bound before the test
     * reads them; a null bean leaves the extra out, which opens the page without one.
     */
    private static PrivacySettingActivity open(PrivacySettingBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class);
        if (bean != null) {
            intent.putExtra("", bean);
        }
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    private static PrivacySettingBean withPushMessage() {
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPushMessage = true;
        return bean;
    }

    /**
     * Uses Robolectric's drawable shadow to get the resource id the switch image came from, so on
     * and off are told apart by comparing against the two switch mipmaps.
     */
    private static int shownSwitch(PrivacySettingActivity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int visibility(PrivacySettingActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void panelsShownAreTheOnesTheBeanAsksFor() {
        // Only four flags are set; each panel whose flag keeps its default must come out GONE, and
        // so must the logout entry.
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPrivacy = true;
        bean.showSDKList = true;
        bean.showRollback = true;
        bean.userDataList = true;

        PrivacySettingActivity page = open(bean);

        assertEquals(View.VISIBLE, visibility(page, R.id.privacy_panel));
        assertEquals(View.VISIBLE, visibility(page, R.id.sdk_list_panel));
        assertEquals(View.VISIBLE, visibility(page, R.id.rollback_panel));
        assertEquals(View.VISIBLE, visibility(page, R.id.user_data_panel));
        assertEquals(View.GONE, visibility(page, R.id.notification_panel));
        assertEquals(View.GONE, visibility(page, R.id.user_term_panel));
        assertEquals(View.GONE, visibility(page, R.id.permission_panel));
        assertEquals(View.GONE, visibility(page, R.id.feedback_panel));
        assertEquals(View.GONE, visibility(page, R.id.setting_logout_account));
    }

    @Test
    public void withoutBeanNoPanelIsShown() {
        // With no extra the page has no bean to read, and its panels stay hidden.
        PrivacySettingActivity page = open(null);

        assertEquals(View.GONE, visibility(page, R.id.privacy_panel));
        assertEquals(View.GONE, visibility(page, R.id.notification_panel));
        assertEquals(View.GONE, visibility(page, R.id.user_data_panel));
    }

    @Test
    public void notificationSwitchTogglesAndIsSaved() {
        PrivacySettingActivity page = open(withPushMessage());
        assertEquals(R.mipmap.ssdk_setting_switch_off, shownSwitch(page, R.id.setting_open_notification));

        page.findViewById(R.id.setting_open_notification).performClick();

        assertEquals(R.mipmap.ssdk_setting_switch_on, shownSwitch(page, R.id.setting_open_notification));
        assertTrue(new PreferenceStore(RuntimeEnvironment.getApplication(), "").getBoolean("", false));
        // A new page instance must also show the switch on, so the state is read back when the
        // page opens and not only kept in the old view.
        PrivacySettingActivity reopened = open(withPushMessage());
        assertEquals(R.mipmap.ssdk_setting_switch_on, shownSwitch(reopened, R.id.setting_open_notification));
    }

    @Test
    public void newsSwitchAsksFirstAndButtonASavesNothing() {
        PrivacySettingActivity page = open(null);
        // Opened without a bean, the news switch still shows on.
        assertEquals(R.mipmap.ssdk_setting_switch_on, shownSwitch(page, R.id.setting_open_news));

        page.findViewById(R.id.setting_open_news).performClick();
        // The click does not toggle the switch; it shows a CommonConfirmDialog, taken here as the
        // latest dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonConfirmDialog);
        assertTrue(dialog.isShowing());

        // Button A only dismisses: the dialog closes, the page stays open and the setting stays
        // enabled.
        dialog.findViewById(com.syvetor.basis.R.id.confirm_btn_a).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());
        assertTrue(AppSettings.getInstance().isEnabledSetting());
    }

    @Test
    public void newsSwitchButtonBSavesTheFlagAndRestartsTheApp() throws Exception {
        PrivacySettingActivity page = open(null);
        page.findViewById(R.id.setting_open_news).performClick();

        ShadowDialog.getLatestDialog().findViewById(com.syvetor.basis.R.id.confirm_btn_b).performClick();

        assertFalse(AppSettings.getInstance().isEnabledSetting());
        assertTrue(page.isFinishing());
        // ProcessPhoenix: the launcher page in a new task, then Process.killProcess, which Robolectric's
        // ShadowProcess only records: this JVM goes on
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // CLEAR_TASK makes the relaunched main page replace the whole old task.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // After a restart a new page shows the switch off, so the flag outlived the restart and
        // did not live only in memory.
        AppRestart.restart();
        PrivacySettingActivity afterRestart = open(null);
        assertEquals(R.mipmap.ssdk_setting_switch_off, shownSwitch(afterRestart, R.id.setting_open_news));
    }
}
