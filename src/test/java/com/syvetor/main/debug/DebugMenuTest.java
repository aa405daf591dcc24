/*
 * Tests the debug panel that DebugPermissionHelper opens. Picking a different server in the
 * environment dialog shows a toast; after a delay it then starts MainActivity in a new, cleared
 * task and kills the process. Picking the server already in use does none of these. The test id
 * row saves only digits. openEnvironmentRow finds the panel's rows by child position, so a change
 * in the panel's layout breaks it.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.main.AppHost;
import com.syvetor.main.MainActivity;
import com.telmeno.core.debugtools.DebugPanelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 调试面板：切换服务器环境后重启应用；测试 id 只收数字。 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    /**
     * Its shadow records the activities started during a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test, so the next one does not start from the server state this test
        // left.
        NetRequestHelper.reset();
    }

    /** 从运行中的应用打开环境面板，返回环境切换那一行 */
    private View openEnvironmentRow(Activity activity) {
        // Showing the panel starts DebugPanelActivity by intent; idling lets the start go through.
        new DebugPermissionHelper(activity).showDebugPanel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPanelActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the panel is built from its
        // intent.
        Activity panel = Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get();
        // The path runs content, its first child, then that child's first child, which is the list
        // of rows; the environment row is the first child of list item 1.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        return ((ViewGroup) list.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void switchingServerSavesItAndRestartsTheApp() throws Exception {
        Activity activity = AppHost.start();
        // A non-default server is set first, so picking item 0 is a real change.
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:8082/");
        NetRequestHelper.reset();
        View envRow = openEnvironmentRow(activity);
        TextView current = (TextView) ((ViewGroup) envRow).getChildAt(1);
        // The row's second child shows the server in use.
        assertTrue(current.getText().toString().endsWith("http://127.0.0.1:8082/"));

        envRow.performClick();
        // 第一项是默认服务器
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertNotNull(ShadowToast.getLatestToast());
        // The toast appears at once, but the process is not killed yet because the restart is
        // delayed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Advancing the main looper by 2 seconds runs the delayed restart.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The intent is masked to the two flags, because other flags may also be set.
        assertEquals(flags, restart.getFlags() & flags);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // 重启后的进程重新读取服务器设置
        NetRequestHelper.reset();
        // The reset forces a fresh read, so this shows the choice was stored and not just held in
        // memory.
        assertEquals(AppConstants.DEFAULT_SERVER, NetRequestHelper.getServerUrl(true));
    }

    @Test
    public void choosingTheServerInUseKeepsTheAppRunning() throws Exception {
        Activity activity = AppHost.start();
        NetRequestHelper.reset();
        View envRow = openEnvironmentRow(activity);

        envRow.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void testIdAcceptsOnlyNumbers() throws Exception {
        Activity activity = AppHost.start();
        // 测试 id 的输入项（第 4 项），面板里的一行
        ViewGroup row = (ViewGroup) DebugMenu.createDebugModel(activity).getItems().get(3).createView(activity);
        // The row's second child is a line holding the input and its save button.
        ViewGroup line = (ViewGroup) row.getChildAt(1);
        EditText edit = (EditText) line.getChildAt(0);
        Button save = (Button) line.getChildAt(1);

        edit.setText("12345");
        save.performClick();
        // DebugMenu.getSavedServer returns what the save button stored.
        assertEquals("12345", DebugMenu.getSavedServer());

        edit.setText("12a");
        save.performClick();
        // "12a" is rejected and the earlier "12345" stays.
        assertEquals("12345", DebugMenu.getSavedServer());
    }
}
