package com.telmeno.core.adcore.core;

/**
 * 广告配置里提供账号标识的对象（AdConfig 的 clickTrackers3 字段），调用方只存取它。
 */
public interface AccountIds<T> {
}
