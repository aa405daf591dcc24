package unnamed;

public interface DoubleMapping {
  double map(double in);

  /**
   * Creates a mapping that returns its input unchanged.
   */
  class IdentityFactory {
    private IdentityFactory() {
    }

    public static DoubleMapping create() {
      return new DoubleMapping() {
        @Override
        public double map(double in) {
          return in;
        }
      };
    }
  }
}
