/*
 * Presenter whose onResume, onPause and onDestroy hooks all do nothing.
 */
package com.syvetor.drama.play.ks

import unnamed.HomePresenterBase

class KsPlayPresenter : HomePresenterBase{

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {

    }
}
