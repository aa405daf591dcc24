/*
 * Boolean callback that ignores its argument; invoking it has no effect.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback

object NoOpBooleanCallbackSecond : DataCallback<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
