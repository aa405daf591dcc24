package com.telmeno.core.support.functions.InternalMessage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 站内信：消息页开在服务器设置指向的地址上（是否有新消息见报告）。 */
@RunWith(RobolectricTestRunner.class)
public class InternalMessageServiceTest {

    @After
    public void tearDown() {
        NetRequestHelper.reset();
    }

    @Test
    public void messagePageOpensOnTheConfiguredServer() throws Exception {
        Activity activity = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:8081/");
        NetRequestHelper.reset();
        InternalMessageService service = new InternalMessageService();
        service.init(app);

        service.launchInternalMessage(activity);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8081/message", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
