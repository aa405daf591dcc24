/*
 * Tests the persistent notification's content and its tap target. Tapping the notification's open
 * action when there is no drama to watch must finish the tap activity and start the market rating
 * page, for a signed-out user and for a signed-in one whose login is renewed first. The content
 * loader must take the data center's primary drama and fall back to its secondary drama. A local
 * RecordingServer answers the user-config request. clear() resets the data center's listeners and
 * stops the server so that no state reaches the next test.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.UserService;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;

import static com.syvetor.basis.net.RecordingServer.await;
import static com.syvetor.basis.net.RecordingServer.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 常驻通知的内容：正在看的剧优先，其次备用剧；标题超过 8 个字截断。
 * 点通知打开的页面在没有可看的剧时转到应用市场评分页，并关掉应用的页面。
 * 点通知的 action 是隐藏字符串，本构建中为 ""；用户配置向本机的服务端要（答不成功）。
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationTest {

    /**
     * Builds a minimal DramaInfo carrying only the title and local key that the content checks
     * compare against.
     */
    private static DramaInfo drama(String title, String key) {
        DramaInfo info = new DramaInfo();
        info.gzdpDrama = new unnamed.DramaInfo();
        info.gzdpDrama.title = title;
        info.localKey = key;
        return info;
    }

    private RecordingServer server;

    private void startServer() throws Exception {
        // 新进程：新的数据中心；用户配置向本机的服务端要
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        server = RecordingServer.start(RecordingServer.answer(200, "{\"\":{}}"));
    }

    @After
    public void clear() {
        // The data center is a process-wide singleton, so dramas set in
        // currentDramaFirstThenBackup would otherwise stay visible to later tests.
        DramaDataCenter.Companion.getInstance().setPrimaryListener(null);
        DramaDataCenter.Companion.getInstance().setSecondaryListener(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void tapWithNoDramaToOpenGoesToTheRatingPageAndClosesTheApp() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Intent tap = new Intent(DramaNotificationManagement.ACTION_OPEN_NOTIFICATION).setClass(app, NotificationPolytechnicActivity.class);
        NotificationPolytechnicActivity activity = Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup().get();
        // With nothing to play, the activity finishes during setup.
        assertTrue(activity.isFinishing());
        Intent[] rating = new Intent[1];
        // The rating intent can be started after the activity is set up, so the shadow application
        // is polled until a started activity appears.
        await(() -> (rating[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, rating[0].getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rating[0].getData());

        // a signed-in user: the tap has the login renewed first, and once it is renewed goes there the same way
        unnamed.ServiceLocator services = unnamed.ServiceLocator.getInstance();
        IUserService before = services.get(IUserService.class);
        UserService user = new UserService(app);
        // A non-null login result makes this UserService count as signed in without a real login;
        // finally restores the previous service.
        ReflectionHelpers.setField(user, "loginResult", new WxUserLoginResult());
        services.register(IUserService.class, user);
        try {
            Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup();
            // awaitAdvancing keeps the looper moving while it waits, so delayed work on the
            // renewal path can run before the rating page starts.
            awaitAdvancing(() -> (rating[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, rating[0].getAction());
        } finally {
            services.register(IUserService.class, before);
        }
    }

    @Test
    public void currentDramaFirstThenBackup() {
        DramaDataCenter center = DramaDataCenter.Companion.getInstance();
        center.setPrimaryListener(drama("现在", "current"));
        center.setSecondaryListener(drama("备用", "backup"));
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(RuntimeEnvironment.getApplication());
        List<Boolean> results = new ArrayList<>();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                results.add(result);
            }
        };

        // The callback runs synchronously: results.get(0) is read right after the call, without
        // idling.
        views.loadContent(callback);
        assertTrue(results.get(0));
        assertEquals("现在", views.getTitle());
        assertEquals("current", views.getLocalKey());

        // With the primary drama cleared, the same views object reloads from the secondary one and
        // its title and key are overwritten.
        center.setPrimaryListener(null);
        views.loadContent(callback);
        assertEquals("备用", views.getTitle());
        assertEquals("backup", views.getLocalKey());
    }
}
