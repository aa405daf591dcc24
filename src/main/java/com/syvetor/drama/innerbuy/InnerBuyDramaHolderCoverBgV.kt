/*
 * Function object that looks up cover_bg_v in the item view on each call and returns null when it
 * is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverBgV(private val itemView: View) : () -> View? {
    override fun invoke(): View? =
        itemView.findViewById<View>(R.id.cover_bg_v)
}
