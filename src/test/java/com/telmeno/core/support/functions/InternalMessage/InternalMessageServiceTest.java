/*
 * Uses the IInternalMessageService that ServiceLocator hands out once the host app has started.
 * launchInternalMessage opens a VIEW intent in a new task, on the message path of the server set
 * through ServerSwitcher. hasNewMessage answers false through its callback when its request fails.
 * NetRequestHelper is reset after each test.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.main.AppHost;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 站内信：启动时登记的站内信服务，消息页开在服务器设置指向的地址上，取不到消息时答没有新消息。 */
@RunWith(RobolectricTestRunner.class)
public class InternalMessageServiceTest {

    @After
    public void tearDown() {
        // Clears NetRequestHelper's state so the switched server does not carry into later tests.
        NetRequestHelper.reset();
    }

    @Test
    public void messagePageOpensOnTheConfiguredServer() throws Exception {
        Activity activity = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // Points requests at a local server. The page URL must be built from this base.
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:8081/");
        // Reset after switching, so the helper does not keep a base it held from before.
        NetRequestHelper.reset();
        IInternalMessageService service = ServiceLocator.getService(IInternalMessageService.class);

        service.launchInternalMessage(activity);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The configured base followed by the message path; the base already ends in a slash.
        assertEquals("http://127.0.0.1:8081/message", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unreachableInboxAnswersNoNewMessage() throws Exception {
        AppHost.start();
        IInternalMessageService service = ServiceLocator.getService(IInternalMessageService.class);
        // Holds the callback's answer. Null means not yet answered, which the wait below relies
        // on.
        AtomicReference<Boolean> answer = new AtomicReference<>();

        // 接口地址由隐藏字符串拼成（为空），请求失败，服务答"没有新消息"
        service.hasNewMessage(answer::set);
        // The answer arrives asynchronously, so the test waits until the callback has set it.
        RecordingServer.await(() -> answer.get() != null);

        // Boolean.FALSE rather than null: a failed request still gets an answer instead of staying
        // silent.
        assertEquals(Boolean.FALSE, answer.get());
    }
}
