/*
 * Shows a drama's episodes as a three-column grid, marks the episode whose index equals
 * currentIndex, and passes taps back through onItemClickListener. Nothing is built until
 * DramaDataCenter.primaryListener.refreshForced calls back with its flag. That callback then
 * creates the adapter from currentIndex and the flag, fills it with episodes, and attaches
 * spacing, the grid layout and the adapter. currentIndex and episodes are read at that moment, so
 * they need to be set before the callback runs.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment: LayoutBaseFragment() {

    /**
     * Compared with each episode's index in the adapter, and copied into the adapter when it is
     * built, so changing it later does not affect a grid already shown.
     */
    var currentIndex: Int? = null
    private var memberUserWhetherItWorks: Boolean = false

    var onItemClickListener: ((DramaInfo.Episode?) -> Unit)? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    var episodes: List<DramaInfo.Episode>? = null

    override fun layoutResID(): Int = R.layout.gz_fragment_tab_episode_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        // Each time this callback runs it adds another item decoration and replaces the adapter,
        // and the grid stays empty until it first runs.
        DramaDataCenter.primaryListener.refreshForced { memberUserWhetherItWorks: Boolean ->
            this.memberUserWhetherItWorks = memberUserWhetherItWorks
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, this.memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // The span count of 3 matches the GridLayoutManager below, and all four spacing values
            // use the same gz_dp_8 size.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3, DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8)
                )
            )
            // The position indexes the fragment's episodes list directly, which is the list given
            // to setNewData. If episodes is null, the listener receives null.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.let { it[position] })
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }

    }

    /**
     * Both values are fixed for the adapter's lifetime and decide how each cell is styled in
     * convert.
     */
    class TabEpisodePageAdapter(val currentIndex: Int? , val memberUserWhetherItWorks: Boolean)
        : BaseQuickAdapter<DramaInfo.Episode?, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        override fun convert(holder: BaseViewHolder, item: DramaInfo.Episode?) {
            // A null item binds nothing, so the holder keeps whatever it showed before.
            item?.run {
                // When episodeTitle is null, the title view is left unchanged.
                episodeTitle?.run {
                    holder.setText(R.id.tv_title, this)
                }
                // The current episode gets the select background. Every other cell gets the unlock
                // background, and its text color comes from the first of these that holds: the
                // flag is true, the episode isLock, or neither.
                if (index == currentIndex){
                    holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item)
                    holder.setTextColor(R.id.tv_title, Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } else {
                    if (memberUserWhetherItWorks) {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    } else if (isLock) {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    } else {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    }
                }
            }

        }
    }

}
