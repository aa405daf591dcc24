/*
 * Drains an iterator into a List or an array. Object elements are first collected into an
 * ArrayList and then copied into an array supplied by the caller's factory. The int, long and
 * double variants each push values into a matching PrimitiveArrayBuilders builder and return what
 * it builds. Every method consumes its iterator to the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IteratorArrays {

    private IteratorArrays() {
    }

    /**
     * Keeps iteration order, adds null elements as they come, and returns an empty list for an
     * empty iterator.
     */
    public static <T> List<T> toList(Iterator<? extends T> source) {
        List<T> result = new ArrayList<>();
        while (source.hasNext()) {
            result.add(source.next());
        }
        return result;
    }

    /**
     * checkSize runs before any array is made; the factory must return an array of at least size
     * slots or arraycopy throws, and an element that R[] cannot hold raises ArrayStoreException.
     */
    public static <T, R> R[] toArray(Iterator<? extends T> source, ArrayFactory<R[]> factory) {
        List<T> tmp = toList(source);
        int size = tmp.size();
        ArrayUtils.checkSize(size);
        Object[] tmpArray = tmp.toArray(ArrayUtils.copyOf(size, new Object[0]));
        R[] ret = factory.create(size);
        System.arraycopy(tmpArray, 0, ret, 0, size);
        return ret;
    }

    public static int[] toIntArray(PrimitiveIterators.IntIter source) {
        PrimitiveArrayBuilders.IntBuilder builder = new PrimitiveArrayBuilders.IntBuilder();
        while (source.hasNext()) {
            builder.accept(source.nextInt());
        }
        return builder.build();
    }

    public static long[] toLongArray(PrimitiveIterators.LongIter source) {
        PrimitiveArrayBuilders.LongBuilder builder = new PrimitiveArrayBuilders.LongBuilder();
        while (source.hasNext()) {
            builder.add(source.nextLong());
        }
        return builder.build();
    }

    public static double[] toDoubleArray(PrimitiveIterators.DoubleIter source) {
        PrimitiveArrayBuilders.DoubleBuilder builder = new PrimitiveArrayBuilders.DoubleBuilder();
        while (source.hasNext()) {
            builder.add(source.nextDouble());
        }
        return builder.build();
    }
}
