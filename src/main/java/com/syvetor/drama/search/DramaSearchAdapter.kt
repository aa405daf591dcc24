/*
 * Shows drama search results in a RecyclerView, one row each with cover, title, description and
 * episode count, and opens the player when a row is tapped. Callers replace the rows through
 * setNewData or clearData. They set mSearchKey, needSpannableString and adapterModuleName
 * beforehand, because rows read them only when bound. The adapter also tracks live holders in
 * pageItemViewHolder so that onScrollStop and onResume reach every holder created or bound and not
 * yet recycled.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

/**
* @des：短剧搜索结果列表适配器
**/
class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * Contents are copied in by setNewData, so the caller's list is never kept or changed here.
     */
    private var mList = mutableListOf<DramaInfo>()

    /**
     * Highlighted in titles when needSpannableString is true, and always passed to the player on
     * tap.
     */
    var mSearchKey = ""

    var adapterModuleName = ""

    /**
     * Clears, copies and refreshes every row; an empty newList still triggers the redraw so old
     * rows disappear.
     */
    fun setNewData(newList: List<DramaInfo>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike setNewData, this skips the refresh when the list is already empty.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    var needSpannableString = false

    /**
     * Holders join on create or bind and leave on recycle; calls forwarded by onScrollStop and
     * onResume go to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    var recyclerViewOnScrollStateChangedLastState: Int = -1
    var recyclerView: RecyclerView? = null

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val dramaHolder = SearchHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false))
        pageItemViewHolder.add(dramaHolder)
        // Only the value held now is copied, so setting recyclerView later does not reach holders
        // already created.
        dramaHolder.recyclerView = recyclerView
        return dramaHolder
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position], position)
        // Removing before adding keeps a single entry per holder, since onCreateViewHolder already
        // added it.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy { itemView.findViewById(R.id.cover_riv) }
        val titleTv: TextView by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView by lazy { itemView.findViewById(R.id.desc_tv) }
        val totalNoTv: TextView by lazy { itemView.findViewById(R.id.total_no_tv) }
        val goToWatchTv: TextView by lazy { itemView.findViewById(R.id.go_to_watch_tv) }

        override fun onBind(dramaInfo: DramaInfo, position: Int) {
            super.onBind(dramaInfo, position)
            moduleName = adapterModuleName
            // Order is one-based: position 0 is reported as 1, the same value used for tracking
            // and launch.
            moduleOrder = position + 1
            coverRiv.apply {
                CoverImageLoader.loadImage(itemView.context, this, dramaInfo.gzdpDrama.coverImage)
            }
            val titleStr: String = dramaInfo.gzdpDrama.title
            if (needSpannableString) {
                // Case-sensitive and first match only: title "ABCB" with key "B" highlights index
                // 1 up to 2. An empty key gives index 0 and a zero-length span.
                val startIndex = titleStr.indexOf(mSearchKey)
                if (startIndex == -1) {
                    titleTv.text = titleStr
                } else {
                    val spannableString = SpannableString(titleStr)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
                        startIndex,
                        startIndex + mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            } else {
                titleTv.text = titleStr
            }
            descTv.text = dramaInfo.gzdpDrama.description
            // Status 0 picks one fixed suffix; any other status picks another one followed by the
            // episode total.
            val totalStatus = if (dramaInfo.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaInfo.gzdpDrama.episodeTotal + ""
            totalNoTv.text = "" + dramaInfo.gzdpDrama.episodeTotal + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + totalStatus
            // Replaced on every bind, so a recycled row captures its current dramaInfo and
            // position, not stale ones.
            itemView.setOnClickListener {
                EventTracker.trackSimple(dramaInfo, adapterModuleName, position + 1)
                it?.apply {
                    // The numeric dramaId is converted to a string for the launch call.
                    DramaPlayActivity.launchDrama(dramaInfo.gzdpDrama.dramaId.toString(), adapterModuleName, position + 1, mSearchKey, context)
                }
            }
        }
    }
}
