package unnamed;

import kotlin.jvm.functions.Function2;

/** 两个参数的回调，即 Kotlin 的 (A, B) -> R。 */
public interface BooleanIntListener<A, B, R> extends Function2<A, B, R> {
}
