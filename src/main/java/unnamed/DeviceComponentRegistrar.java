/*
 * Registers one component that provides a Device service to the component container, declares
 * Analytics as a required dependency and marks the component privacy-enabled.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.volcengine.onekit.component.Component;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.component.ComponentFactory;
import com.volcengine.onekit.component.ComponentRegistrar;
import com.volcengine.onekit.component.Dependency;
import com.volcengine.onekit.service.Analytics;
import com.volcengine.onekit.service.Device;

import java.util.Arrays;
import java.util.List;

public class DeviceComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component> li1llI1ll() {
        return Arrays.asList(
                Component.builder(Device.class).addDependency(Dependency.required(Analytics.class))
                        .enablePrivacy()
                        .factory(new ComponentFactory<Device>() {
                            @Override
                            public Device li1llI1ll(ComponentContainer container) {
                                // If AppLog already has a non-empty device id, the factory builds
                                // the Device at once.
                                if (!TextUtils.isEmpty(AppLog.getDid())) {
                                    return new com.bytedance.bdtracker.i1IiIllii();
                                }
                                // device id not ready yet: wait for it through a data observer
                                AppLog.addDataObserver(new com.bytedance.bdtracker.ilIllil1li(this, container));
                                // The container gets null from this call, and the observer
                                // registered above keeps a reference to this factory and the
                                // container.
                                return null;
                            }
                        }).build()
                );
    }
}
