/*
 * Runs the supplied no-animation end action and ignores the int array it receives.
 */
package com.syvetor.drama.play

import unnamed.DataCallback
import unnamed.ViewProvider

class TestEndNoAniCallback(private val endNoAni: ViewProvider<Unit>) : DataCallback<IntArray, Unit> {
    override fun invoke(p1: IntArray) {
        endNoAni()
    }
}
