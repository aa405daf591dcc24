package com.volcengine.onekit.component;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * A component: the service it provides, its dependencies and its factory.
 */
public class Component {
    private final Class<?> service;
    private final List<Dependency> dependencies;
    private final boolean privacy;
    private final ComponentFactory<?> factory;

    private Component(Builder<?> builder) {
        service = builder.service;
        dependencies = builder.dependencies;
        privacy = builder.privacy;
        factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> service) {
        return new Builder<>(service);
    }

    public static class Builder<T> {
        private final Class<T> service;
        private final List<Dependency> dependencies = new ArrayList<>();
        private boolean privacy;
        private ComponentFactory<T> factory;

        Builder(Class<T> service) {
            this.service = service;
        }

        public Builder<T> addDependency(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> enablePrivacy() {
            privacy = true;
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component build() {
            return new Component(this);
        }
    }
}
