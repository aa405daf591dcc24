/*
 * Holds a lazily created value using double-checked locking on a volatile field. create runs at
 * most once while it returns non-null, and later get arguments are then ignored; a null result is
 * retried.
 */
package unnamed;

/**
 * 延迟初始化的值
 */
public abstract class LazyValue<T> {
    private volatile T v;

    /**
     * 获取这个value，如果value不存在时，调用{@code create()}去创建一个
     *
     * @param args create方法中的参数
     */
    public final T get(Object... args) {
        if (v == null) {
            synchronized (this) {
                if (v == null) {
                    v = create(args);
                }
            }
        }
        return v;
    }

    /**
     * 创建这个value
     *
     * @param args 创建时的参数
     */
    protected abstract T create(Object... args);
}
