/*
 * Shared base of red packet dialogs: it holds the welfare data for the fly animation and the two
 * callbacks that subclasses choose between when dismissing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColorDialog2
import com.syvetor.drama.model.WelfareData

abstract class RedPocketDialogBase(activity: Activity) :
    NavBarColorDialog2(activity, R.style.drama_common_animation_dialog2) {
    var redPocketInfo: WelfareData? = null
    var showCallback: ((IntArray?, IntArray?) -> Unit)? = null
    var dismissCallback: ((IntArray?, IntArray?) -> Unit)? = null
}
