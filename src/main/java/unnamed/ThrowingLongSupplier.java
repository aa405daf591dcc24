/*
 * Functional supplier of a long whose getter may throw type E.
 */
package unnamed;

public interface ThrowingLongSupplier<E extends Throwable> {
    long getValue() throws E;
}
