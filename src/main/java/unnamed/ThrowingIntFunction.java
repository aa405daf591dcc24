package unnamed;

/**
 * Represents a function that accepts an int-valued argument and produces a
 * result possibly throwing a checked exception.
 */
public interface ThrowingIntFunction<R, E extends Throwable> {

	/**
	 * Applies this function to the given argument.
	 *
	 * @param value the function argument
	 * @return the function result
	 */
	R applyInt(int value) throws E;

}
