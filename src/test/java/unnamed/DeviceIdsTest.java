package unnamed;

import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Tongdun device id: TongdunIdProvider starts the Tongdun agent (a stand-in here); a caller asking for the id gets
 * it at once once the agent has answered. The app starts the provider on consent (StartupTest).
 * The other device ids DeviceInfoHelper reads go through hidden setting names and service names (see the report).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Test
    public void tongdunIdIsHandedToCallersOnceTheAgentHasAnswered() {
        TongdunIdProvider.initialize(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        AtomicReference<String> id = new AtomicReference<>();
        TongdunIdProvider.requestDeviceId(id::set);

        assertFalse(id.get() == null || id.get().isEmpty());
        assertTrue(TongdunIdProvider.isResolved());
        assertEquals(id.get(), TongdunIdProvider.getDeviceId());
    }

    @Test
    public void withoutTheAdServiceTheDeviceIdIsTheAndroidId() {
        // before the ad core has registered its service, and with no android id read yet
        Object locator = ReflectionHelpers.getStaticField(ServiceLocator.class, "instance");
        Object androidId = ReflectionHelpers.getStaticField(DeviceInfoHelper.class, "androidId");
        ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceInfoHelper.class, "androidId", null);
        try {
            // the setting's name is a hidden string ("")
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "aid-1");
            assertEquals("aid-1", DeviceInfoHelper.getDeviceId(RuntimeEnvironment.getApplication()));
        } finally {
            ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", locator);
            ReflectionHelpers.setStaticField(DeviceInfoHelper.class, "androidId", androidId);
        }
    }
}
