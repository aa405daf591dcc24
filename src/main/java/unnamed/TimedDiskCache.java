/*
 * Image disk cache that drops files older than a fixed age when they are read. Each save stamps
 * the file with the current time, both on disk and in an in-memory map. get compares against that
 * stamp, or against the file's on-disk modification time for a file not yet tracked, and deletes
 * expired files. remove and clear keep the map in step with the files.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TimedDiskCache extends BaseDiskCache {
    private final long expireMillis;
    private final Map<File, Long> fileTimes;

    public TimedDiskCache(File cacheDir, long maxAgeSeconds) {
        // Uses the library's default file name generator, wrapped as a StringConverter by method
        // reference.
        this(cacheDir, null, DefaultConfigurationFactory.createFileNameGenerator()::generate, maxAgeSeconds);
    }

    public TimedDiskCache(File cacheDir, File fallbackDir, long maxAgeSeconds) {
        this(cacheDir, fallbackDir, DefaultConfigurationFactory.createFileNameGenerator()::generate, maxAgeSeconds);
    }

    public TimedDiskCache(File cacheDir, File fallbackDir, StringConverter keyGenerator, long maxAgeSeconds) {
        super(cacheDir, fallbackDir, keyGenerator::convert);
        this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        // Seconds become milliseconds; for example, 86400 gives 86,400,000.
        this.expireMillis = maxAgeSeconds * 1000;
    }

    @Override
    public File get(String key) {
        File file = super.get(key);
        if (file != null && file.exists()) {
            boolean isTracked = true;
            Long lastModified = this.fileTimes.get(file);
            long lastModTime;
            // An untracked file, such as one left from an earlier run, is judged by its file
            // system timestamp. That timestamp is then recorded, so later reads skip the disk
            // query.
            if (null == lastModified) {
                lastModTime = file.lastModified();
                isTracked = false;
            } else {
                lastModTime = lastModified;
            }
            // With a 60-second limit, a file stamped at time t and read at t + 61,000 ms is past
            // the limit and is deleted.
            if (System.currentTimeMillis() - lastModTime > this.expireMillis) {
                file.delete();
                this.fileTimes.remove(file);
            } else if (!isTracked) {
                this.fileTimes.put(file, lastModTime);
            }
        }
        return file;
    }

    @Override
    public boolean save(String imageUri, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        boolean result = super.save(imageUri, inputStream, listener);
        // The stamp is refreshed even when the superclass save returns false.
        updateTimestamp(imageUri);
        return result;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean result = super.save(imageUri, bitmap);
        updateTimestamp(imageUri);
        return result;
    }

    @Override
    public boolean remove(String imageUri) {
        this.fileTimes.remove(getFile(imageUri));
        return super.remove(imageUri);
    }

    @Override
    public void clear() {
        super.clear();
        this.fileTimes.clear();
    }

    private void updateTimestamp(String imageUri) {
        File file = getFile(imageUri);
        long current = System.currentTimeMillis();
        file.setLastModified(current);
        this.fileTimes.put(file, current);
    }
}
