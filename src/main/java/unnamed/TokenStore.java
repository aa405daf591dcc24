/*
 * Supplies a process-wide token and reads key-matched values from the clipboard and a content
 * provider. loadToken looks for the key's line in a stored file. If it finds none, it falls back
 * to DeviceInfoHelper.getAndroidId and appends that value to the file. The result is cached in a
 * static field. The two readers split text on a decoded separator and return the second part only
 * when there are exactly two parts and the first equals the requested key.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.FileStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenStore {
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pairSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by every key: once non-null, later calls return it whatever key they pass. It is
     * volatile for the locking in loadToken.
     */
    private static volatile String cachedToken = null;

    public TokenStore() {
    }

    public static String loadToken(Context context, String key) {
        long start = System.currentTimeMillis();
        // Double-checked locking: the outer read skips the lock once a value is cached, and the
        // inner check stops racing callers from both reading and appending.
        if (cachedToken == null) {
            synchronized(TokenStore.class) {
                if (cachedToken == null) {
                    String keyValue = key + pairSeparator;
                    String token = FileStore.read(context, storageKey);
                    // keyValue goes into the pattern unquoted, so regex metacharacters in the key
                    // act as syntax. The first match anywhere in the file wins.
                    Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Matcher m = p.matcher(token);
                    if (m.find()) {
                        String group = m.group();
                        if (!TextUtils.isEmpty(group)) {
                            // Newlines are removed before splitting, and only the part after the
                            // first separator is kept; any text after a second separator is
                            // dropped.
                            String[] split = group.replace("\n", "").split(pairSeparator);
                            if (split.length >= 2) {
                                cachedToken = split[1];
                            }
                        }
                    }

                    // Nothing stored yet: derive a value and persist it as a new line
                    if (TextUtils.isEmpty(cachedToken)) {
                        // A null result here leaves the cache empty, so the next call retries. An
                        // empty string is cached and returned from then on.
                        cachedToken = DeviceInfoHelper.getAndroidId(context);
                        if (!TextUtils.isEmpty(cachedToken)) {
                            // Written in the same key, separator, value shape that the pattern
                            // reads, so a later lookup with an empty cache finds it.
                            FileStore.append(context, storageKey, key + pairSeparator + cachedToken, "\n");
                        }
                    }
                }
            }

            long end = System.currentTimeMillis();
            if (end - start > 1698116270954L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cachedToken;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1698116270954L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cachedToken;
        }
    }

    /**
     * Returns an empty string unless the first clip item's text splits into exactly a matching key
     * and a value.
     */
    public static String readClipboardValue(Context context, String key) {
        long start = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence chars = clipData.getItemAt(0).getText();
                if (chars != null) {
                    String[] values = chars.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Requires exactly two parts: a value containing the separator gives three and
                    // is rejected. The key plus the separator alone gives one part, because split
                    // drops trailing empty strings.
                    if (values != null && values.length == 2) {
                        String keyValue = values[0];
                        if (!TextUtils.isEmpty(keyValue) && keyValue.equals(key)) {
                            String value = values[1];
                            long end = System.currentTimeMillis();
                            if (end - start > 1698116270954L) {
                                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return value;
                        }
                    }
                }
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1698116270954L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }

    /**
     * Reads only the first row. A missing column, a null cell or any query failure is printed and
     * leaves the result empty.
     */
    public static String queryProviderValue(Context context, String key) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = "";
        Uri contentUri = Uri.withAppendedPath(uri, "");
        Cursor cursor = null;

        try {
            cursor = resolver.query(contentUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String[] values = cursor.getString(columnIndex).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (values != null && values.length == 2) {
                    String keyValue = values[0];
                    if (!TextUtils.isEmpty(keyValue) && keyValue.equals(key)) {
                        value = values[1];
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Closed in finally, so parsing failures still release the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1698116270954L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }
}
