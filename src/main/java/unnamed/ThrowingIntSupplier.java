package unnamed;

/**
 * A supplier that produces an int result and might throw an exception.
 *
 * <p>This is the exception-aware dual of {@link java.util.function.IntSupplier}.
 *
 * @param <E> the type of exception thrown when the supplier fails
 */
public interface ThrowingIntSupplier<E extends Throwable> {

  /**
   * Produces the value expected, may throw.
   *
   * @return the int value.
   * @throws E Thrown when the supplier fails.
   */
  int getValue() throws E;

}
