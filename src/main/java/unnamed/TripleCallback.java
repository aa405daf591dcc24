package unnamed;

import kotlin.jvm.functions.Function3;

/** 三个参数的回调，即 Kotlin 的 (A, B, C) -> R。 */
public interface TripleCallback<A, B, C, R> extends Function3<A, B, C, R> {
}
