/*
 * Static argument checks that return their input for chaining, plus a long comparison and a
 * null-tolerant hash.
 */
package unnamed;

import java.util.Collection;

/**
 * 参数检查与比较的小工具
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNull(T obj) {
        return checkNotNull(obj);
    }

    /** 集合本身及其中每个元素都不能为 null */
    public static <T> Collection<T> checkNotNullElements(Collection<T> collection) {
        checkNotNull(collection);
        // Elements are checked in iteration order, and the first null one throws.
        for (T t : collection) {
            checkNotNull(t);
        }
        return collection;
    }

    public static int compareValues(long x, long y) {
        // Returns -1, 0 or 1, so (3, 5) gives -1.
        return Long.compare(x, y);
    }

    public static int hashCode(Object o) {
        // Null hashes to 0.
        return o != null ? o.hashCode() : 0;
    }
}
