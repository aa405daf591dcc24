/*
 * Checks the back-off on the permission request. A denial stored more than 24 hours ago lets the
 * app ask again, and one stored less than 24 hours ago does not. Within the back-off,
 * requestPermission still starts DramaCheckPermissionActivity. That activity finishes without
 * requesting any permission and reports rejection through the callback.
 */
package com.syvetor.drama.permission;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 权限申请：拒绝后 24 小时内不再询问。
 * 拒绝时间的存储键是隐藏字符串，本构建中为 ""（与 saveDenied 写入的键相同）。
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Writes a denial time in epoch milliseconds through PreferenceStore; apply() is called so the
     * value is in the store before needRequestPermission reads it.
     */
    private static void deniedAt(Application app, long time) {
        PreferenceStore store = PreferenceStore.of(app);
        store.putLong("", time);
        store.apply();
    }

    @Test
    public void noSecondAskWithin24hAfterDenial() {
        Application app = RuntimeEnvironment.getApplication();
        // 每个测试都有新的 Application，blankj 工具要跟着换
        Utils.init(app);
        // 25 hours ago is outside the 24-hour window, so asking is allowed; the next step's 23
        // hours is inside it.
        deniedAt(app, System.currentTimeMillis() - 25L * 3600 * 1000);
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(app));

        deniedAt(app, System.currentTimeMillis() - 23L * 3600 * 1000);
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(app));

        List<String> outcomes = new ArrayList<>();
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onRejected() {
                outcomes.add("rejected");
            }

            @Override
            public void onAllowed() {
                outcomes.add("allowed");
            }
        });
        // requestPermission starts the activity instead of calling back directly, so the started
        // intent is fed into a built activity to run its logic.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        DramaCheckPermissionActivity activity = Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).setup().get();
        // No permission is requested, because the stored denial is within the 24 hours.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("rejected"), outcomes);
    }
}
