/*
 * Callbacks a registered component implements to hear when the app switches between foreground and
 * background.
 */
package com.syvetor.basis.componentprovider

/** 应用前后台服务：注册的组件实现它即可收到前后台切换（AppLifecycleManager 通知）。 */
interface IAppStateService {
    /** 回到前台时是否不允许跳转开屏 */
    fun isNavigationBlocked(): Boolean
    fun onAppForeground()
    fun onAppBackground()
}
