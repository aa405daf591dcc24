/*
 * Passes display text for a fetched rebate to dealShowFanli. The data center's resolveKey does the
 * conversion, and a fixed decoded string is passed when convertFanli has no characters.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo.BalanceInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback

/**
 * convertFanli 非空时回调换算后的返利结果，否则回调固定字符串
 */
internal class FanliConvertCallback(
    private val convertFanli: String,
    private val dealShowFanli: DataCallback<String, Unit>,
    private val dataCenter: DramaDataCenter,
) : DataCallback<BalanceInfo, Unit> {

    override fun invoke(balanceInfo: BalanceInfo) {
        // Only zero length or null counts as empty here, so whitespace-only input still reaches
        // resolveKey.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(dataCenter.resolveKey(balanceInfo, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
