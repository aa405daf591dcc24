/*
 * Lets generic code get a new R of a requested size.
 */
package unnamed;

/**
 * 按长度创建数组
 */
public interface ArrayFactory<R> {

    R create(int size);
}
