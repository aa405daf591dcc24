/*
 * Single-method predicate that reports whether a value of type T passes.
 */
package unnamed;

public interface ItemFilter<T> {

    boolean test(T t);
}
