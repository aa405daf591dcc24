package com.syvetor.basis.componentprovider

import com.telmeno.core.debugtools.model.DebugModel
import org.json.JSONObject

/** 组件向 ComponentProvider 注册的基础 provider：宿主提供的各项服务。 */
interface IBasicIProvider {
    fun getAdSdkProvider(): AdSdkProvider
    fun getStatisticsProvider(): StatisticsProvider
    fun getDebugProvider(): DebugProvider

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
