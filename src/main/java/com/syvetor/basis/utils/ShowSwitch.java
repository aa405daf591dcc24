/*
 * Singleton that reports whether the AppSettings switch is on, read fresh on each call.
 */
package com.syvetor.basis.utils;

/** 广告展示开关：即 AppSettings 的开关，默认打开 */
public class ShowSwitch {
    private static final ShowSwitch INSTANCE = new ShowSwitch();

    public static ShowSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return AppSettings.getInstance().isSwitchEnabled();
    }
}
