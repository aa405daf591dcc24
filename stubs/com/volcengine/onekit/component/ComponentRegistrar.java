package com.volcengine.onekit.component;

import java.util.List;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * A registrar lists the components it provides (obfuscated name of getComponents: li1llI1ll).
 */
public interface ComponentRegistrar {
    List<Component> li1llI1ll();
}
