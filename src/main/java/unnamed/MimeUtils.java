/*
 * Derives a lowercase file extension from a URL or path by stripping the fragment, query and
 * directory parts. It then looks that extension up in the platform MimeTypeMap.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {
    public static String getMimeType(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
    }

    public static String getFileExtension(String url) {
        // url must be non-null, because toLowerCase runs before the emptiness check.
        String fileUrl = url.toLowerCase();
        if (!TextUtils.isEmpty(fileUrl)) {
            // The fragment is cut before the query, and a marker at index 0 is kept, so
            // "a/b.png?x=1#y" becomes "a/b.png" and then gives "png".
            int fragment = fileUrl.lastIndexOf(35);
            if (fragment > 0) {
                fileUrl = fileUrl.substring(0, fragment);
            }
            int query = fileUrl.lastIndexOf(63);
            if (query > 0) {
                fileUrl = fileUrl.substring(0, query);
            }
            int filenamePos = fileUrl.lastIndexOf(47);
            String filename = filenamePos >= 0 ? fileUrl.substring(filenamePos + 1) : fileUrl;
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf(46);
                if (dotPos >= 0) {
                    // No dot, or a trailing dot, yields "" rather than null.
                    return filename.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    public static String getMimeTypeFromExtension2(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
