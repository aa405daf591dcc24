/*
 * Runs the supplied end-animation action and ignores the int array it receives.
 */
package com.syvetor.drama.play

import unnamed.DataCallback
import unnamed.ViewProvider

class TestEndAniCallback(private val endAni: ViewProvider<Unit>) : DataCallback<IntArray, Unit> {
    override fun invoke(p1: IntArray) {
        endAni()
    }
}
