/*
 * Function from T to R whose apply may throw the checked type E.
 */
package unnamed;

/**
 * 可能抛出异常的函数
 */
public interface ThrowingFunction2<T, R, E extends Throwable> {

    R apply(T value) throws E;
}
