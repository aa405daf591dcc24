/*
 * Presenter-backed fragment base that holds an optional callback for reporting a purchase result
 * together with the fragment that produced it.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment

import com.syvetor.drama.base.BasePresenterFragment

import unnamed.HomePresenterBase

abstract class AbDramaInnerBuyFragment<T: HomePresenterBase> : BasePresenterFragment<T>() {
    var mInnerBuyCallback: InnerBuyCallback? = null

    interface InnerBuyCallback {
        fun onBuyResult(fragment: Fragment, success: Boolean)
    }
}
