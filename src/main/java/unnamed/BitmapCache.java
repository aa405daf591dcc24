package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {

    /**
     * Get bitmap.
     */
    public Bitmap getBitmap(String key);

    public Bitmap peekBitmap(String key);

    /**
     * Get all loaded key.
     *
     * @return key list
     */
    public Collection<String> keys();

    /**
     * Put bitmap to cache.
     *
     * @return push is success or failure
     */
    public boolean putBitmap(String key, Bitmap bitmap);

    /**
     * Clear all data.
     */
    public void clear();

}
