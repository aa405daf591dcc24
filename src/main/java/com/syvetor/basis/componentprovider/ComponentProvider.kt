package com.syvetor.basis.componentprovider

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.syvetor.basis.net.ServerSwitcher
import com.syvetor.basis.utils.AppHelper
import com.syvetor.main.LaunchActivity
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject

/**
 * 组件服务中心：各组件按 id 注册自己的 provider，业务从这里取服务。
 */
class ComponentProvider private constructor() {

    private val providers = LinkedHashMap<Int, IBasicIProvider>()

    /** 会员服务；没有组件接管时不覆盖会员状态。 */
    private val vipService = object : IVipService {
        override fun getVipOverride(): Boolean? = null
    }

    /** 宿主自己的服务：广告 SDK 就绪、神策埋点；调试面板由注册的组件提供。 */
    private val hostProvider = object : IBasicIProvider {
        private val adSdkProvider = object : IBasicIProvider.AdSdkProvider {
            override fun notifyReady() {
                adSdkReady = true
            }
        }
        private val statisticsProvider = object : IBasicIProvider.StatisticsProvider {
            override fun onEvent(event: String, properties: JSONObject?) {
                SensorsDataAPI.sharedInstance().track(event, properties)
            }
        }
        private val debugProvider = object : IBasicIProvider.DebugProvider {
            override fun getDebugModel(): DebugModel? =
                providers.values.firstNotNullOfOrNull { it.getDebugProvider().getDebugModel() }
        }

        override fun getAdSdkProvider() = adSdkProvider
        override fun getStatisticsProvider() = statisticsProvider
        override fun getDebugProvider() = debugProvider
    }

    /** 前后台切换交给实现了 IAppStateService 的已注册组件；有一个不允许跳转即不跳转。 */
    private val appStateService = object : IAppStateService {
        override fun isNavigationBlocked() = stateServices().any { it.isNavigationBlocked() }
        override fun onAppForeground() = stateServices().forEach { it.onAppForeground() }
        override fun onAppBackground() = stateServices().forEach { it.onAppBackground() }
        private fun stateServices() = providers.values.filterIsInstance<IAppStateService>()
    }

    private val activityService = ActivityService()

    /** 广告 SDK 是否已初始化完成 */
    @Volatile
    var adSdkReady = false
        private set

    fun register(provider: IBasicIProvider?, id: Int) {
        if (provider == null || provider === hostProvider) {
            providers.remove(id)
        } else {
            providers[id] = provider
        }
    }

    fun getProvider(): IBasicIProvider = hostProvider

    fun getVipService(): IVipService = vipService

    fun getAppStateService(): IAppStateService = appStateService

    fun getActivityService(): ActivityService = activityService

    /** 页面服务：启动页只做转发，不算进页面栈 */
    class ActivityService {
        /** 启动页的名字，写法同 Activity.getLocalClassName() */
        fun getActivityName(): String =
            LaunchActivity::class.java.name.removePrefix(AppHelper.getApplication().packageName + ".")
    }

    /** 调试时切换的网络、调试参数 */
    class Registry private constructor() {
        private val netComponent = NetComponent()
        private val debugComponent = DebugComponent()

        fun getNetComponent() = netComponent
        fun getDebugComponent() = debugComponent

        companion object {
            private val INSTANCE = Registry()

            @JvmStatic
            fun getInstance() = INSTANCE
        }
    }

    class NetComponent {
        fun updateServer(server: String) {
            ServerSwitcher.getInstance().setServer(server)
        }
    }

    class DebugComponent {
        /** 调试时设置的缓存大小 */
        @Volatile
        var debugValue = 0
            private set

        fun applyDebugValue(value: Int, key: String?, extra: String?) {
            debugValue = value
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComponentProvider()

        val instance: ComponentProvider
            @JvmName("instance") get() = INSTANCE

        @JvmStatic
        fun getInstance(): ComponentProvider = INSTANCE

        @JvmStatic
        fun get(): ComponentProvider = INSTANCE
    }
}
