package unnamed;

/**
 * Represents an operation that accepts two input arguments and returns no result.
 * Unlike most other functional interfaces, {@code IndexedConsumer} is expected to operate via side-effects.
 *
 * <p>This is a functional interface whose functional method is {@link #accept(Object, int)}.
 *
 * @param <T> the parameter type of the element
 */
public interface IndexedConsumer<T> {

    /**
     * Performs this operation with the given arguments.
     *
     * @param element the element
     * @param index the index of the element
     */
    void accept(T element, int index);
}
