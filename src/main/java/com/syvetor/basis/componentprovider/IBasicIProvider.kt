/*
 * Declares what the host gives components. Three providers are abstract: ad SDK, statistics and
 * debug. The others are default getters that build HostServices pieces. Account and user info both
 * cast the IUserService found through ServiceLocator to UserService. Stats flushes the
 * StatsDispatcher, device info initializes TongdunIdProvider with the application, and the tracker
 * registers an ActivityTracker. Config, module services and push return the shared HostServices
 * objects.
 */
package com.syvetor.basis.componentprovider

import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.utils.AppHelper
import com.telmeno.core.adcore.core.UserService
import com.telmeno.core.base.services.IUserService
import com.telmeno.core.base.services.ServiceLocator
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.StatsDispatcher
import unnamed.TongdunIdProvider

/** 组件向 ComponentProvider 注册的基础 provider：宿主提供的各项服务。 */
interface IBasicIProvider {
    fun getAdSdkProvider(): AdSdkProvider
    fun getStatisticsProvider(): StatisticsProvider
    fun getDebugProvider(): DebugProvider

    /**
     * 宿主的服务（接口见 HostServices）：账号与用户信息是用户模块的服务（UserService），统计上报是统计缓存的整批上传，
     * 设备信息是同盾设备标识的采集，埋点是页面跟踪（ActivityTracker）；模块服务与推送为空。
     */
    fun getAccount(): HostServices.Account = ServiceLocator.get(IUserService::class.java) as UserService
    fun getConfig(): HostServices.Config = HostServices.CONFIG
    fun getUserInfo(): HostServices.UserInfo = ServiceLocator.get(IUserService::class.java) as UserService
    /**
     * Each call builds a new lambda; the flush runs only when reportStats is invoked.
     */
    fun getStats() = HostServices.Stats { StatsDispatcher.getInstance(AppHelper.getApplication()).flush() }
    fun getDeviceInfo() = HostServices.DeviceInfo { TongdunIdProvider.initialize(it) }
    fun getServices(): HostServices.Services = HostServices.SERVICES
    /**
     * Every init call registers one more ActivityTracker, so calling it twice tracks each activity
     * twice.
     */
    fun getTracker() = HostServices.Tracker { it.registerActivityLifecycleCallbacks(ActivityTracker()) }
    fun getPush(): IPushService = HostServices.PUSH

    /** 广告 SDK 的状态 */
    interface AdSdkProvider {
        fun notifyReady()
    }

    /** 统计埋点 */
    interface StatisticsProvider {
        fun onEvent(event: String, properties: JSONObject?)
    }

    /** 调试面板 */
    interface DebugProvider {
        fun getDebugModel(): DebugModel?
    }
}
