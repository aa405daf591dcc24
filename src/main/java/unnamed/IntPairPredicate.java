package unnamed;

/**
 * Represents a predicate (boolean-valued function) of two int-valued arguments.
 *
 * <p>This is a functional interface whose functional method is {@link #test(int, int)}.
 */
public interface IntPairPredicate {
    /**
     * Tests the input arguments.
     *
     * @return {@code true} if the input arguments match the predicate, otherwise
     * {@code false}
     */
    boolean test(int o1, int o2);

    /**
     * Utility methods for creating {@link IntPairPredicate} instances.
     */
    public static class Wrapper {

        private Wrapper() {
        }

        /**
         * Wraps the given {@link IntPredicate} into an {@link IntPairPredicate} that tests only the second argument.
         */
        public static IntPairPredicate wrap(final IntPredicate predicate) {
            Preconditions.checkNotNull(predicate);
            return new IntPairPredicate() {
                @Override
                public boolean test(int o1, int o2) {
                    return predicate.test(o2);
                }
            };
        }
    }
}
