/*
 * An UnlimitedDiskCache that passes the hasher's convert method, as a method reference, as its
 * file-name generator.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * 图片的磁盘缓存：不限大小，文件名由 HashCodeHasher 从图片地址算出
 */
public class DiskCache extends UnlimitedDiskCache {

    public DiskCache(File cacheDir, File reserveCacheDir, HashCodeHasher hasher) {
        super(cacheDir, reserveCacheDir, hasher::convert);
    }
}
