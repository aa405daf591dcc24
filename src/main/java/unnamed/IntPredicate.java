/*
 * Defines a test over int values, plus a helper class that cannot be instantiated. Its static
 * methods build new predicates by combining existing ones or by wrapping a predicate that may
 * throw.
 */
package unnamed;

/**
 * Represents a predicate (boolean-valued function) of an {@code int}-valued argument.
 */
public interface IntPredicate {

  /**
   * Evaluates this predicate on the given argument.
   *
   * @param value The input argument
   * @return {@code true} if the input argument matches the predicate, otherwise {@code
   * false}
   */
  boolean test(int value);

  class IntPredicates {

    private IntPredicates() {
    }

    public static IntPredicate and(final IntPredicate predicate1, final IntPredicate predicate2) {
      return new IntPredicate() {

        @Override
        public boolean test(int value) {
          // && and || short-circuit, so predicate2 runs only when predicate1 has not already
          // decided the result. xor always evaluates both predicates.
          return predicate1.test(value) && predicate2.test(value);
        }
      };
    }

    public static IntPredicate or(final IntPredicate predicate1, final IntPredicate predicate2) {
      return new IntPredicate() {

        @Override
        public boolean test(int value) {
          return predicate1.test(value) || predicate2.test(value);
        }
      };
    }

    public static IntPredicate xor(final IntPredicate predicate1, final IntPredicate predicate2) {
      return new IntPredicate() {

        @Override
        public boolean test(int value) {
          return predicate1.test(value) ^ predicate2.test(value);
        }
      };
    }

    public static IntPredicate negate(final IntPredicate predicate1) {
      return new IntPredicate() {

        @Override
        public boolean test(int value) {
          return !predicate1.test(value);
        }
      };
    }

    public static IntPredicate safely(final ThrowingIntPredicate<Throwable> predicate) {
      return safelyOr(predicate, false);
    }

    /**
     * Any Throwable from the wrapped predicate, including errors, is caught and replaced by
     * defaultResult. safely passes false as that default.
     */
    public static IntPredicate safelyOr(final ThrowingIntPredicate<Throwable> predicate,
        final boolean defaultResult) {
      return new IntPredicate() {

        @Override
        public boolean test(int value) {
          try {
            return predicate.test(value);
          } catch (Throwable t) {
            return defaultResult;
          }
        }
      };
    }
  }
}
