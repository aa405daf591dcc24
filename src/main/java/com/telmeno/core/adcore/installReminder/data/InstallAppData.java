package com.telmeno.core.adcore.installReminder.data;

/**
 * 待提醒安装的应用信息（按包名缓存）
 */
public class InstallAppData {
}
