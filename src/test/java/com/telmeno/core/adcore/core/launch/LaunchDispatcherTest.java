/*
 * Checks LaunchDispatcher.dispatchLaunch against a running host activity. A well-formed JSON
 * payload sets the ad type held by AdCoreContext and starts MainActivity in a new task. Text that
 * is not JSON leaves the prior value in place and starts nothing. Both tests read results from
 * Robolectric's record of activities started on the application.
 */
package com.telmeno.core.adcore.core.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.main.AppHost;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 拉起内容的分发。隐藏的键都读作 ""：{"": {"": v}} 里 v 同时是投放标识、跟踪链接和"回到主界面"的开关。
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDispatcherTest {

    @Test
    public void payloadSetsPlacementAndReturnsToTheConfiguredActivity() throws Exception {
        Activity activity = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // Drops activities started while the host came up, so the next one read is the
        // dispatcher's.
        shadowOf(app).clearNextStartedActivities();

        LaunchDispatcher.dispatchLaunch(activity, "{\"\":{\"\":\"true\"}}");

        assertEquals("true", AdCoreContext.getAdType());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested with a mask, because other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void malformedPayloadChangesNothingAndStartsNothing() throws Exception {
        Activity activity = AppHost.start();
        // Seeds a known value so an unchanged result can be told apart from a reset. Per these
        // assertions, setPlacementId writes the value that getAdType reads.
        AdCoreContext.setPlacementId("before");

        LaunchDispatcher.dispatchLaunch(activity, "not json");

        assertEquals("before", AdCoreContext.getAdType());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
