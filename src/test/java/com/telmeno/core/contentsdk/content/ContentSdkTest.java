package com.telmeno.core.contentsdk.content;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.utils.AppSettings;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanActivity;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content SDK as the drama SDK bridge starts it (ThirdGGSdkService.initSdk, for users who are not VIP) and the
 * Xiaoman scene entrance it then hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a new process: the content SDK has not been started
        ReflectionHelpers.setStaticField(ContentSdk.class, "initialized", false);
        ReflectionHelpers.setStaticField(ContentSdk.class, "instance", null);
    }

    @Test
    public void bridgeStartsTheContentSdkOnlyForUsersWhoNeedIt() {
        IThirdGGSdkService sdk = ComponentProvider.getThirdGGSdkService();
        sdk.initSdk(app);
        assertTrue(ContentSdk.getInstance() instanceof ContentOpener.DefaultContentOpener);

        AppSettings.getInstance().setVipStatus(false);
        sdk.initSdk(app);
        shadowOf(Looper.getMainLooper()).idle();
        ContentOpener opener = ContentSdk.getInstance();
        assertFalse(opener instanceof ContentOpener.DefaultContentOpener);

        // the started SDK's Xiaoman entrance opens the scene page
        assertTrue(opener.findEntry("scene-1").createFragment() instanceof SceneXiaomanFragment);
        opener.findEntry("scene-1").startActivity(null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
