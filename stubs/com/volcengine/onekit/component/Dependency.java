package com.volcengine.onekit.component;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * A component's dependency on another service.
 */
public class Dependency {
    private final Class<?> service;
    private final boolean required;

    private Dependency(Class<?> service, boolean required) {
        this.service = service;
        this.required = required;
    }

    public static Dependency required(Class<?> service) {
        return new Dependency(service, true);
    }
}
