/*
 * A bitmap memory cache that records each stored bitmap's byte size and, whenever the base cache
 * asks for an eviction, gives up the largest tracked bitmap rather than the oldest.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache2 extends BitmapMemoryCache {

	private final Map<Bitmap, Integer> sizes = Collections
			.synchronizedMap(new HashMap<Bitmap, Integer>());

	public BitmapLruCache2(int maxSize) {
		super(maxSize);
	}

	@Override
	public boolean put(String key, Bitmap value) {
		boolean b = super.put(key, value);
		if (b) {
			sizes.put(value, sizeOf(value));
		}
		return b;
	}

	@Override
	public Bitmap get(String key) {
		// Peeking first lets the bitmap drop out of size tracking before the normal get, so a
		// bitmap that has been read is no longer an eviction candidate.
		Bitmap v = super.peek(key);
		if (v != null) {
			sizes.remove(v);
		}
		return super.get(key);
	}

	@Override
	public void clear() {
		sizes.clear();
		super.clear();
	}

	@Override
	protected int sizeOf(Bitmap value) {
		// For example, a 100x50 ARGB_8888 bitmap has 400 row bytes, so its size is 20000.
		return value.getRowBytes() * value.getHeight();
	}

	@Override
	protected Bitmap evictOldest() {
		Bitmap largest = null;
		Integer largeSize = null;

		Set<Map.Entry<Bitmap, Integer>> entries = sizes.entrySet();
		// Iterating a synchronized map's entry set needs the map's own lock; on equal sizes the
		// first one met is kept, and an empty map returns null.
		synchronized (sizes) {
			for (Map.Entry<Bitmap, Integer> entry : entries) {
				if (largest == null) {
					largest = entry.getKey();
					largeSize = entry.getValue();
				} else {
					Integer size = entry.getValue();
					if (size > largeSize) {
						largest = entry.getKey();
						largeSize = size;
					}
				}
			}
		}
		sizes.remove(largest);
		return largest;
	}

	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return new WeakReference<Bitmap>(value);
	}

}
