/*
 * Accepts any string and discards it; requestPlayInfo receives it as its last callback.
 */
package com.syvetor.drama.play.csj

/**
 * 不做任何处理的字符串回调
 */
object CSJDramaPlayFragmentEmptyStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // 忽略传入的信息
    }
}
