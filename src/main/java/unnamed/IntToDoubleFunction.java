package unnamed;

/**
 * Represents a function that accepts an integer-valued argument and produces a double-valued
 * result.
 *
 * <p>
 * This is a functional interface whose functional method is {@link #applyAsDouble(int)}.
 */
public interface IntToDoubleFunction {
	/**
	 * Applies this function to the given argument.
	 *
	 * @param value the function argument
	 * @return the function result
	 */
	double applyAsDouble(int value);
}
