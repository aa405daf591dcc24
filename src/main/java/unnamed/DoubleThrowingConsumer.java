package unnamed;

/**
 * Consumes a {@code double} value and may throw {@code E}.
 */
public interface DoubleThrowingConsumer<E extends Throwable> {

	/**
	 * Performs this operation on the given argument.
	 *
	 * @param value the input argument
	 */
	void acceptDouble(double value) throws E;

}
