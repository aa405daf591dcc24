/*
 * Finds the goods_origin_price_tv TextView inside the given item view, searching again on every
 * invoke call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.ViewProvider

private class GoodsOriginPriceTvProvider(private val itemView: View) : ViewProvider<TextView> {

    override fun invoke(): TextView = itemView.findViewById(R.id.goods_origin_price_tv)

}
