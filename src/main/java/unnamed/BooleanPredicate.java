/*
 * A test on a single boolean value, with a helper: not wraps a predicate in one that returns the
 * opposite result for every input.
 */
package unnamed;

/**
 * 对 boolean 值的判断
 */
public interface BooleanPredicate {

    boolean test(boolean value);

    /** 取反 */
    class negation {
        private negation() {
        }

        public static BooleanPredicate not(final BooleanPredicate predicate) {
            Preconditions.checkNotNull(predicate);
            return new BooleanPredicate() {
                @Override
                public boolean test(boolean value) {
                    return !predicate.test(value);
                }
            };
        }
    }
}
