/*
 * Operation on an index and a double; DoubleBinaryOps.of adapts a non-null DoubleMapping by
 * ignoring the index and mapping only the value.
 */
package unnamed;

public interface DoubleBinaryOp {

  double applyDouble(int idx, double v);

  class DoubleBinaryOps {

    private DoubleBinaryOps() {}

    public static DoubleBinaryOp of(DoubleMapping mapping) {
      Preconditions.checkNotNull(mapping);
      return new DoubleBinaryOp() {
        @Override
        public double applyDouble(int idx, double v) {
          return mapping.map(v);
        }
      };
    }
  }
}
