/*
 * Iterator bases: subclasses supply hasNext and a primitive nextInt, nextLong or nextDouble, and
 * next() boxes that result for callers using the plain Iterator interface.
 */
package unnamed;

import java.util.Iterator;

/**
 * 逐个取出基本类型值的迭代器（不装箱）
 */
public final class PrimitiveIterators {

    private PrimitiveIterators() {
    }

    public abstract static class IntIter implements Iterator<Integer> {
        public abstract int nextInt();

        @Override
        public Integer next() {
            // Boxes the result; callers wanting primitives should call nextInt directly.
            return nextInt();
        }
    }

    public abstract static class LongIter implements Iterator<Long> {
        public abstract long nextLong();

        @Override
        public Long next() {
            return nextLong();
        }
    }

    public abstract static class DoubleIter implements Iterator<Double> {
        public abstract double nextDouble();

        @Override
        public Double next() {
            return nextDouble();
        }
    }
}
