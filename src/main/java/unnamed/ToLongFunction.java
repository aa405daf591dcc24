package unnamed;

/**
 * 从对象取出 long 值
 */
public interface ToLongFunction<T> {

    long applyAsLong(T value);
}
