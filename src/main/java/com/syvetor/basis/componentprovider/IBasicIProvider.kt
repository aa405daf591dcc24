package com.syvetor.basis.componentprovider

import com.syvetor.basis.componentprovider.push.IPushService
import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject

/** 组件向 ComponentProvider 注册的基础 provider：宿主提供的各项服务。 */
interface IBasicIProvider {
    fun getAdSdkProvider(): AdSdkProvider
    fun getStatisticsProvider(): StatisticsProvider
    fun getDebugProvider(): DebugProvider

    /** 宿主的服务（见 HostServices） */
    fun getAccount(): HostServices.Account = HostServices.ACCOUNT
    fun getConfig(): HostServices.Config = HostServices.CONFIG
    fun getUserInfo(): HostServices.UserInfo = HostServices.USER_INFO
    fun getStats(): HostServices.Stats = HostServices.STATS
    fun getDeviceInfo(): HostServices.DeviceInfo = HostServices.DEVICE_INFO
    fun getServices(): HostServices.Services = HostServices.SERVICES
    fun getTracker(): HostServices.Tracker = HostServices.TRACKER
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
