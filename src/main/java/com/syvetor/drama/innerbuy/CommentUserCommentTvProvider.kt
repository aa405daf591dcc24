/*
 * Finds the user_comment_tv TextView inside the given item view, searching again on every invoke
 * call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.ViewProvider

private class CommentUserCommentTvProvider(private val itemView: View) : ViewProvider<TextView> {

    override fun invoke(): TextView = itemView.findViewById(R.id.user_comment_tv)

}
