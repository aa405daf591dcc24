/*
 * Fills DramaInnerBuyActivity's activityPageEntry from the launching intent's extras when ARouter
 * calls inject on that activity, before the activity passes the value on to its fragment.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (`object` as DramaInnerBuyActivity).apply {
            // With no extras bundle, or no string under the key, the field keeps its current
            // value.
            activityPageEntry = intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.activityPageEntry) ?: this.activityPageEntry
        }
    }
}
