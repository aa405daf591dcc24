/*
 * Posts a VersionInfo event on the default EventBus only when the result is false; true and null
 * results do nothing.
 */
package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback
import unnamed.VersionInfo

// 结果为 false 时发送事件
class LoginStatusCallback : ResultCallback<Boolean>() {
    override fun onResult(bean: Boolean?) {
        bean?.apply {
            if (!this) {
                EventBus.getDefault().post(VersionInfo(false, "", 0, ""))
            }
        }
    }

}
