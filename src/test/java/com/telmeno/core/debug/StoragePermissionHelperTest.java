/*
 * Covers StoragePermissionHelper with the all-files-access app op set through Robolectric's
 * AppOpsManager shadow. When the op is allowed, requestPermission starts DebugPanelActivity, and
 * building that activity from the started intent shows five titled groups. When the op is errored,
 * requestStoragePermission starts a settings page for a result, naming this package, and neither
 * callback runs yet. Each test starts the host activity and registers an external storage
 * directory first.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.main.AppHost;
import com.telmeno.core.debugtools.DebugPanelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 调试面板前的存储权限：有"所有文件访问权限"时直接打开面板，没有时去系统设置页申请。 */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionHelperTest {

    /**
     * App-op name for all-files access. The shadow keys each mode by this name, the uid and the
     * package.
     */
    private static final String OP_MANAGE_STORAGE = "android:manage_external_storage";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        activity = AppHost.start();
        // 设备有一块外部存储
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Sets the mode for this app's uid and package. The helper's choice between opening the panel
     * and asking for access follows from it.
     */
    private void setStorageAccess(int mode) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(OP_MANAGE_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void grantedAccessOpensTheDebugPanel() {
        setStorageAccess(AppOpsManager.MODE_ALLOWED);

        new StoragePermissionHelper(activity).requestPermission();

        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPanelActivity.class.getName(), panel.getComponent().getClassName());
        // Builds and runs the panel from the exact intent that was started, so whatever that
        // intent carries is used.
        Activity shown = Robolectric.buildActivity(DebugPanelActivity.class, panel).setup().get();
        // Walks from the content view to its first child and then to that child's first child,
        // which holds the groups.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // 网络、调试存储、应用信息、设备信息、日志：每组一个标题行和一组调试项
        assertEquals(5 * 2, list.getChildCount());
    }

    @Test
    public void missingAccessAsksForItOnTheSettingsPage() {
        // An errored mode does not count as granted, so the helper must ask instead of opening the
        // panel.
        setStorageAccess(AppOpsManager.MODE_ERRORED);
        List<String> calls = new ArrayList<>();

        StoragePermissionHelper.requestStoragePermission(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                calls.add("granted");
            }

            @Override
            public void onDenied() {
                calls.add("denied");
            }
        });

        // The request is read from the activity's record of starts for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Pins the request code the helper uses, which a returning result will carry.
        assertEquals(0x63, request.requestCode);
        // The settings page targets this app, so the intent's data string ends with the package
        // name.
        assertTrue(request.intent.getDataString(), request.intent.getDataString().endsWith(app.getPackageName()));
        // Neither callback fires while the settings request is still pending.
        assertTrue(calls.isEmpty());
    }
}
