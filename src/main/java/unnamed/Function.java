/*
 * Single-method function interface with a nested helper class that chains two functions or turns a
 * throwing function into one that returns a fallback value. compose and andThen differ only in
 * argument order, and the wrap helpers catch every Throwable from the wrapped call.
 */
package unnamed;

public interface Function<T, R> {
    R apply(T input);

    class Functions {
        private Functions() {
        }

        /**
         * compose(f, g) runs g first and then f. With g = x + 1 and f = x * 2, an input of 3 gives
         * 8.
         */
        public static <V, T, R> Function<V, R> compose(final Function<? super T, ? extends R> f,
                                                       final Function<? super V, ? extends T> g) {
            return andThen(g, f);
        }

        public static <T, R, V> Function<T, V> andThen(
                final Function<? super T, ? extends R> f,
                final Function<? super R, ? extends V> g
        ) {
            return new Function<T, V>() {
                @Override
                public V apply(T input) {
                    return g.apply(f.apply(input));
                }
            };
        }

        public static <T, R> Function<T, R> wrapNullable(ThrowingFunction2<? super T, ? extends R, Throwable> func) {
            return wrapWithDefault(func, null);
        }

        public static <T, R> Function<T, R> wrapWithDefault(ThrowingFunction2<? super T, ? extends R, Throwable> func, R def) {
            return new Function<T, R>() {
                @Override
                public R apply(T input) {
                    // Any Throwable, including an Error, makes the wrapper return def instead of
                    // propagating.
                    try {
                        return func.apply(input);
                    } catch (Throwable ignore) {
                    }
                    return def;
                }
            };
        }
    }
}
