package com.syvetor.drama.home

/**
 * Screen contract: show or hide loading, and report an integer top value for drama data.
 */
interface DramaHomeView {
    fun showLoading()
    fun hideLoading()
    fun getDramaDataTop(): Int
}
