/*
 * Describes a function from two ints to a value; the nested factory adapts a single-int mapper by
 * passing it the count and ignoring the ordinal.
 */
package unnamed;

/**
 * int 型的 function
 */
public interface IntPairFunction<T> {
    T apply(int ordinal, int count);

    class IntPairFunctions {
        private IntPairFunctions() {

        }

        public static <T> IntPairFunction<T> of(IntObjMapper<? extends T> futures) {
            // The mapper is checked when wrapping, before any apply call.
            Preconditions.checkNotNull(futures);
            return new IntPairFunction<T>() {
                @Override
                public T apply(int ordinal, int count) {
                    // The ordinal is dropped, so apply(3, 7) returns futures.map(7).
                    return futures.map(count);
                }
            };
        }
    }
}
