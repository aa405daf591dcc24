/*
 * Adds an optional trailing "case number" row to a drama grid. When the config flag is on,
 * checkCaseNumberItemAdd appends a placeholder DramaInfo to mDramaList.
 * getRecyclerViewItemViewType then reports the last position as the case-number type, and
 * getGridLayoutManager makes that same position span the full row. An adapter can use
 * isHolderTypeCaseNumber and getDramaCaseNumberHolder to build that row, and its holder fills in
 * text from StatsHelper when bound. Real items must be added first, because both lookups treat
 * whatever entry is last as the case-number row.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.StatsHelper
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * added case number item view
 */
abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomePresenter>(),
    DramaListCallback {

    /**
     * Shared backing list for the adapter; with the flag on, its last element is the placeholder
     * row.
     */
    val mDramaList = mutableListOf<DramaInfo>()

    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * Call once, after the real items are added; each call appends another empty DramaInfo, and
     * only the final one gets the case-number type.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentProvider.instance().config().isCaseNumberEnabled) {
            mDramaList.add(DramaInfo())
        }
    }

    /**
     * when case number enable, added last recycler item for case number
     * @param position recycler item position
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        // Example: with 5 entries (4 dramas plus the placeholder), position 4 returns
        // holderTypeCaseNumber and positions 0–3 return holderTypeDefault; an empty list never
        // yields the case-number type.
        return if (ComponentProvider.instance().config().isCaseNumberEnabled) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else holderTypeDefault
        } else holderTypeDefault
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        return DramaCaseNumberHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gz_drama_holder_home_detail_case_number,
                parent,
                false
            )
        )
    }

    /**
     * update case number item
     */
    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Looked up once per holder; the safe call below skips the update when the id is not
         * found.
         */
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(item: DramaInfo, position: Int) {
            super.onBind(item, position)
            // Text and click listener are set only inside the loadCaseNumber callback, so the row
            // stays unfilled until it delivers a value; each bind sets the listener again.
            StatsHelper.instance().loadCaseNumber {
                caseNumberTv?.apply {
                    text = buildString {
                        append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        append(it)
                        append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    setOnClickListener { view ->
                        StatsHelper.instance().reportCaseNumberClick()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
        }
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentProvider.instance().config().isCaseNumberEnabled) {
            // Example: spanCount 3 with 7 entries gives position 6 all 3 columns and every other
            // position 1; the lookup reads mDramaList at layout time, so it follows later list
            // changes.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                        gridLayoutManager.spanCount
                    } else 1
                }
            }
        }
        return gridLayoutManager
    }
}
