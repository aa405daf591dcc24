/*
 * Boolean callback whose invoke drops the argument and has no effect.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback

object NoOpBooleanCallbackThird : DataCallback<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
