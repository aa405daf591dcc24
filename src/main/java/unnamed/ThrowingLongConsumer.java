package unnamed;

/**
 * Represents an operation that accepts a single {@code long}-valued argument and returns no result.
 * It is expected to operate via side-effects and may throw {@code E}.
 *
 * <p>This is a functional interface whose functional method is {@link #accept(long)}.
 *
 */
public interface ThrowingLongConsumer<E extends Throwable> {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(long value) throws E;
}
