/*
 * Holds one shared instance that keeps component providers registered by id and hands out host
 * services. The instance is reachable through INSTANCE, instance, getInstance(), get() and
 * instance(). Registered providers are read on each call: the debug provider returns the first
 * debug model any of them gives, and the app-state service fans out to those implementing
 * IAppStateService. getThirdGGSdkService picks the first registered provider that implements
 * IThirdGGSdkService. Other services are built once with the instance, on first use where lazy, or
 * come from HostServices. Components must be registered before getThirdGGSdkService, getDpProvider
 * or drawService are used.
 */
package com.syvetor.basis.componentprovider

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.syvetor.basis.componentprovider.account.AccountInfo
import com.syvetor.basis.componentprovider.account.AccountService
import com.syvetor.basis.componentprovider.config.FeatureConfig
import com.syvetor.basis.componentprovider.config.bean.AdParams
import com.syvetor.basis.componentprovider.config.bean.ValidCache
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.MainService
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.storage.AdController
import com.syvetor.basis.componentprovider.storage.EngineAdController
import com.syvetor.basis.componentprovider.storage.SyhStorage
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.storage.ISyhInnerBuyService
import com.syvetor.basis.pay.InnerBuyBillingService
import com.syvetor.basis.net.ServerSwitcher
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.PreferenceStore
import com.syvetor.main.LaunchActivity
import com.telmeno.core.adcore.ad.loader.HighEcpmAdLoader
import com.telmeno.core.base.services.IUserService
import com.telmeno.core.base.services.ServiceLocator
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache
import com.telmeno.core.contentsdk.baidu.BaiduNewsService
import com.telmeno.core.debugtools.model.DebugModel
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.AppConstants
import unnamed.DataCallback
import unnamed.DramaInfo
import unnamed.ResultCallback

/**
 * 组件服务中心：各组件按 id 注册自己的 provider，业务从这里取服务。
 */
class ComponentProvider private constructor() {

    /**
     * LinkedHashMap keeps registration order, so lookups that take the first match prefer the
     * earliest registered id. Registering an id again replaces its provider but keeps its place in
     * that order.
     */
    private val providers = LinkedHashMap<Int, IBasicIProvider>()

    /** 会员服务；没有组件接管时不覆盖会员状态。 */
    private val vipService = object : IVipService {
        // Always answers null, so callers get no override; no registered provider is asked.
        override fun getVipOverride(): Boolean? = null
    }

    /** 宿主自己的服务：广告 SDK 就绪、神策埋点；调试面板由注册的组件提供。 */
    private val hostProvider = object : IBasicIProvider {
        private val adSdkProvider = object : IBasicIProvider.AdSdkProvider {
            override fun notifyReady() {
                // Sets the volatile flag; no method here sets it back to false.
                adSdkReady = true
            }
        }
        private val statisticsProvider = object : IBasicIProvider.StatisticsProvider {
            override fun onEvent(event: String, properties: JSONObject?) {
                // Passes the event name and properties unchanged to the shared SensorsDataAPI
                // tracker.
                SensorsDataAPI.sharedInstance().track(event, properties)
            }
        }
        private val debugProvider = object : IBasicIProvider.DebugProvider {
            // Asks the registered providers in registration order and returns the first non-null
            // model, or null when none gives one or none is registered. The host provider never
            // sits in the map, so this does not call itself.
            override fun getDebugModel(): DebugModel? =
                providers.values.firstNotNullOfOrNull { it.getDebugProvider().getDebugModel() }
        }

        override fun getAdSdkProvider() = adSdkProvider
        override fun getStatisticsProvider() = statisticsProvider
        override fun getDebugProvider() = debugProvider
    }

    /** 前后台切换交给实现了 IAppStateService 的已注册组件与宿主壳的业务服务；有一个不允许跳转即不跳转。 */
    private val appStateService = object : IAppStateService {
        // True as soon as one component blocks navigation, and false when no registered provider
        // implements IAppStateService. The business service is not asked here.
        override fun isNavigationBlocked() = stateServices().any { it.isNavigationBlocked() }
        override fun onAppForeground() {
            // Registered components are told first, then the business service if one has been set.
            stateServices().forEach { it.onAppForeground() }
            mainBusinessService?.onAppForeground()
        }
        override fun onAppBackground() {
            stateServices().forEach { it.onAppBackground() }
            mainBusinessService?.onAppBackground()
        }
        // Filtered again on each call, so components registered later are included.
        private fun stateServices() = providers.values.filterIsInstance<IAppStateService>()
    }

