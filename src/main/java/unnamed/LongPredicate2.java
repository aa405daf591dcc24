package unnamed;

/**
 * A predicate for long values. When given a value the predicate returns
 * true or false depending on some implementation.
 */
public interface LongPredicate2 {
    /**
     * Evaluates this predicate on the given argument.
     *
     * @param value the input argument
     * @return <code>true</code> if the input argument matches the predicate,
     * otherwise <code>false</code>
     */
    boolean test(long value);

    /**
     * A functional class for defining common operations on combining {@link LongPredicate2} instances.
     */
    public static class Predicates {

        private Predicates() {
            // Stop init of class
        }

        /**
         * Returns a LongPredicate2 that evaluates as "AND" of the LongPredicate2 that is passed in.
         */
        public static LongPredicate2 and(final LongPredicate2 first, final LongPredicate2 second) {
            return new LongPredicate2() {
                @Override
                public boolean test(long value) {
                    return first.test(value) && second.test(value);
                }
            };
        }

        /**
         * Returns a LongPredicate2 that evaluates as "OR" of the LongPredicate2 that is passed in.
         */
        public static LongPredicate2 or(final LongPredicate2 first, final LongPredicate2 second) {
            return new LongPredicate2() {
                @Override
                public boolean test(long value) {
                    return first.test(value) || second.test(value);
                }
            };
        }

        /**
         * Returns a LongPredicate2 that evaluates as "XOR" of the LongPredicate2 that is passed in.
         */
        public static LongPredicate2 xor(final LongPredicate2 first, final LongPredicate2 second) {
            return new LongPredicate2() {
                @Override
                public boolean test(long value) {
                    return first.test(value) ^ second.test(value);
                }
            };
        }

        /**
         * Returns a LongPredicate2 that evaluates as "NOT" of the LongPredicate2 that is passed in.
         */
        public static LongPredicate2 not(final LongPredicate2 predicate) {
            return new LongPredicate2() {
                @Override
                public boolean test(long value) {
                    return !predicate.test(value);
                }
            };
        }

        /**
         * Returns a LongPredicate2 that ensures that the predicate provided never throws an
         * exception. During any <code>Throwable</code> that <code>predicate</code> will throw
         * default value of <code>false</code> is returned.
         */
        public static LongPredicate2 safe(final LongPredicate<Throwable> predicate) {
            return safe(predicate, false);
        }

        /**
         * Returns a LongPredicate2 that ensures that the predicate provided never throws an
         * exception. During any <code>Throwable</code> that <code>predicate</code> will throw
         * <code>defaultValue</code> is returned.
         */
        public static LongPredicate2 safe(final LongPredicate<Throwable> predicate, final boolean defaultValue) {
            return new LongPredicate2() {
                @Override
                public boolean test(long value) {
                    try {
                        return predicate.test(value);
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }
    }
}
