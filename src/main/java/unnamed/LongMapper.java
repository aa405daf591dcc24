package unnamed;

/**
 * Represents a function that accepts a long-valued argument and produces a result.
 *
 * <p>This is a functional interface whose functional method is {@link #map(long)}.
 *
 * @param <R> the result type of the function
 * @param <E> the type of exception to be thrown from the function
 */
public interface LongMapper<R, E extends Throwable> {
    
    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    R map(long value) throws E;
}
