/*
 * Function object that finds the cover_riv RoundImageView in the item view on each invocation and
 * returns null if it is missing.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverRiv(private val itemView: View) : () -> RoundImageView? {
    override fun invoke(): RoundImageView? =
        itemView.findViewById<RoundImageView>(R.id.cover_riv)
}
