package unnamed;

import kotlin.jvm.functions.Function0;

/** 无参数的提供者，即 Kotlin 的 () -> R。 */
public interface ViewProvider<R> extends Function0<R> {
}
