/*
 * Supplier whose call may throw an exception of the caller-chosen type E.
 */
package unnamed;

public interface ThrowingSupplier<T, E extends Throwable> {
  T call() throws E;
}
