/*
 * Predicate on T whose test may throw the checked type E.
 */
package unnamed;

/**
 * 可能抛出异常的判断条件
 */
public interface ThrowingPredicate<T, E extends Throwable> {

    boolean test(T value) throws E;
}
