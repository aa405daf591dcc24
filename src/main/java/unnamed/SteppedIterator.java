/*
 * Wraps another iterator and counts a position alongside it: each next() call adds step to
 * position, starting from the given value. hasNext and remove pass straight through to the source
 * and leave position unchanged. For example, with start 0 and step 2, position reads 6 after three
 * next() calls.
 */
package unnamed;

import java.util.Iterator;

public class SteppedIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final int step;
    private int position;

    public SteppedIterator(Iterator<? extends T> source) {
        this(0, 1, source);
    }

    public SteppedIterator(int position, int step, Iterator<? extends T> source) {
        this.source = source;
        this.step = step;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public T next() {
        T result = source.next();
        // Advanced only after source.next() succeeds, so a NoSuchElementException leaves position
        // unchanged.
        position += step;
        return result;
    }

    @Override
    public void remove() {
        source.remove();
    }
}
