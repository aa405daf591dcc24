/*
 * Looks up and creates rows in the MediaStore Downloads and Images collections through the
 * application's ContentResolver. Each lookup runs a query with a fixed selection, reads column 0
 * of the first row as the row id and appends it to the collection URI. The find methods return
 * null when no row matches. The findOrInsert methods fall back to inserting a new row built from
 * their arguments. deleteDownload reuses findDownloadUri and deletes only what that lookup
 * returns.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

public class MediaStoreHelper {
    /**
     * MediaStore.Downloads is available from Android API level 29 onward.
     */
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Returns the URI of an existing row or of a newly inserted one. ContentResolver.insert can
     * return null when the insert fails.
     */
    public static Uri findOrInsertDownload(String displayName, String title, String relativePath, String mimeType) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        // ContentResolver.query may return null, which is why every step below checks the cursor
        // first.
        Cursor cursor = resolver.query(downloadsUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        // The break makes this loop run at most once. An empty cursor fails moveToFirst and leaves
        // uri null.
        while (cursor != null && cursor.moveToFirst()) {
            // A row id of 42 gives the Downloads content URI with "/42" appended.
            long existId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, existId);
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            break;
        }
        // Closed before either returning or inserting, so the cursor is released on both paths.
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }

        // Only runs when no existing row was found. The four caller arguments fill four columns
        // named by decoded keys.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        return resolver.insert(downloadsUri, values);
    }

    // 查询或插入文件, 返回插入的uri路径
    public static Uri findOrInsertImage(String displayName, String title, String mimeType) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imagesUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        while (cursor != null && cursor.moveToFirst()) {
            long existId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, existId);
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }

        // Unlike the downloads version, the fourth value is a fixed decoded string rather than a
        // caller argument.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), title);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolver.insert(imagesUri, values);
    }

    /**
     * Same lookup as findOrInsertDownload without the insert, so a missing row yields null.
     */
    public static Uri findDownloadUri(String displayName) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(downloadsUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        while (cursor != null && cursor.moveToFirst()) {
            long existId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(downloadsUri, existId);
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Image lookup with no insert; it returns null when the query is empty or returns no cursor.
     */
    public static Uri findImageUri(String title) {
        Uri uri = null;
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imagesUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        while (cursor != null && cursor.moveToFirst()) {
            long existId = cursor.getLong(0);
            uri = ContentUris.withAppendedId(imagesUri, existId);
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Does nothing when the lookup finds no row. The number of deleted rows is discarded.
     */
    public static void deleteDownload(String filePath) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri uri = findDownloadUri(filePath);
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
    }
}
