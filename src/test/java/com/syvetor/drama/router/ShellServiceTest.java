/*
 * Robolectric tests that launch MainActivity with the package's launch intent and check what the
 * registered main business service does with it. A tab extra, on first launch or in a later
 * intent, becomes the target of the sticky DramaMainEvent, and a launch without one leaves no
 * event. Starting the activity opens DramaCheckPermissionActivity with the service's callback.
 * setUp and tearDown reset process memory, and setUp also clears sticky events, so each test sees
 * only the events its own launch posts.
 */
package com.syvetor.drama.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DramaMainEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 宿主壳的业务服务（应用创建时注册）：启动参数里的标签成为粘性的 DramaMainEvent；启动时检查权限，要申请时打开申请页。
 * 启动参数的键是隐藏字符串，本构建中为 ""。
 */
@RunWith(RobolectricTestRunner.class)
public class ShellServiceTest {

    /**
     * The Robolectric Application for the current test, read again in each setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // 新进程：本地存储从文件读，不带之前测试留下的（拒绝时间等）
        AppRestart.dropProcessMemory();
        app = RuntimeEnvironment.getApplication();
        // 每个测试都有新的 Application，blankj 工具要跟着换；粘性事件留在进程的总线里
        Utils.init(app);
        // EventBus.getDefault() lives for the whole JVM, so without this a sticky event from an
        // earlier test would satisfy or break the assertions here, above all the null check in
        // launchWithoutTabPostsNoMainEvent.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() throws Exception {
        // Mirrors setUp, so whatever dropProcessMemory clears is also cleared after the last test
        // in this class.
        AppRestart.dropProcessMemory();
    }

    private MainActivity launch(Intent intent) {
        // setup() drives create, start, postCreate and resume and makes the activity visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work the activity posted to the main looper, such as the sticky post or the
        // permission prompt's start, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launchIntent(Context context) {
        // Each call returns a new Intent, so extras one test adds do not reach another.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void launchIntentTabBecomesStickyMainEvent() {
        // Guards the rest of the test: if another service were registered, the event checks would
        // be testing that service instead.
        assertTrue(ComponentProvider.getInstance().getMainBusinessService() instanceof DramaMainBusinessService);
        launch(launchIntent(app).putExtra("", "fuli"));
        // getStickyEvent returns null when nothing was posted, so a missing event fails at the
        // next line.
        DramaMainEvent event = EventBus.getDefault().getStickyEvent(DramaMainEvent.class);
        assertEquals("fuli", event.target);
    }

    @Test
    public void newLaunchIntentSwitchesTheStickyTab() {
        // The controller is kept so the lifecycle can be driven after the first launch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launchIntent(app).putExtra("", "fuli")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pause, newIntent, resume follows the platform's order for onNewIntent on a running
        // activity; the sticky event for the class is replaced, so "fuli" gives way to "mine".
        main.pause().newIntent(launchIntent(app).putExtra("", "mine")).resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mine", EventBus.getDefault().getStickyEvent(DramaMainEvent.class).target);
    }

    @Test
    public void launchWithoutTabPostsNoMainEvent() {
        launch(launchIntent(app));
        assertNull(EventBus.getDefault().getStickyEvent(DramaMainEvent.class));
    }

    @Test
    public void startChecksPermissionAndOpensThePrompt() {
        launch(launchIntent(app));
        // Takes the next intent from the activities started through the application; after a plain
        // launch, that intent is the permission prompt.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        // The callback is held in a static field of the prompt activity, set before the prompt
        // starts.
        assertTrue(DramaCheckPermissionActivity.mDramaPermissionCallback instanceof DramaMainBusinessService.PermissionResultCallback);
    }
}
