/*
 * Builds news pages through the content SDK's widget factory and tags each with the config's
 * content position id as its scene. One method builds a tabbed page across channels and the other
 * a page for one channel category. Each call makes a new widget and returns its fragment.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.telmeno.core.contentsdk.base.model.ContentConfig

/**
 * 资讯页：内容位的多频道新闻页与单频道新闻页，由穿山甲内容 SDK 建。
 */
class SdkLoader {

    /** 内容位的新闻页（各频道分栏） */
    fun createContentFragment(contentConfig: ContentConfig): Fragment {
        val widget = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams.obtain().scene(contentConfig.contentPosId)
        )
        return widget.fragment
    }

    /** 单个频道的新闻页 */
    fun createChannelFragment(channelCategory: String, contentConfig: ContentConfig): Fragment {
        val widget = DPSdk.factory().createNewsOneTab(
            DPWidgetNewsParams.obtain().channelCategory(channelCategory).scene(contentConfig.contentPosId)
        )
        return widget.fragment
    }
}
