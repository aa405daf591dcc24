/*
 * Returns the plain View with id cover_bg_v from the item view, looked up on each call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R
import unnamed.ViewProvider

private class DramaCoverBgVProvider(private val itemView: View) : ViewProvider<View> {

    override fun invoke(): View = itemView.findViewById(R.id.cover_bg_v)

}
