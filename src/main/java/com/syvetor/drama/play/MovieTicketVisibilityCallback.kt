/*
 * Switches the play screen between two movie-ticket panels once the masked phone number arrives.
 * If the data center finds a withdraw marker for that phone, the lottery-and-level-withdraw panel
 * shows and its text names the unlocked episodes; otherwise the common-user panel shows. The text
 * is set only after the current episode index is fetched. It first holds this episode's number,
 * and is replaced when the welfare data lists more than one unlocked episode.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.DataCallback

internal class MovieTicketVisibilityCallback(private val activity: DramaPlayActivity,
                                             private val episode: DramaInfo.Episode,
                                             private val addMovieTicketSuccessMovieTicketBalanceBean: WelfareData?
) : Lambda<Unit>(1),
    DataCallback<String?, Unit> {
    override fun invoke(maskedPhone: String?) {
        if (DramaDataCenter.getInstance().containsWithdrawMarker(
                maskedPhone
            )
        ) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden panel's layout space.
            activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
            DramaDataCenter.getInstance().getCurrentEpisode { currentEpisodeIndex: Int? ->
                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.index + StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())
                addMovieTicketSuccessMovieTicketBalanceBean?.let {
                    // A null welfare bean, a null list or a single unlocked episode leaves the
                    // text naming only this episode.
                    it.currUnlockEpisodes?.size?.takeIf { it > 1 }
                        ?.let {
                            // The first and last list entries serve as bounds in the order given;
                            // the list is not sorted here.
                            val minIndex = addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes.get(0)
                            val maxIndex =
                                addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes.get(it - 1)
                            // Consecutive episodes are shown as a range, others one after another
                            if (maxIndex - minIndex == (currentEpisodeIndex ?: 0) - 1) {
                                // With unlocked episodes [3, 4, 5] and a current index of 3, the
                                // span 5 - 3 = 2 equals 3 - 1, so the text shows 3-5. A null index
                                // counts as 0, so the test compares against -1.
                                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf())
                                .plus(minIndex).plus("-").plus(maxIndex) + StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf())
                            } else {
                                var pieceListString = ""
                                // Each listed episode number is appended in list order.
                                for (i in addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes) {
                                    if (pieceListString != "") {
                                        pieceListString += ""
                                    }
                                    pieceListString += i
                                }
                                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ) + pieceListString + StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    )
                            }
                        }
                }
            }
        } else {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }
    }
}
