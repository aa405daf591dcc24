/*
 * Shows a non-cancelable level-up dialog with the user's current level and, when withdraw info is
 * set, the level needed and the amount it unlocks. Both buttons store a caller callback in
 * runnable and dismiss. callDismiss then calls that callback with gotoWithdrawPage, which onStart
 * sets true only when the saved level reaches the first withdraw condition. refreshWithdrawInfo
 * must be called before the dialog starts, because onStart reads withdrawInfo.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.HighlightTextUtil
import com.syvetor.drama.model.UserInfo.WithdrawInfo
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 升级弹窗
 */
class UpLevelDramaDialog : AnimationDialog {

    var activity: Activity
    private var tvTargetLevel: TextView? = null
    private var tvLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvISee: TextView? = null
    private var tvDesc: TextView? = null
    private var ivClose: View? = null

    private var withdrawInfo: WithdrawInfo? = null

    /**
     * Holds closeRunnable or iSeeRunnable depending on the button pressed; it is null when the
     * dialog closes any other way, so nothing is called.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    var closeRunnable: ((Boolean) -> Unit)? = null
    var iSeeRunnable: ((Boolean) -> Unit)? = null
    /**
     * Passed to the callback on dismissal; true means the level already meets the target.
     */
    private var gotoWithdrawPage = false

    constructor(activity: Activity) : super(activity, R.style.drama_common_animation_dialog2) {
        this.activity = activity
    }

    override fun getLayoutResource() = R.layout.up_level_drama_dialog

    override fun init() {
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        HighlightTextUtil.applyGradient(
            tvLevel, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        ivClose = findViewById(R.id.iv_close)
        ivClose?.let { it ->
            it.setOnClickListener {
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        tvISee?.let {
            it.setOnClickListener {
                runnable = iSeeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        // The level text comes from loadSavedState's callback rather than from a field, so it
        // reflects the saved state.
        DramaDataCenter.instanceLazy.loadSavedState { bean, level ->
            tvLevel?.let {
                it.text = "$level"
            }
        }
        withdrawInfo?.let { w ->
            tvTargetQian?.let {
                it.text = "${w.amount}"
            }
            DramaDataCenter.instanceLazy.loadSavedState { bean, level ->
                if (w.withdrawConditions != null && w.withdrawConditions.isEmpty()
                        .not()
                ) {
                    // Only the first condition is read; a null or empty list skips this block and
                    // leaves the target and description texts as they were.
                    w.withdrawConditions[0].let { c ->
                        tvTargetLevel?.let {
                            it.text = StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + c.targetNum
                        }
                        // A met target, e.g. level 5 against targetNum 5, marks the dialog as
                        // leading to withdrawal.
                        if (level >= c.targetNum) {
                            tvDesc?.let {
                                it.text =
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ) + w.amount + ""
                            }
                            tvISee?.let {
                                it.text = StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                )
                            }
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.let {
                                it.text =
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    )
                            }
                            gotoWithdrawPage = false
                            tvDesc?.let {

                                // The remaining levels are shown as targetNum minus level, e.g.
                                // targetNum 8 and level 5 show 3, followed by the amount.
                                it.text = StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + (c.targetNum - level) + StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + w.amount + ""
                            }
                        }


                    }

                }
            }

        }

    }

    override fun callDismiss() {
        // Passes the value the latest loadSavedState callback left; it is false if no callback has
        // set it since onStart.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    fun refreshWithdrawInfo(withdrawInfo: WithdrawInfo) {
        // Only stored here; it takes effect the next time onStart runs.
        this.withdrawInfo = withdrawInfo
    }
}
