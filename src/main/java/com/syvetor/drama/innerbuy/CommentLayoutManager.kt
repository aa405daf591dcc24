/*
 * Vertical linear layout manager that refuses vertical scrolling, so the enclosing page does the
 * scrolling.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** 会员页 B 的用户评论：竖排，随页面一起滚动 */
internal class CommentLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
