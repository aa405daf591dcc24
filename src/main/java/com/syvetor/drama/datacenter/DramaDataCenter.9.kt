package com.syvetor.drama.datacenter

import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalMath
import com.syvetor.vipgift.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode

class DramaDataCenter {

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val MAX_RETRY_COUNT = 2

        private val sharedInstance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return sharedInstance
        }
    }

    private var dramaList = mutableListOf<UserInfo.WithdrawInfo>()
    private var dramaInfo: UserInfo.BalanceInfo? = null
    private var currentDrama2: UserInfo.ConfigInfo? = null
    private var pageIndex: Int? = null
    private var currencyCode: String? = null
    private var actionLogs = mutableListOf<UserInfo.ViewDramaDetail>()

    fun fetchRate(path: String, mm: (String) -> Unit) {
        loadSavedInfo { info -> mm(convertAmountDirect(info, path)) }
    }

    /**
     * @param path balance
     * @param mm 回调
     */
    fun fetchRateRetry(path: String, mm: (String) -> Unit) {
        loadSavedInfo { info -> mm(convertAmount(info, path)) }
    }



    /**
     *
     * @param info 数据
     * @param balance 余额
     */
    private fun convertAmount(info: UserInfo.BalanceInfo, balance: String): String {
        var amount = balance
        val code = currencyCode
        if (code == null || !code.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return amount
        }
        val configId = info.userWithdrawInfo?.configId
        if (configId != null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
            info.withdrawRatioConfigs?.forEachIndexed { _, item ->
                if (item != null && item.configId == configId) {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item)
                    val ratio = BigDecimal(item.cashbackRatio).multiply(BigDecimal(0.01))
                    val ratio2 = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01))
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio2)
                    currentDrama2?.let { config ->
                        val minCurrency = DecimalMath.divideDefaultString(config.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (DecimalMath.isGreaterThan(amount, minCurrency)) {
                            // keep amount
                        } else {
                            amount = minCurrency
                        }
                    }
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount)
                    var cashFen = BigDecimal(amount).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashFen)
                    currentDrama2?.let { config ->
                        if (DecimalMath.isGreaterThan(cashFen, config.maxBalanceAward)) {
                            cashFen = config.maxBalanceAward
                        }
                    }
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashFen)
                    val result = BigDecimal(cashFen).divide(ratio2, 4, RoundingMode.HALF_UP).toString()
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                    return DecimalMath.formatNumericString(result)
                }
            }
        }
        return amount
    }

    /**
     * @param info 数据
     * @param balance 余额
     */
    private fun convertAmountDirect(info: UserInfo.BalanceInfo, balance: String): String {
        val code = currencyCode
        if (code != null && code.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = info.userWithdrawInfo?.configId
            if (configId != null) {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                info.withdrawRatioConfigs?.forEachIndexed { _, item ->
                    if (item != null && item.configId == configId) {
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item)
                        val ratio = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01))
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                        val result = DecimalMath.divideScaled(balance, ratio.toString(), 4).toString()
                        val formatted = DecimalMath.formatNumericString(result)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                        return formatted
                    }
                }
            }
        }
        return DecimalMath.formatNumericString(balance)
    }

}
