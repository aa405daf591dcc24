/*
 * Consumer of one value whose accept may throw the checked type E.
 */
package unnamed;

/**
 * 可能抛出异常的消费者
 */
public interface ThrowingConsumer<T, E extends Throwable> {

    void accept(T value) throws E;
}
