/*
 * Shows an animated dialog that splits a drama's episodes into pages of 21, with one ViewPager2
 * page per chunk and one TabLayout tab per page. init fills the header, wires a ticket shortcut
 * that closes the dialog and routes onward through a login check, and asks DramaDataCenter for the
 * ticket count and whether the ticket group is shown. Each page fragment reports a clicked episode
 * back through onEpisodeClickListener. Cancelling the dialog reports null through that same
 * callback. showDialog builds and shows the dialog in one step.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.util.ListChunker
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntListener
import unnamed.DataCallback
import unnamed.DialogAnimations
import unnamed.ViewProvider

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaInfo,
    var onEpisodeClickListener: DataCallback<DramaInfo.Episode?, Unit>,
    var onTicketContentClickListener: ViewProvider<Unit>,
    var onTabChangeClickListener: ViewProvider<Unit>
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {


    /**
     * Created and attached once in init; because it is lateinit, reading it before init runs
     * throws.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun getLayoutResource(): Int = R.layout.gz_drama_detail_select_episode_dialog

    override fun getInAnimation(): AnimationSet {
        return DialogAnimations.createInAnimation(context)
    }

    override fun getOutAnimation(): AnimationSet {
        return DialogAnimations.createOutAnimation(context)
    }

    /**
     * Order matters here: header text, ticket row and paging data come first, then the tab pager
     * is built, and the tab-selection listener is registered only inside the later post.
     */
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }
        val tvTitle = findViewById<TextView>(R.id.drama_title)
        val tvTotal = findViewById<TextView>(R.id.drama_episode_total)
        val tvCurrentTicketCount = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayoutEpisode = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val groupTicket = findViewById<Group?>(R.id.g_tickect)
        tvTitle?.text = dramaItem.gzdpDrama.title
        // Status 0 puts the episode count before a decoded suffix; any other status puts a decoded
        // prefix before the count and ends with a fixed character.
        tvTotal?.text = if (dramaItem.gzdpDrama.status == 0) {
            StringBuilder().append(dramaItem.gzdpDrama.episodeTotal).append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
        } else StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(dramaItem.gzdpDrama.episodeTotal).append('\u96c6').toString()
        findViewById<View?>(R.id.ticket_content)?.let {
            // Dismisses before notifying, then posts PlayPosition(1) on the default EventBus;
            // navigation runs only inside resolveLoginPath's callback, whose value is joined with
            // the drama id into a route extra.
            it.setOnClickListener { view ->
                dismiss()
                onTicketContentClickListener.invoke()
                EventBus.getDefault().post(PlayPosition(1))
                DramaRouter.resolveLoginPath(DataCallback {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.dramaId)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        // A true result hides the ticket group with INVISIBLE, which keeps its layout space; false
        // shows it.
        DramaDataCenter.Companion.getInstance().checkLotteryWithdraw(DataCallback<Boolean, Unit> {
            if (it) {
                groupTicket?.visibility = View.INVISIBLE
            } else {
                groupTicket?.visibility = View.VISIBLE
            }
        })
        // Only the first value, the ticket count, is displayed; the second is ignored.
        DramaDataCenter.Companion.getInstance().refreshPaging(BooleanIntListener { ticket_num, _ ->
            tvCurrentTicketCount?.text = "$ticket_num"
        })

        val episodes = dramaItem.episodes

        // 初始化 ViewPager
        val chunks = ListChunker.chunk(episodes, 21)
        // position ends as the index of the page holding the current episode, because it counts
        // chunks whose last index is below currentEpisode. Example: indexes 1-50 give chunks
        // ending at 21, 42 and 50; currentEpisode 30 passes only the first, so position is 1, the
        // 22-42 page.
        val tabItems = ArrayList<TabItem>()
        var position = 0
        val index = dramaItem.gzdpDrama.currentEpisode
        for (tms in chunks) {
            val end = tms.size
            // Despite its name, start holds the chunk's last episode index; the title is
            // "first-last", or the lone index for a one-episode chunk.
            val start = tms[end - 1].index
            val title = if (end > 1) {
                "${tms[0].index}-$start"
            } else tms[0].index.toString()
            if (start < index) {
                position++
            }
            // Each page gets its own copy of its chunk and the same current episode; an item click
            // closes the dialog without the out animation, then forwards the episode.
            val fragment = TabEpisodePageFragment()
            fragment.episodes = ArrayList(tms)
            fragment.currentIndex = dramaItem.gzdpDrama.currentEpisode
            fragment.onItemClickListener = DataCallback<DramaInfo.Episode?, Unit> {
                dismissNoAnimation()
                onEpisodeClickListener.invoke(it)
            }
            tabItems.add(TabItem(title, fragment))
        }

        // 设置 Tab 自定义 View
        val adapter = TabPagerAdapter(activity, tabItems)
        viewPager?.adapter = adapter
        // Copied into a val so the configuration lambda below captures a fixed value.
        val tmp = position
        // tabLayoutEpisode and viewPager are dereferenced with !!, so the layout must contain both
        // ids. Each tab inflates the custom layout before updateTabTextView reads views from it,
        // only the tab at tmp starts styled as selected, and long clicks are consumed.
        tabLayoutMediator = TabLayoutMediator(tabLayoutEpisode!!, viewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, index ->
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
            updateTabTextView(tab, index == tmp)
            tab.text = tabItems[index].title
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener {

            }
        })
        tabLayoutMediator.attach()


        // 定位到当前集所在的页，并监听 Tab 切换
        viewPager.post {
            // Runs on a later turn of the message loop, after init has returned and the adapter
            // and mediator are attached.
            viewPager.currentItem = position
            // Restyles tabs whenever the selection changes and, on each new selection, notifies
            // onTabChangeClickListener and analytics; reselecting a tab does nothing.
            tabLayoutEpisode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    onTabChangeClickListener.invoke()
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        // A Dialog cancel, such as a back press, reports null; the dismiss() calls in the click
        // handlers do not trigger this listener.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }


    /**
     * Pairs a tab title with its prebuilt page fragment.
     */
    private class TabItem(var title: String, var fragment: TabEpisodePageFragment)


    /**
     * Hands out the fragments built in init instead of creating new ones, and positions map
     * one-to-one onto chunks.
     */
    private class TabPagerAdapter(
        fragmentActivity: FragmentActivity,
        var tabs: MutableList<TabItem>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return getFragmentAt(position)
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getFragmentAt(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }


    /**
     * Both branches look up text1 and under_line in the tab's custom view, so that view must
     * already be set. The selected style is bold text with a visible underline; the unselected
     * style is normal text with an INVISIBLE underline that keeps its space. Colors come from
     * decoded strings passed to Color.parseColor, which throws on input it cannot parse.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            // 设置选中项的样式，例如，粗体和高亮颜色
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            // 恢复未选中项的样式
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Constructs and shows the dialog, returning it so the caller can dismiss it later.
         */
        fun showDialog(
            activity: FragmentActivity,
            dramaItem: DramaInfo,
            onEpisodeClickListener: DataCallback<DramaInfo.Episode?, Unit>,
            onTicketContentClickListener: ViewProvider<Unit>,
            onTabChangeClickListener: ViewProvider<Unit>
        ): SelectEpisodeDialog {
            val dialog = SelectEpisodeDialog(activity, dramaItem, onEpisodeClickListener, onTicketContentClickListener, onTabChangeClickListener)
            dialog.show()
            return dialog
        }
    }
}
