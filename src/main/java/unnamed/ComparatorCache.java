/*
 * Wraps another BitmapCache and forwards every call to it unchanged, except putBitmap. Before
 * storing, putBitmap searches the existing keys for one the comparator treats as equal to the new
 * key, then reads that entry. The search runs while holding the delegate's monitor; the final put
 * happens after the lock is released.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class ComparatorCache implements BitmapCache {
    private final BitmapCache delegate;
    private final Comparator<String> comparator;

    public ComparatorCache(BitmapCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    @Override
    public boolean putBitmap(String key, Bitmap bitmap) {
        String similarKey = null;

        // Only code that also locks this same delegate object is kept out while the keys are
        // iterated.
        synchronized (delegate) {
            for (String existingKey : delegate.keys()) {
                // The first key that compares as 0 wins; any later matches are not looked at.
                if (comparator.compare(key, existingKey) == 0) {
                    similarKey = existingKey;
                    break;
                }
            }

            if (similarKey != null) {
                delegate.getBitmap(similarKey);
            }
        }

        // The new bitmap is always stored under the caller's key, and the delegate's result is
        // returned.
        return delegate.putBitmap(key, bitmap);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return delegate.getBitmap(key);
    }

    @Override
    public Bitmap peekBitmap(String key) {
        return delegate.peekBitmap(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }
}
