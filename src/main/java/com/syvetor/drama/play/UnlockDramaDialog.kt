/*
 * Shows a modal dialog about unlocking an episode, with open, close and member buttons. Open and
 * close each store their caller-supplied Runnable and dismiss the dialog, and callDismiss runs the
 * stored action after dismissal. The member button runs gotoMemberRunnable right away and leaves
 * the dialog open. show(dramaInfo, episode, style) sets the fields that getLayoutResource and
 * onStart read before it displays the dialog.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Looked up on first use, so it resolves against whichever layout style selected. It is null
     * if that layout lacks the id.
     */
    private val tvUnlockitle: TextView? by lazy { findViewById(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById(R.id.iv_lottie_animation_view) }

    /**
     * Holds the action that callDismiss runs. It is set only by the open and close clicks.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null

    private var dramaItem: DramaInfo? = null
    private var episode: DramaInfo.Episode? = null

    // selects the dialog layout: 2 and 3 use their own layouts, anything else the default one
    private var style = 1

    override fun getLayoutResource(): Int {
        return when(style){
            2 -> R.layout.gz_drama_un_lock_drama_dialog2
            3 -> R.layout.gz_drama_un_lock_drama_dialog3
            else -> R.layout.gz_drama_un_lock_drama_dialog
        }

    }

    override fun init() {
        super.init()
        // Back and outside touches cannot close the dialog, so only the open and close buttons
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        findViewById<View>(R.id.iv_open)?.setOnClickListener{
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            // Clearing the stored action means a later dismissal runs nothing unless open or close
            // sets it again.
            runnable = null
            gotoMemberRunnable?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A null episode value is shown as the text "null".
        DramaDataCenter.primaryListener.getCurrentEpisode { it: Int? ->
            tvUnlockitle?.text = "$it"
        }
    }

    override fun onStart() {
        super.onStart()
        var title = dramaItem?.title
        // Titles longer than 8 characters keep their first 7 and get a decoded suffix, so a
        // 10-character title shows 7 characters. A null title counts as length 0 and prints as
        // "null".
        if(title?.length?:0 > 8){
            title = "${title?.substring(0, 7)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        }
        tvTitleContent?.text = "$title ${episode?.episodeTitle}"
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base dismissal, so the chosen action happens once the dialog has closed.
        runnable?.run()
    }

    fun show(dramaInfo: DramaInfo?, episode: DramaInfo.Episode?, style: Int){
        this.dramaItem = dramaInfo
        this.episode = episode
        this.style = style
        show()
    }



}
