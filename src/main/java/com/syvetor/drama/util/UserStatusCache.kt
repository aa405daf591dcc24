/*
 * Caches user-status answers from DramaDataCenter.primaryListener in memory and answers from the
 * cached value once a first reply is stored. Until that reply arrives, every call starts its own
 * fetch. whenStatusCode and whenVipAndType both store the balance reply's code in statusCode, so a
 * fetch by either one fills what whenStatusCode reads.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.AppSettings

object UserStatusCache {
    var loggedIn: Boolean? = null
    var vipStatus: Boolean? = null
    /**
     * -1 means no code has been fetched yet; codes 1, 2 and 3 count as true in whenStatusCode.
     */
    private var statusCode:Int =-1
    var userType:Int=0



    fun whenStatusCode(callback: (Boolean) -> Unit) {
        if(statusCode!=-1) {
            callback.invoke(statusCode == 1||statusCode==2||statusCode==3)
            return
        }
        DramaDataCenter.primaryListener.fetchBalance { _, code ->
            statusCode = code
            callback.invoke(statusCode == 1||statusCode==2||statusCode==3)
        }
    }
    fun whenLoggedIn(callback: (Boolean) -> Unit) {
        loggedIn?.let { callback.invoke(it); return }
        DramaDataCenter.primaryListener.checkVipState {
            loggedIn = it
            callback.invoke(it)
        }
    }
    fun whenVipAndType(callback: (Boolean, Int,Int) -> Unit) {
        // On a cache hit, userType and statusCode are whatever the most recent balance fetch
        // stored.
        vipStatus?.let { callback.invoke(it, userType,statusCode); return }

        DramaDataCenter.primaryListener.fetchBalance { isVip, code ->
            vipStatus = isVip
            statusCode = code
            // app key 有效时为 2，否则为 1
            userType =
                if (AppSettings.getInstance().isAppKeyValid()  ) 2
                else 1

            callback.invoke(isVip, userType,code)
        }

    }
}
