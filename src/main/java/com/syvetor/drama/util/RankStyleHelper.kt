/*
 * Keeps a single DramaInfo-and-String pair that is set once and handed to every listener waiting
 * for it, converts recommendation entries into DramaInfo wrappers for one of two sources, and
 * styles rank backgrounds and tip labels. The pair and the listener queue share one lock.
 * Listeners added through onReady before setPendingUser are queued, then run once and dropped when
 * the pair arrives. Listeners added after that run at once. Every view change in the styling
 * methods is passed to MainThreadDispatcher.runOnUiThread rather than applied directly.
 */
package com.syvetor.drama.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppHelper
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo.RecommendDrama
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.BooleanIntListener
import unnamed.MainThreadDispatcher

object RankStyleHelper {

    /**
     * Held both while the pair is stored and queued listeners are flushed, and while onReady
     * checks the pair and queues. A listener either sees the pair or is queued before the flush
     * runs.
     */
    private val lock = Any()
    /**
     * Only the first non-null value is kept; setPendingUser never stores null and never replaces a
     * stored pair.
     */
    private var pendingUser: Pair<DramaInfo, String>? = null

    // Listeners registered before the pair is set; they run once it arrives.
    private val listeners = CopyOnWriteArrayList<BooleanIntListener<DramaInfo, String, Unit>>()

    /**
     * Read without the lock; returns null until setPendingUser has stored a pair.
     */
    fun getPendingUser(): Pair<DramaInfo, String>? = pendingUser

    /**
     * A null argument, or any call after a pair is stored, changes nothing and notifies no one.
     */
    fun setPendingUser(user: Pair<DramaInfo, String>?) {
        if (pendingUser == null && user != null) {
            synchronized(lock) {
                pendingUser = user
                notifyListeners()
            }
        }
    }

    /**
     * Runs inside the lock right after the pair is stored. Each queued listener runs on the
     * caller's thread, in the order it was added, and the queue is then cleared so no listener
     * runs twice.
     */
    private fun notifyListeners() {
        if (listeners.isNotEmpty()) {
            listeners.forEach { it.invoke(pendingUser!!.first, pendingUser!!.second) }
            listeners.clear()
        }
    }

    /**
     * If the pair exists, the listener runs immediately on the calling thread while the lock is
     * held; otherwise it waits in the queue for setPendingUser.
     */
    fun onReady(listener: BooleanIntListener<DramaInfo, String, Unit>) {
        synchronized(lock) {
            val snapshot = pendingUser
            if (snapshot != null) {
                listener.invoke(snapshot.first, snapshot.second)
            } else {
                listeners.add(listener)
            }
        }
    }

    /**
     * Output keeps the input order and size; an empty input gives an empty list.
     */
    fun convertList(sourceType: Int, recommendDramas: List<RecommendDrama>): List<DramaInfo> {
        val result = mutableListOf<DramaInfo>()
        for (r in recommendDramas) {
            result.add(convert(sourceType, r))
        }
        return result
    }

    /**
     * Source type 1 fills an unnamed.DramaInfo into gzdpDrama. Any other value builds a
     * KsDramaItem and tags the result as type 2, so a sourceType of 3 comes out as 2.
     */
    fun convert(sourceType: Int, r: RecommendDrama): DramaInfo {
        val info = DramaInfo()
        if (sourceType == 1) {
            val d = unnamed.DramaInfo().apply {
                try {
                    // A null id falls back to a decoded string. If parsing throws
                    // NumberFormatException, dramaId keeps the value the new object started with.
                    dramaId = (r.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                }
                title = r.dramaName
                coverImage = r.coverUrl
                description = r.recommendation
            }
            info.sourceType = 1
            info.gzdpDrama = d
            // A nonzero heatNum is kept. Zero is replaced by hashToId of the title's hash, so
            // entries with the same title get the same heat.
            info.heatNum =
                if (r.heatNum != 0L) r.heatNum else DramaInfo.hashToId(d.title.hashCode())
        } else {
            val d = KsDramaItem.TubeInfo().apply {
                try {
                    tubeId = (r.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                }
                coverUrl = r.coverUrl
                tubeName = r.dramaName
                description = r.recommendation
            }
            val k = KsDramaItem().apply { tubeInfo = d }
            info.sourceType = 2
            info.ksDrama = k
            // Same rule as above, but a null tubeName contributes hash 0.
            info.heatNum = if (r.heatNum != 0L) r.heatNum else DramaInfo.hashToId(d.tubeName?.hashCode() ?: 0)
        }
        return info
    }

    /**
     * Rank is zero-based: 0, 1 and 2 get the three top backgrounds. Any other value, including a
     * negative one, sets the view to GONE.
     */
    fun applyBackgroundStyle(bgImageView: View, rank: Int) {
        when (rank) {
            0 -> MainThreadDispatcher.runOnUiThread { showRank1Background(bgImageView) }
            1 -> MainThreadDispatcher.runOnUiThread { showRank2Background(bgImageView) }
            2 -> MainThreadDispatcher.runOnUiThread { showRank3Background(bgImageView) }
            else -> MainThreadDispatcher.runOnUiThread { hideView(bgImageView) }
        }
    }

    /**
     * Each rank background makes the view visible and loads its drawable with the application
     * context from AppHelper.
     */
    private fun showRank1Background(bgImageView: View) {
        bgImageView.visibility = View.VISIBLE
        bgImageView.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_no1_bg
            )
    }

    private fun showRank2Background(bgImageView: View) {
        bgImageView.visibility = View.VISIBLE
        bgImageView.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_no2_bg
            )
    }

    private fun showRank3Background(bgImageView: View) {
        bgImageView.visibility = View.VISIBLE
        bgImageView.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_no3_bg
            )
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Only rank 0 shows a tip. The text is set on the calling thread, while styling is dispatched.
     * The tag is checked against four decoded strings in order, so the first match wins, and a tag
     * matching none gets the default style.
     */
    fun applyTipStyle(tipTv: TextView, rank: Int, tag: String) {
        if (rank == 0) {
            tipTv.text = tag
            when (tag) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadDispatcher.runOnUiThread { styleTip3(tipTv) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadDispatcher.runOnUiThread { styleTip4(tipTv) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadDispatcher.runOnUiThread { styleTip2(tipTv) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadDispatcher.runOnUiThread { styleTip1(tipTv) }
                else -> MainThreadDispatcher.runOnUiThread { styleTipDefault(tipTv) }
            }
        } else {
            MainThreadDispatcher.runOnUiThread { hideTip(tipTv) }
        }
    }

    private fun styleTip1(tipTv: TextView) {
        tipTv.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_type_tip_bg_1
            )
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // colour.
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tipTv.visibility = View.VISIBLE
    }

    private fun styleTip2(tipTv: TextView) {
        tipTv.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_type_tip_bg_2
            )
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tipTv.visibility = View.VISIBLE
    }

    private fun styleTip3(tipTv: TextView) {
        tipTv.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_type_tip_bg_3
            )
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tipTv.visibility = View.VISIBLE
    }

    private fun styleTip4(tipTv: TextView) {
        tipTv.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_type_tip_bg_4
            )
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tipTv.visibility = View.VISIBLE
    }

    private fun styleTipDefault(tipTv: TextView) {
        tipTv.background =
            AppCompatResources.getDrawable(
                AppHelper.getApplication() as Context,
                R.drawable.drama_type_tip_bg_default
            )
        tipTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tipTv.visibility = View.VISIBLE
    }

    /**
     * GONE means the tip takes no layout space for every rank other than 0.
     */
    private fun hideTip(tipTv: TextView) {
        tipTv.visibility = View.GONE
    }
}
