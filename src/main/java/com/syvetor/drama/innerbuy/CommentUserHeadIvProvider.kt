/*
 * Finds the user_head_iv ImageView inside the given item view, searching again on every invoke
 * call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R
import unnamed.ViewProvider

private class CommentUserHeadIvProvider(private val itemView: View) : ViewProvider<ImageView> {

    override fun invoke(): ImageView = itemView.findViewById(R.id.user_head_iv)

}
