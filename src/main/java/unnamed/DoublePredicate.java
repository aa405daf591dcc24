/*
 * Test on an index and a double; DoublePredicates.of wraps a non-null DoublePredicate2 that
 * ignores the index.
 */
package unnamed;

public interface DoublePredicate {

  boolean testDouble(int idx, double v);

  class DoublePredicates {

    private DoublePredicates() {}

    public static DoublePredicate of(DoublePredicate2 v) {
      Preconditions.checkNotNull(v);
      return new DoublePredicate() {
        @Override
        public boolean testDouble(int idx, double v2) {
          return v.test(v2);
        }
      };
    }
  }
}
