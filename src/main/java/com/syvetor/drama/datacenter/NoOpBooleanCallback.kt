/*
 * Boolean callback that discards its argument and does nothing when invoked.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback

object NoOpBooleanCallback : DataCallback<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
