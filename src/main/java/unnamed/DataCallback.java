package unnamed;

import kotlin.jvm.functions.Function1;

/** 一个参数的回调，即 Kotlin 的 (P) -> R，Java 里可直接实现 invoke。 */
public interface DataCallback<P, R> extends Function1<P, R> {
}
