/*
 * Defines a single-method boolean test on a value and, in the nested Predicates holder, static
 * factories that build new predicates out of existing ones. Each factory returns an anonymous
 * Predicate2 that calls its inputs only when its own test runs, so nothing is evaluated at
 * construction time. The and/or forms short-circuit left to right, xor always runs both sides, and
 * testSafely turns a thrown failure into a fixed answer. Only the variadic andAll and orAll pass
 * their arguments through Preconditions checks up front; the two-argument forms keep whatever
 * references they are given.
 */
package unnamed;

import java.util.Arrays;

public interface Predicate2<T> {
    boolean test(T input);

    class Predicates {
        /**
         * Private constructor keeps the holder from being instantiated; it only offers static
         * factories.
         */
        private Predicates() {}

        public static <T> Predicate2<T> and(Predicate2<? super T> a, Predicate2<? super T> b) {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    // b runs only when a returned true.
                    return a.test(input) && b.test(input);
                }
            };
        }

        public static <T> Predicate2<T> andAll(Predicate2<? super T> first, Predicate2<? super T> second, Predicate2<? super T>... others) {
            Preconditions.checkNotNull(first);
            Preconditions.checkNotNull(second);
            Preconditions.checkNotNull(others);
            // Each element of others is checked too, since the loop in test calls every one of
            // them; an empty others array makes this behave like and(first, second).
            Preconditions.checkNotNullElements(Arrays.asList(others));

            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    boolean result = first.test(input) && second.test(input);
                    if (!result) {
                        return false;
                    }
                    for (Predicate2 predicate : others) {
                        if (!predicate.test(input)) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        public static <T> Predicate2<T> or(Predicate2<? super T> left, Predicate2<? super T> right) {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    // right runs only when left returned false.
                    return left.test(input) || right.test(input);
                }
            };
        }

        public static <T> Predicate2<T> orAll(Predicate2<? super T> first, Predicate2<? super T> second, Predicate2<? super T>... others) {
            Preconditions.checkNotNull(first);
            Preconditions.checkNotNull(second);
            Preconditions.checkNotNull(others);
            Preconditions.checkNotNullElements(Arrays.asList(others));

            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    // With no extra predicates this matches or(first, second); otherwise they are
                    // tried in order until one returns true.
                    boolean result = first.test(input) || second.test(input);
                    if (result) {
                        return true;
                    }
                    for (Predicate2 predicate : others) {
                        if (predicate.test(input)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }

        public static <T> Predicate2<T> xor(Predicate2<? super T> left, Predicate2<? super T> right) {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    // Both sides always run, left first; the result is true only when exactly one
                    // holds, e.g. true and false gives true, true and true gives false.
                    boolean leftResult = left.test(input);
                    return right.test(input) ^ leftResult;
                }
            };
        }

        public static <T> Predicate2<T> not(Predicate2<? super T> predicate) {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    return !predicate.test(input);
                }
            };
        }

        public static <T> Predicate2<T> isNotNull() {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    return input != null;
                }
            };
        }

        public static <T> Predicate2<T> testSafely(ThrowingPredicate<? super T, Throwable> function) {
            // A throwing predicate yields false under this overload.
            return testSafely(function, false);
        }

        // Returns defaultResult when the wrapped predicate throws.
        public static <T> Predicate2<T> testSafely(final ThrowingPredicate<? super T, Throwable> function, final boolean defaultResult) {
            return new Predicate2<T>() {
                @Override
                public boolean test(T input) {
                    try {
                        return function.test(input);
                    } catch (Throwable e) {
                        return defaultResult;
                    }
                }
            };
        }
    }
}
