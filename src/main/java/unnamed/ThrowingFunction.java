/*
 * Function from a double to R that may throw the checked type E.
 */
package unnamed;

/**
 * 可能抛出指定类型异常的Function
 */
public interface ThrowingFunction<R, E extends Throwable> {
    R apply(double d) throws E;
}
