/*
 * Passes display text for a fetched balance to the dealShowBalance callback. The data center
 * builds that text from the balance info and convertBalance, and a fixed decoded string stands in
 * when convertBalance has no characters.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo.BalanceInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback

/**
 * convertBalance 非空时回调换算后的结果，否则回调固定字符串
 */
internal class BalanceConvertCallback(
    private val convertBalance: String,
    private val dealShowBalance: DataCallback<String, Unit>,
    private val dataCenter: DramaDataCenter,
) : DataCallback<BalanceInfo, Unit> {

    override fun invoke(balanceInfo: BalanceInfo) {
        // TextUtils.isEmpty only checks for null or zero length, so a value made only of spaces
        // still goes to buildKey.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.buildKey(balanceInfo, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