    private val activityService = ActivityService()

    /** 广告 SDK 是否已初始化完成 */
    @Volatile
    private var adSdkReady = false

    /**
     * Registering null or the host provider itself removes whatever sits under that id, which
     * keeps the host provider out of the map. Any other provider replaces the one under the same
     * id. Example: register(a, 1) then register(b, 1) leaves only b under 1, and register(null, 1)
     * then empties it.
     */
    fun register(provider: IBasicIProvider?, id: Int) {
        if (provider == null || provider === hostProvider) {
            providers.remove(id)
        } else {
            providers[id] = provider
        }
    }

    /**
     * Returns the host's own provider, never a registered one.
     */
    fun getProvider(): IBasicIProvider = hostProvider

    fun getPushService(): IPushService = HostServices.PUSH

    fun getModuleService(): HostServices.Services = HostServices.SERVICES

    /** 宿主的基础配置（设备标识等） */
    fun getBaseService(): HostServices.Config = HostServices.CONFIG

    fun getVipService(): IVipService = vipService

    fun getAppStateService(): IAppStateService = appStateService

    fun getActivityService(): ActivityService = activityService

    /** 页面服务：启动页只做转发，不算进页面栈 */
    class ActivityService {
        /** 启动页的名字，写法同 Activity.getLocalClassName() */
        fun getActivityName(): String =
            LaunchActivity::class.java.name.removePrefix(AppHelper.getApplication().packageName + ".")
    }

    /** 账号服务：本地保存的用户信息 */
    private val accountProvider = AccountProvider()

    fun getAccountProvider(): AccountProvider = accountProvider

    /** 同 getAccountProvider */
    fun account(): AccountProvider = accountProvider

    /**
     * Same AccountProvider object as getAccountProvider() and account().
     */
    val accountService: AccountProvider
        get() = accountProvider

    class AccountProvider : AccountService() {
        /**
         * Parses storage on every call; when nothing is stored a new empty AccountInfo is
         * returned, so the result is never null.
         */
        fun getAccount(): AccountInfo = SyhStorage.parseInfo() ?: AccountInfo()

        /**
         * Null when the stored account has no user id.
         */
        fun getUserId(): String? = getAccount().userId
    }

    /** 用户（设备）登录：有登录结果即已登录 */
    private val userService = UserService()

    fun getUserService(): UserService = userService

    class UserService {
        /**
         * Copy-on-write list, so notifyLogin can iterate while callbacks are added or removed,
         * including a callback that removes itself inside onResult.
         */
        private val loginCallbacks = CopyOnWriteArrayList<ResultCallback<Boolean>>()

        /**
         * False both when no IUserService is located and when it has no wxUserInfo.
         */
        fun isLoggedIn(): Boolean = ServiceLocator.get(IUserService::class.java)?.wxUserInfo != null

        /** 再登录一次，结果（成功 true）交给 callback，直到 removeCallback */
        fun addLoginCallback(callback: ResultCallback<Boolean>) {
            // Each call adds the callback and starts a fresh login, whose result goes to every
            // registered callback, not only this one. Adding the same callback twice makes it hear
            // each result twice.
            loginCallbacks.add(callback)
            val service = ServiceLocator.get(IUserService::class.java)
            if (service == null) {
                // Without a located IUserService every registered callback hears false at once.
                notifyLogin(false)
                return
            }
            // Success means the success lambda got a non-null value; the failure lambda reports
            // false.
            service.loginByAdHead({ notifyLogin(it != null) }, { notifyLogin(false) })
        }

        fun removeCallback(callback: ResultCallback<Boolean>) {
            loginCallbacks.remove(callback)
        }

        private fun notifyLogin(success: Boolean) {
            // Callbacks stay registered after a result; only removeCallback drops them.
            loginCallbacks.forEach { it.onResult(success) }
        }
    }

    /** 短剧内容：由短剧 SDK 组件设置，未设置时没有短剧 */
    var dramaProvider: DramaProvider = DramaProvider.NONE

