/*
 * Finds the withdraw-user TextView by resource id in the activity's current layout each time it is
 * invoked.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R
import unnamed.ViewProvider

internal class TvFlUseMovieTicketWithdrawUserProvider(private val activity: DramaPlayActivity) : ViewProvider<TextView> {

    override fun invoke(): TextView {
        return activity.findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }
}
