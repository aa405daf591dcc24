/*
 * A single-method predicate over a primitive double, plus a helper class that cannot be
 * instantiated and builds new predicates by combining or wrapping existing ones. Each combinator
 * returns an anonymous instance that calls the given predicates every time test runs, so the
 * result follows any state those predicates read.
 */
package unnamed;

public interface DoublePredicate2 {
    boolean test(double value);

    class DoublePredicates {
        private DoublePredicates() {
        }

        /**
         * Short-circuits, so second is not called when first returns false.
         */
        public static DoublePredicate2 and(final DoublePredicate2 first, final DoublePredicate2 second) {
            return new DoublePredicate2() {

                @Override
                public boolean test(double d) {
                    return first.test(d) && second.test(d);
                }
            };
        }

        /**
         * Short-circuits, so p2 runs only when p1 returns false.
         */
        public static DoublePredicate2 or(final DoublePredicate2 p1, final DoublePredicate2 p2) {
            return new DoublePredicate2() {
                @Override
                public boolean test(double v1) {
                    return p1.test(v1) || p2.test(v1);
                }
            };
        }

        /**
         * Both predicates always run, because ^ does not short-circuit. The result is true when
         * exactly one is true; for example, true ^ true gives false.
         */
        public static DoublePredicate2 xor(final DoublePredicate2 f1, final DoublePredicate2 f2) {
            return new DoublePredicate2() {
                @Override
                public boolean test(double v1) {
                    return f1.test(v1) ^ f2.test(v1);
                }
            };
        }

        public static DoublePredicate2 negate(final DoublePredicate2 predicate) {
            return new DoublePredicate2() {

                @Override
                public boolean test(double v) {
                    return !predicate.test(v);
                }
            };
        }

        /**
         * Uses a fallback of false, so a check that throws counts as a failed test.
         */
        public static DoublePredicate2 catching(ThrowingDoublePredicate<Throwable> predicate) {
            return catchingWith(predicate, false);
        }

        // Returns fallbackValue whenever the wrapped predicate throws
        public static DoublePredicate2 catchingWith(final ThrowingDoublePredicate<Throwable> predicate, final boolean fallbackValue) {
            return new DoublePredicate2() {
                @Override
                public boolean test(double v) {
                    try {
                        return predicate.test(v);
                    } catch (Throwable throwable) {
                        // Catching Throwable means Errors, as well as checked and runtime
                        // exceptions, turn into fallbackValue.
                        return fallbackValue;
                    }
                }
            };
        }
    }
}