    interface DramaProvider {
        /** 全部短剧 */
        fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>?, Unit>)

        /** 按 id 取短剧 */
        fun loadDramaInfos(context: Context, ids: List<Long>, callback: DataCallback<List<DramaInfo>?, Unit>)

        /** 观看历史 */
        fun getHistory(): DramaHistory

        companion object {
            /**
             * Answers every request at once on the calling thread with an empty list; getHistory
             * builds a new empty history object on each call.
             */
            @JvmField
            val NONE: DramaProvider = object : DramaProvider {
                override fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>?, Unit>) {
                    callback.invoke(emptyList())
                }

                override fun loadDramaInfos(context: Context, ids: List<Long>, callback: DataCallback<List<DramaInfo>?, Unit>) {
                    callback.invoke(emptyList())
                }

                override fun getHistory(): DramaHistory = object : DramaHistory {
                    override fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>, Unit>) {
                        callback.invoke(emptyList())
                    }
                }
            }
        }
    }

    interface DramaHistory {
        fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>, Unit>)
    }

    /** 广告服务：按参数建广告位的加载与展示，由广告引擎完成 */
    private val adProvider = AdProvider()

    fun getAdProvider(): AdProvider = adProvider

    class AdProvider {
        /**
         * Builds a new EngineAdController for each call; controllers are not shared.
         */
        fun createController(params: AdParams): AdController = EngineAdController(params)
    }

    /** 网页地址带的用户参数：产品编码和用户 id */
    private val urlParamProvider = UrlParamProvider()

    fun getUrlParamProvider(): UrlParamProvider = urlParamProvider

    inner class UrlParamProvider {
        /**
         * Example: product code p1 and user id 42 give prdId=p1&userId=42, and a missing user id
         * leaves userId with no value. Values are joined as they are, without URL encoding. This
         * is an inner class because it reads the outer accountProvider.
         */
        fun getUrlParam(): String =
            "prdId=" + AppConstants.productCode + "&userId=" + (accountProvider.getAccount().userId ?: "")
    }

    /** 内购支付服务：计费服务（替身，始终未支付） */
    private val innerBuyService: ISyhInnerBuyService = InnerBuyBillingService()

    fun getInnerBuyService(): ISyhInnerBuyService = innerBuyService

    /** 第三方内容 SDK（穿山甲短剧/内容）的启动：组件请宿主启动它，请过一次即视为就绪 */
    private val thirdSdkProvider = ThirdSdkProvider()

    fun getThirdSdkProvider(): ThirdSdkProvider = thirdSdkProvider

    /** 资讯（dp 内容）：注册的第三方内容 SDK 组件的新闻服务 */
    fun getDpProvider(): IThirdGGSdkService.NewsService = getThirdGGSdkService() as IThirdGGSdkService.NewsService

    /** 资讯服务（百度内容联盟）：审核模式资讯 tab 的频道与频道页 */
    val newsService: BaiduNewsService by lazy { BaiduNewsService() }

    /** 沉浸式视频流：注册的第三方内容 SDK 组件的视频流服务 */
    val drawService: IThirdGGSdkService.DrawService
        get() = getThirdGGSdkService() as IThirdGGSdkService.DrawService

    class ThirdSdkProvider {
        @Volatile
        private var ready = false

        /**
         * Marks ready before calling start, so start already sees isReady() as true and the flag
         * stays set even if start throws. Calling again runs start again. The flag is volatile so
         * other threads see it.
         */
        fun initDpSdk(context: Context, start: () -> Unit) {
            ready = true
            start()
        }

        fun isReady(): Boolean = ready
    }

    /** 主界面服务：启动完成后再做的事 */
    private val mainService = MainService()

    /**
     * getMainService, launchService, getService, getAppService and getLaunch all return this same
     * MainService.
     */
    fun getMainService(): MainService = mainService

    /** 同 getMainService（会员页等按启动完成排队） */
    fun launchService(): MainService = mainService

    /** 同 getMainService（首页、壳服务这样叫它） */
    fun getService(): MainService = mainService

    fun getAppService(): MainService = mainService

    /** 宿主壳的业务服务，由应用创建时设置 */
    var mainBusinessService: IMainBusinessService? = null

    /** 业务组件的网页服务（给应用内网页的 JS 接口），由应用创建时设置 */
    var webBusinessService: IWebBusinessService? = null

    /** 应用配置里的功能开关 */
    private val featureConfig = FeatureConfig()

    fun config(): FeatureConfig = featureConfig

    /** 按名字保存在本地的开关，未设置的为关 */
    private val settings = Settings()

    fun getSettings(): Settings = settings

    class Settings {
        /**
         * Reads the flag from the application's PreferenceStore on every call, defaulting to false
         * for keys never set.
         */
        fun isEnabled(key: String): Boolean = PreferenceStore.getInstance(AppHelper.getApplication()).getBoolean(key, false)
    }

    /** 本地存储：高价广告池加好的广告 */
    class Storage {
        /**
         * Lazy, so the CacheDao and its listener on HighEcpmAdLoader exist only from the first
         * getDao call; ads added before that are not recorded.
         */
        private val cacheDao by lazy { CacheDao() }

        fun getDao(): CacheDao = cacheDao
    }

    /** 高价广告池新加的广告（HighEcpmAdLoader 通知），按缓存 key 取仍在池里的 */
    class CacheDao {
        /**
         * Holds entries in the order the listener added them; getValidCaches relies on this to
         * drop the oldest.
         */
        private val caches = CopyOnWriteArrayList<ValidCache>()

        init {
            // Records one ValidCache for each ad the loader reports.
            HighEcpmAdLoader.getInstance().addCacheListener { caches.add(ValidCache(it)) }
        }

        /** 该 key 下最多 max 条，池里已用掉的不算 */
        fun getValidCaches(key: String, max: Int): List<ValidCache> {
            // valid is the pool's current count of usable ads for the key.
            val valid = BaseAdCache.getCachePool().getValidCount(key, false)
            val ofKey = caches.filter { it.key == key }
            // Recorded entries beyond the pool's count are dropped, oldest first. Example: 5
            // recorded for key k with valid 3 removes the first 2, and with valid 0 all of the
            // key's entries go.
            if (ofKey.size > valid) {
                caches.removeAll(ofKey.take(ofKey.size - valid))
            }
            // Returns at most min(max, valid) entries in ValidCache's natural order; with max 2
            // and valid 3, two come back. A negative max makes take throw.
            return caches.filter { it.key == key }.sorted().take(minOf(max, valid))
        }
    }

    /** 调试时切换的网络、调试参数 */
    class Registry private constructor() {
        private val netComponent = NetComponent()
        private val debugComponent = DebugComponent()

        fun getNetComponent() = netComponent
        fun getDebugComponent() = debugComponent

        companion object {
            /**
             * Created once when the companion loads; getInstance always returns it.
             */
            private val INSTANCE = Registry()

            @JvmStatic
            fun getInstance() = INSTANCE
        }
    }

    class NetComponent {
        fun updateServer(server: String) {
            // Hands the server to the ServerSwitcher singleton without checking the value here.
            ServerSwitcher.getInstance().setServer(server)
        }
    }

    class DebugComponent {
        /** 调试时设置的缓存大小（没有读取方，不保存） */
        fun applyDebugValue(value: Int, key: String?, extra: String?) {
        }
    }

    companion object {
        /**
         * Created when the companion object is initialized; every accessor below returns this same
         * object.
         */
        @JvmField
        val INSTANCE = ComponentProvider()

        @JvmField
        val instance = INSTANCE

        @JvmStatic
        fun getInstance(): ComponentProvider = INSTANCE

        @JvmStatic
        fun get(): ComponentProvider = INSTANCE

        @JvmStatic
        fun instance(): ComponentProvider = INSTANCE

        /** 同 getMainService（会员页 A 从这里取启动完成的通知） */
        @JvmStatic
        fun getLaunch(): MainService = INSTANCE.mainService

        /** 注册过的第三方内容 SDK 组件（应用启动时注册） */
        @JvmStatic
        fun getThirdGGSdkService(): IThirdGGSdkService =
            INSTANCE.providers.values.filterIsInstance<IThirdGGSdkService>().first()

        /** 本地存储 */
        @JvmStatic
        val storage = Storage()
    }
}
