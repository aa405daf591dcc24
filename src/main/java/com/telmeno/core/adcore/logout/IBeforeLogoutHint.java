package com.telmeno.core.adcore.logout;

/**
 * 注销前的提示，AdConfig 只保存它的实现类。
 */
public interface IBeforeLogoutHint {
}
