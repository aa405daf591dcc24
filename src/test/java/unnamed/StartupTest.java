/*
 * Robolectric tests of the app's start-up path against a local RecordingServer: a restart must
 * reach both the login and user-info endpoints, activity lifecycle changes must reach the
 * component registered under COMPONENT_ID as foreground and background calls, AppSessionTracker
 * must post one SessionDurationEvent on EventBus, and consent granted twice must do its one-time
 * work once. setUp resets AppLifecycleManager's counters by reflection, registers the recording
 * component and starts the server. tearDown clears the registration and stops the server, so each
 * test starts with an empty call list and no recorded requests.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.IAppStateService;
import com.syvetor.basis.componentprovider.IBasicIProvider;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.common.SessionDurationEvent;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动（AppBootstrap）：Application 里跑 startup() 与 initialize(ActivityConfig)，以设备登录并取用户信息；
 * 前后台切换交给注册的组件；主页面的使用时长与每日打开次数（AppSessionTracker）；同意隐私后只一次：
 * 采集同盾设备标识、上传缓存的统计、跟踪页面。
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The same id is used to install the component in setUp and to register null over it in
     * tearDown.
     */
    private static final int COMPONENT_ID = 9901;

    /** 注册到 ComponentProvider 的组件，记下前后台切换 */
    public static class Component implements IBasicIProvider, IAppStateService {
        /**
         * Each lifecycle callback appends a label in arrival order, and the lifecycle test
         * compares the whole list, so an extra or missing callback fails it.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * The provider getters return no-op lambdas, so only the two app-state callbacks record
         * anything.
         */
        @Override
        public AdSdkProvider getAdSdkProvider() {
            return () -> { };
        }

        @Override
        public StatisticsProvider getStatisticsProvider() {
            return (String event, JSONObject properties) -> { };
        }

        @Override
        public DebugProvider getDebugProvider() {
            return () -> (DebugModel) null;
        }

        @Override
        public boolean isNavigationBlocked() {
            return false;
        }

        @Override
        public void onAppForeground() {
            calls.add("foreground");
        }

        @Override
        public void onAppBackground() {
            calls.add("background");
        }
    }

    /** 收集使用时长事件 */
    public static class SessionEvents {
        final List<SessionDurationEvent> events = new ArrayList<>();

        /**
         * EventBus calls this only while the instance is registered. The session test unregisters
         * it before asserting, so later posts cannot change the count.
         */
        @Subscribe
        public void onSession(SessionDurationEvent event) {
            events.add(event);
        }
    }

    private final Component component = new Component();
    private RecordingServer server;

    @Before
    public void setUp() throws Exception {
        AppRestart.dropProcessMemory();
        // 新进程里前后台计数从零开始（同一 JVM 里的单例会留着之前测试的计数）
        ReflectionHelpers.setField(AppLifecycleManager.getInstance(), "activityCount", 0);
        // Both fields are set by name through reflection, so renaming either of them in
        // AppLifecycleManager breaks setUp at run time, not at compile time.
        ReflectionHelpers.setField(AppLifecycleManager.getInstance(), "lastStopTime", -1L);
        ComponentProvider.INSTANCE.register(component, COMPONENT_ID);
        // 服务器设置指向的本机服务器，记下请求
        server = RecordingServer.start(RecordingServer.answer(200, "{}"));
    }

    @After
    public void tearDown() {
        ComponentProvider.INSTANCE.register(null, COMPONENT_ID);
        server.stop();
    }

    @Test
    public void startupLogsTheDeviceInAndLoadsTheUserInfo() throws Exception {
        AppRestart.restart();

        assertTrue(ConsentManager.getInstance() instanceof AppBootstrap);
        // Polls until each path has at least one recorded request. The order of the two requests
        // is not checked.
        await(() -> !server.to("/api/user/login").isEmpty() && !server.to("/api/user/info").isEmpty());
    }

    @Test
    public void foregroundAndBackgroundReachTheRegisteredComponents() {
        // setup() drives create, start and resume, which gives the first "foreground". pause/stop
        // gives "background", and restart/start/resume gives the second "foreground".
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        page.restart().start().resume();

        assertEquals(List.of("foreground", "background", "foreground"), component.calls);
    }

    @Test
    public void sessionDurationAndDailyOpensArePosted() throws Exception {
        SessionEvents sessions = new SessionEvents();
        EventBus.getDefault().register(sessions);
        // get() without setup() runs no lifecycle callbacks, so only the tracker calls below act
        // on this page.
        Activity page = Robolectric.buildActivity(Activity.class).get();
        // The tracker is given the canonical name of the page's own class, so page is the page it
        // measures.
        AppSessionTracker tracker = new AppSessionTracker(Activity.class.getCanonicalName());

        // 主页面在前台时当天打开两次，停留一会儿后应用退到后台（页面事件的顺序同 AppLifecycleManager：先 start 后 resume）
        tracker.onActivityStart(page, 1);
        tracker.onActivityResume(page);
        tracker.onActivityResume(page);
        Thread.sleep(200);
        // The count argument goes from 1 at start to 0 here, which the tracker treats as the app
        // leaving the foreground.
        tracker.onActivityStop(page, 0);
        // the app in the background: the timer's queued start brings no later report
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        EventBus.getDefault().unregister(sessions);

        assertEquals(1, sessions.events.size());
        long duration = sessions.events.get(0).getDurationMillis();
        // The lower bound is the 200 ms slept. The upper bound rejects a duration that included
        // the ten minutes the looper clock was advanced.
        assertTrue(String.valueOf(duration), duration >= 200 && duration < 10_000);
        // dailyCount is read by reflection. 2 matches the two onActivityResume calls made on the
        // same day.
        assertEquals(2, (int) ReflectionHelpers.getField(sessions.events.get(0), "dailyCount"));
    }

    @Test
    public void consentCollectsTheDeviceIdUploadsTheStatsAndTracksPagesOnce() throws Exception {
        // 本进程还没有同意过，也还没有同盾设备标识；统计缓存里有一个事件
        ReflectionHelpers.setStaticField(AppBootstrap.class, "started", false);
        // Cleared so the final await can pass only after a new result has arrived.
        TongdunIdProvider.callbackResult = null;
        // One cached event gives the consent something to upload, so a request to the upload path
        // is expected.
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication()).uploadEvent("drama_play", new JSONObject());

        ConsentManager.getInstance().onConsentGranted();
        // The second call must not repeat the one-time work. The page-tracking check below would
        // see a second registration as two increments.
        ConsentManager.getInstance().onConsentGranted();
        int started = ActivityTracker.startedCount;
        Robolectric.buildActivity(Activity.class).setup();

        // One activity set up after consent must raise startedCount by exactly one.
        assertEquals(started + 1, ActivityTracker.startedCount);
        await(() -> TongdunIdProvider.callbackResult != null && !server.to("/api/statistics/cache/upload").isEmpty());
    }
}
