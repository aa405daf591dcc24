/*
 * Configures the shared Universal Image Loader singleton with a disk cache under the image-cache
 * path and a custom downloader, and exposes one shared set of display options. initImageLoader has
 * to run before images are displayed through ImageLoader.getInstance(). Disk cache file names are
 * built from the image URI, so the cached files keep a suffix derived from it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.utils.FileStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Built once at class load and shared by every caller; it caches images both in memory and on
     * disk.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDisplayOptions(){
        return displayOptions;
    }

    public static void initImageLoader(Context context) {

        ImageLoader.getInstance().init(new ImageLoaderConfiguration
                .Builder(context)
                .diskCache(new DiskCache(new File(Constants.Paths.IMAGE_CACHE), null, new HashCodeHasher() {
                    @Override
                    public String convert(String uri) {
                        // A null or empty URI gets only the decoded suffix as its file name, with
                        // no hash part.
                        if (uri == null || TextUtils.isEmpty(uri)) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            Uri u = Uri.parse(uri);
                            String label = u.getLastPathSegment();
                            // The file name joins the parent's key for the full URI with a decoded
                            // suffix. The last path segment is added only when FileStore finds an
                            // extension that differs from the segment itself, so segments without
                            // an extension do not lengthen the name.
                            if (label != null) {
                                String ext = FileStore.getFileExtension(label);
                                if (ext == null || ext.equals(label)) {
                                    return super.convert(uri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else {
                                    return super.convert(uri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + label;
                                }
                            } else {
                                return super.convert(uri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // A network IOException is caught here, and a null stream is returned
                        // instead of the exception reaching the loader.
                        try {
                            return super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            return null;
                        }
                    }
                })
                .build());

        // Runs after init, so the cache directory exists by the time this method returns.
        FileStore.ensureDir(Constants.Paths.IMAGE_CACHE);
    }

    private static boolean hasStoragePermissions() {
        int pRead = ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (pRead == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED);
    }


}
