/*
 * Looks up cover_riv in the item view as a RoundImageView on each call; a view of another type
 * under that id throws ClassCastException.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import unnamed.ViewProvider

private class DramaCoverRivProvider(private val itemView: View) : ViewProvider<RoundImageView> {

    override fun invoke(): RoundImageView = itemView.findViewById(R.id.cover_riv)

}
