/*
 * Supplies a value on demand through a single get method.
 */
package unnamed;

/**
 * 按需提供一个值
 */
public interface Supplier<T> {

    T get();
}
