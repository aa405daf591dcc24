package unnamed;

public interface ToLongMapper<T> {
    long measure(T item);
}
