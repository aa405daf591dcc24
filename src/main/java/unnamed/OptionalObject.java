/*
 * Object-or-nothing value in which a null field marks emptiness. of() therefore rejects null
 * through Preconditions.checkNotNull.
 */
package unnamed;

/**
 * 可能为空的一个对象值
 */
public final class OptionalObject<T> {

    private static final OptionalObject<?> EMPTY = new OptionalObject<>(null);

    private final T value;

    private OptionalObject(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalObject<T> empty() {
        // The cast only relabels the type; the shared instance holds null, so no T is ever read
        // from it.
        return (OptionalObject<T>) EMPTY;
    }

    public static <T> OptionalObject<T> of(T value) {
        return new OptionalObject<>(Preconditions.checkNotNull(value));
    }

    public static <T> OptionalObject<T> ofNullable(T value) {
        // Null maps to the shared empty instance; anything else is wrapped by of().
        return value == null ? OptionalObject.<T>empty() : of(value);
    }
}
