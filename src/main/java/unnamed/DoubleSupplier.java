/*
 * Supplies a double value; Fallbacks wraps a ThrowingDoubleSupplier so that any Throwable from
 * getAsDouble, Errors included, yields a default value, which is 0 when none is given.
 */
package unnamed;

/**
 * 提供一个double值
 */
public interface DoubleSupplier {
    /**
     * 尝试提供一个double值
     */
    double value();

    class Fallbacks {

        private Fallbacks() {
        }

        public static DoubleSupplier of(ThrowingDoubleSupplier<Throwable> supplier) {
            return of(supplier, 0D);
        }

        public static DoubleSupplier of(ThrowingDoubleSupplier<Throwable> supplier, double defValue) {
            return new DoubleSupplier() {
                @Override
                public double value() {
                    try {
                        return supplier.getAsDouble();
                    } catch (Throwable tr) {
                        return defValue;
                    }
                }
            };
        }
    }
}
