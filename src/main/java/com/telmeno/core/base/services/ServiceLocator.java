/*
 * Static entry point that resolves a module service by its interface class. get, locate and
 * getModule are other names that all lead to getService.
 */
package com.telmeno.core.base.services;

/**
 * 按接口取模块服务，服务登记在 unnamed.ServiceLocator 中（先取已登记的实现，再取默认实现）。
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T getService(Class<T> clazz) {
        // Every lookup is delegated to the unnamed.ServiceLocator singleton, which decides what
        // comes back, including when nothing is registered.
        return unnamed.ServiceLocator.getInstance().get(clazz);
    }

    public static <T> T get(Class<T> clazz) {
        return getService(clazz);
    }

    public static <T> T locate(Class<T> clazz) {
        return getService(clazz);
    }

    public static <T> T getModule(Class<T> clazz) {
        return getService(clazz);
    }
}
