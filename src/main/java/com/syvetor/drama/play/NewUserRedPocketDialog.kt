/*
 * Shows a non-cancelable new-user red packet dialog and, on dismissal, reports where its red
 * packet image sits in the window. The go and close buttons each store one of the base class
 * callbacks in pendingCallback before dismissing. callDismiss then measures the image and passes
 * its rect to that callback. onStart fills the reward texts from rewardInfo, and onAfterShow plays
 * the balance view's fly animation toward the image inside flAni when redPocketInfo is set.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.model.AwardResult
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 新人红包*/
class NewUserRedPocketDialog(activity: Activity) :
    RedPocketDialogBase(activity) {

    private var container: ViewGroup? = null
    private var ivTitle: ImageView? = null
    private var ivRedPocket: ImageView? = null
    private var tvExpNum: TextView? = null
    private var tvExpUnit: TextView? = null
    private var tvBalanceDesc: TextView? = null
    private var tvGo: TextView? = null
    private var flAni: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    var goButtonShown = true
    /**
     * Last measured red packet rect as [left, top, width, height] in window coordinates; written
     * by onAfterShow and callDismiss, and null when the view had no size.
     */
    private var targetRect: IntArray? = null
    /**
     * Set by whichever button is pressed; it stays null if the dialog is dismissed any other way,
     * so no callback runs.
     */
    private var pendingCallback: ((IntArray?, IntArray?) -> Unit)? = null
    var rewardInfo: AwardResult? = null  // 奖励信息


    override fun getLayoutResource() = R.layout.gz_drama_new_user_red_pocket_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        ivTitle = findViewById(R.id.iv_title)
        ivRedPocket = findViewById(R.id.iv_red_pocket)
        tvExpNum = findViewById(R.id.tv_exp_num)
        tvExpUnit = findViewById(R.id.tv_exp_unit)
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)

        tvGo = findViewById<TextView>(R.id.iv_go)?.apply {
            setOnClickListener {
                pendingCallback = showCallback
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose?.setOnClickListener {
            closeAndDismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)?.apply {
            setAnimationEnabled(false)
        }
        flAni = findViewById(R.id.fl_ani)
    }

    // 统一处理关闭逻辑
    private fun closeAndDismiss() {
        pendingCallback = dismissCallback
        dismiss()
    }


    override fun onStart() {
        super.onStart()
        //红包时的处理
        rewardInfo?.let { info ->
            tvExpNum?.text = "+${info.title}"
            tvExpUnit?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        }

        // goButtonShown only picks which of two labels the go button gets; nothing here changes
        // its visibility.
        if (goButtonShown) {
            tvGo?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        } else {
            tvGo?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        }
    }


    /**
     * 用来获取 View 在窗口中的坐标 */
    private fun getViewRect(view: View): IntArray? {
        val arr = IntArray(2)
        // Returns null until the view has a size; e.g. a 200x160 view at window point (40, 300)
        // gives [40, 300, 200, 160].
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(arr)
            intArrayOf(arr[0], arr[1], view.width, view.height)
        } else null
    }

    override fun callDismiss() {
        // 获取 targetView 的位置和大小
        ivRedPocket?.let { targetRect = getViewRect(it) }
        pendingCallback?.invoke(targetRect, null)
        super.callDismiss()
    }


    override fun onAfterShow() {
        super.onAfterShow()
        ivRedPocket?.let { iv ->
            targetRect = getViewRect(iv)
            val info = redPocketInfo
            if (info != null) {
                flAni?.let {
                    balanceView?.playFlyAnimation(it, null, targetRect, info)
                }
            }
        }
    }


}
