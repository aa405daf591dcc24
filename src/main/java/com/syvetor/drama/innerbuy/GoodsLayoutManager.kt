/*
 * Three-column grid layout manager that cannot scroll vertically by itself. The typealias gives it
 * a second name.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** 会员页 B 的商品：三列网格，随页面一起滚动 */
internal class GoodsLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean = false
}

/** 会员页 A 这样叫它 */
internal typealias InnerBuyGoodsLayoutManager = GoodsLayoutManager
