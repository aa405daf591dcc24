/*
 * Looks up the movie ticket container for lottery and level-withdraw users at each call, giving
 * null when the id is absent.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class FlUseMovieTicketLotteryAndLevelWithdrawUserProvider(private val activity: DramaPlayActivity) :
    ViewProvider<ViewGroup?>, Lambda<ViewGroup?>(0) {
    override fun invoke(): ViewGroup? {
        return activity.findViewById(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }
}
