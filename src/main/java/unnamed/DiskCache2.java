package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * Represents a storage for cached images.
 */
public interface DiskCache2 {

    File getDirectory();

    File getFile(String imageUri);

    boolean put(String imageUri, Bitmap bitmap) throws IOException;

    boolean write(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    boolean exists(String imageUri);

    /**
     * Removes whole cache
     */
    void clear();

    /**
     * Stops disk cache. Release internal resources.<br />
     */
    void close();
}
