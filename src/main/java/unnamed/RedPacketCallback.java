package unnamed;

import kotlin.jvm.functions.Function3;

/** 红包弹窗的三个参数的回调，即 Kotlin 的 (A, B, C) -> R。 */
public interface RedPacketCallback<A, B, C, R> extends Function3<A, B, C, R> {
}
