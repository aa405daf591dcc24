package com.bytedance.bdtracker;

import com.bytedance.applog.IDataObserver;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.component.ComponentFactory;

/**
 * Stand-in for an obfuscated class of the AppLog SDK (com.bytedance.bdtracker), which no registry serves.
 * This one: waits for AppLog's device id, then makes the device service again through the factory.
 */
public class ilIllil1li implements IDataObserver {
    private final ComponentFactory<?> factory;
    private final ComponentContainer container;

    public ilIllil1li(ComponentFactory<?> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        factory.li1llI1ll(container);
    }
}
