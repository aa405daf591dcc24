package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaComponent
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaModel
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.MainThreadDispatcher

class DramaDataCenter {

    private var totalTimes = 0
    private var records: List<DramaModel.Record>? = null
    private var accountInfo: DramaModel.Account? = null
    private var ksDramaComponent: KsDramaComponent? = null
    private var currentDrama: DramaInfo? = null
    private var stageInfo: DramaModel.Stage? = null
    private var remainingTimes = 0
    private var pendingIndex: Int? = null
    private var taskList: List<DramaModel.TaskItem>? = null

    companion object {
        const val MODE_COMPARE = 2
        const val MODE_NORMAL = 1

        private val instance: DramaDataCenter by lazy { DramaDataCenter() }

        fun get(): DramaDataCenter {
            return instance
        }
    }

    // Keeps the task list in memory and writes the raw array into the stored config
    private fun saveTaskList(list: List<DramaModel.TaskItem>?, array: JSONArray?) {
        if (list != null) {
            taskList = list
            if (array != null) {
                val query = JSONObject()
                query.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val configStr = ConfigStore2.getConfigValue(query)
                if (configStr != null) {
                    try {
                        val config = JSONObject(configStr)
                        config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        val update = JSONObject()
                        update.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        update.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
                        ConfigStore2.putConfigValue(update)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun saveTimes(remaining: Int, total: Int) {
        this.remainingTimes = remaining
        totalTimes = total
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val configStr = ConfigStore2.getConfigValue(query)
        if (configStr != null) {
            try {
                val config = JSONObject(configStr)
                config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.remainingTimes)
                config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), totalTimes)
                val update = JSONObject()
                update.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                update.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
                ConfigStore2.putConfigValue(update)
            } catch (e: Exception) {
            }
        }
    }

    // -1 means no level was sent
    private fun selectLevel(levelId: Int) {
        if (levelId != -1) {
            val account = accountInfo
            if (account != null) {
                account.current?.let {
                    account.current.id = levelId
                    account.levels?.let { levels ->
                        levels.forEachIndexed { _, level ->
                            if (level != null && levelId == level.id) {
                                account.current.primaryValue = level.primaryValue
                                account.current.secondaryValue = level.secondaryValue
                            }
                        }
                    }
                    val query = JSONObject()
                    query.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val configStr = ConfigStore2.getConfigValue(query)
                    if (configStr != null) {
                        try {
                            val config = JSONObject(configStr)
                            config.put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                JSONObject(JSON.toJSONString(accountInfo))
                            )
                            val update = JSONObject()
                            update.put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            update.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
                            ConfigStore2.putConfigValue(update)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    private fun updateBalance(balance: Double?, extraValue: Double?) {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val configStr = ConfigStore2.getConfigValue(query)
        val config = JSONObject(configStr)
        val accountJson = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val account = accountInfo
        if (account != null && balance != null) {
            account.balance = balance
            accountJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account.balance)
            account.balanceText = formatBalance(account, balance.toString())
            accountJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account.balanceText)
        }
        config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), accountJson)
        val update = JSONObject()
        update.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        update.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
        ConfigStore2.putConfigValue(update)
    }

    fun requestDramaData(
        drama: DramaInfo,
        dramaId: Long,
        index: Int,
        type: Int,
        source: String,
        extra: String,
        count: Int,
        onSuccess: ((Int) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
    ) {
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        )
        DramaApi.get().requestData(dramaId, index, type, source, extra, count, { response: JSONObject? ->
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val value = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                saveTimes(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                selectLevel(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val stage = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        DramaModel.Stage::class.java
                    )
                    if (type == MODE_COMPARE) {
                        // Only reports success when the stage has changed since the last response
                        val lastStage = stageInfo
                        if (lastStage != null) {
                            if (lastStage.stageId == stage.stageId) {
                                MainThreadDispatcher.post {
                                    onFail?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                            } else {
                                MainThreadDispatcher.post { onSuccess?.invoke(value) }
                            }
                        }
                    } else {
                        MainThreadDispatcher.post { onSuccess?.invoke(value) }
                    }
                    updateStage(
                        stage,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                saveTaskList(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        DramaModel.TaskItem::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                updateDrama(drama)
            } else {
                MainThreadDispatcher.post {
                    onFail?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // Without data the remaining times go down by one, never below zero
                val remaining = remainingTimes - 1
                saveTimes(if (remaining >= 0) remaining else 0, totalTimes)
            }
        }, { error: VolleyError? ->
            MainThreadDispatcher.post { onFail?.invoke(error?.message.orEmpty()) }
        })
    }
}
