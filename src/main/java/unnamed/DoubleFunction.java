/*
 * Declares a function from a primitive `double` to a result of type `R`. The nested `Functions`
 * holder wraps a `ThrowingFunction` so that any `Throwable` it raises turns into a fixed fallback
 * value instead of escaping to the caller.
 */
package unnamed;

public interface DoubleFunction<R> {
    R apply(double value);

    public static class Functions {
        private Functions() {
        }

        /**
         * Same as `safeWithDefault` with a null fallback, so callers must expect null whenever the
         * wrapped function throws.
         */
        public static <R> DoubleFunction<R> safe(final ThrowingFunction<? extends R, Throwable> thr) {
            return safeWithDefault(thr, null);
        }

        /**
         * The returned function catches every `Throwable`, errors included, and returns
         * `defaultValue` in its place. For example, a wrapped call that throws on 2.5 yields
         * `defaultValue` for 2.5 and still runs normally for later inputs.
         */
        public static <R> DoubleFunction<R> safeWithDefault(final ThrowingFunction<? extends R, Throwable> thr, final R defaultValue) {
            return new DoubleFunction<R>() {
                @Override
                public R apply(double value) {
                    try {
                        return thr.apply(value);
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }
    }
}
