/*
 * A dialog with open and close buttons: each click stores the caller's matching runnable and
 * dismisses, and callDismiss runs that runnable after the base dismissal. A runnable that is still
 * null when clicked leaves that button only closing the dialog.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaOverDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    override fun init() {
        super.init()
        // Back presses and outside taps are disabled, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener { view ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    // Runs the action chosen by the clicked button after the dialog is gone
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    private var runnable: Runnable? = null

}
