/*
 * Wraps an Iterable and waits until the first hasNext, next or remove to call its iterator().
 * Creating the wrapper does not touch the source.
 */
package unnamed;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> source;
    private Iterator<? extends T> delegate;

    public LazyIterator(Iterable<? extends T> c) {
        this.source = c;
    }

    /**
     * Creates the delegate once, and every later call reuses it.
     */
    private void ensureIterator() {
        if (delegate == null) {
            delegate = source.iterator();
        }
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return delegate.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return delegate.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        delegate.remove();
    }
}
