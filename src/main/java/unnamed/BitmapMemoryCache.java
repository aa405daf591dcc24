/*
 * Adds a total-size limit on top of the base bitmap cache by keeping a synchronized list of
 * counted bitmaps and an atomic running byte total. Subclasses decide how a bitmap is measured
 * through sizeOf and which one goes first through evictOldest. put evicts until a new bitmap fits,
 * get removes a hit from the counted set, and clear resets the list, the total and the base cache
 * together.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 有总大小限制的图片内存缓存
 */
public abstract class BitmapMemoryCache extends BaseBitmapCache {

	/**
	 * Above this many bytes the constructor only logs a warning, and the given maxSize is still
	 * used.
	 */
	private static final int MAX_CACHE_BYTES = 16 * 1024 * 1024;
	private static final int MAX_CACHE_MB = 16;

	private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

	private final AtomicInteger currentSize;

	private final int maxSize;

	public BitmapMemoryCache(int maxSize) {
		this.maxSize = maxSize;
		this.currentSize = new AtomicInteger();
		if (maxSize > MAX_CACHE_BYTES) {
			Logger4.warn("You set too large memory cache size (more than %1$d Mb)", MAX_CACHE_MB);
		}
	}

	@Override
	public boolean put(String key, Bitmap value) {
		boolean result = false;
		int valueSize = sizeOf(value);
		int size = getMaxSize();
		int curCacheSize = currentSize.get();
		// A bitmap not smaller than the limit is never counted and result stays false. Otherwise
		// the oldest entries are evicted until it fits: with a 10 MB limit, 8 MB held and a 3 MB
		// value, eviction continues until at most 7 MB remain.
		if (valueSize < size) {
			boolean isRemove;
			while (curCacheSize + valueSize > size) {
				Bitmap removedValue = evictOldest();
				isRemove = bitmaps.remove(removedValue);
				if (isRemove) {
					curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
				}
			}
			// A bitmap already in the list is not counted a second time.
			if (!bitmaps.contains(value)) {
				bitmaps.add(value);
				currentSize.addAndGet(valueSize);
			}
			result = true;
		}

		// The base cache stores the entry in every case, including when result is false.
		super.put(key, value);
		return result;
	}

	@Override
	public Bitmap get(String key) {
		// peek reads the value without going through the base get. A hit is removed from the
		// counted list and its size subtracted before super.get returns it.
		Bitmap value = super.peek(key);

		if (value != null) {
			boolean isRemove = bitmaps.remove(value);
			if (isRemove) {
				currentSize.addAndGet(-sizeOf(value));
			}
		}

		return super.get(key);
	}

	@Override
	public void clear() {
		bitmaps.clear();
		currentSize.set(0);
		super.clear();
	}

	protected int getMaxSize() {
		return maxSize;
	}

	protected abstract int sizeOf(Bitmap value);

	protected abstract Bitmap evictOldest();

}
