package unnamed;

/**
 * 从对象取出 double 值
 */
public interface ToDoubleMapper<T> {

    double applyAsDouble(T value);
}
