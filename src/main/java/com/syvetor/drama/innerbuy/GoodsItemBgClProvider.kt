/*
 * Finds the item_bg_cl ConstraintLayout inside the given item view, searching again on every
 * invoke call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R
import unnamed.ViewProvider

private class GoodsItemBgClProvider(private val itemView: View) : ViewProvider<ConstraintLayout> {

    override fun invoke(): ConstraintLayout = itemView.findViewById(R.id.item_bg_cl)

}
