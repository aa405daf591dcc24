/*
 * Resolves a numeric channel string for the running app and keeps it in a static field.
 * readChannel returns the stored value if it is non-empty. Otherwise it asks ChannelHelper, and if
 * that is empty it falls back to a zip entry name in the app's own package file, found by
 * cacheEntryName, and takes the second piece of that name. The entry name is scanned for once and
 * then reused. An empty channel is not treated as cached, so it is looked up again on the next
 * call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    /**
     * This field is public and mutable; any non-empty value set here short-circuits every later
     * readChannel call.
     */
    public static String channel = null;
    /**
     * Null means the package file has not been scanned yet. After a scan that returns normally it
     * holds the matching entry name or an empty string.
     */
    private static String cachedEntryName = null;
    private static final String channelEntryPrefix = StringDecoder.decode(new byte[]{-5, -16, 5, -2, -1, 52, -18, 120, -71, 76, 83, -111}, new byte[]{50, -100});

    public static String readChannel(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Fast path: a non-empty stored channel is returned without calling ChannelHelper or
        // opening the package file.
        if (!TextUtils.isEmpty(channel)) {
            String result = channel;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{-65, 49, 62, 120, 96, -25, 4, -4, -30, -28, 94, -50, 41, 68, 104, -24, -71, 4, 50, -107, -110, -64, -10, -38, -113, -25, -24, -10, 53}, new byte[]{-85, 116, 81, 5, 17, -127, 109, -105, -54, -83, 58, -87, 69, 59}));
            }
            return result;
        }
        channel = ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // Only the first fallback scans the package file, because cacheEntryName leaves a
            // non-null value whenever it returns normally.
            if (cachedEntryName == null) {
                cacheEntryName(context);
            }
            String[] split = cachedEntryName.split(StringDecoder.decode(new byte[]{-89, 69, 31, -6, -97, 19, -75, -105, -97, -32, -19, 95, 64, -85, -117, 3, -45, 105, -10, 30, 19, -74, -80, -29, -65, (byte) 128, -81, 75, -82, -67, -6, -113, -69, 116, -45, 120, -110, -100, 19, 100, 104, -6, -103, -12, -99, -11, 42, -20, 39, -41, -32, 86, 12, 107, -64, 28, -29, 95, 123, 3, 17, -123, 90, 101, 79, -103, -34, -63, 45, -117, -54, 125, -33, -32, -2, -69, 114, -84, 116, 41, -13, -28, -12, 60, -1, 72, -17, -74, -39, -3, -1, 43, 31, 122, -128, 5, 1, -58}, new byte[]{46, 30}));
            channel = "";
            // An empty name, or one without the separator, splits into one piece, so the channel
            // stays empty; for example, the pieces ["x", "42"] give "42".
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // The piece must parse as an int. "beta", or an overflowing "99999999999", throws
                // and resets the channel to empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String result = channel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{51, 78, -23, 86, 57, 1, 75, -86, 25, 56, 92, -80, -49, 116, -63, 32, -54, 22, -94, -66, -15, -66, -51, 6, 94, 69, 35, -92, 29}, new byte[]{71, -7, -4, 2, 88, 104, 50, -18, 72, -85, -121, 117, -88}));
        }
        return result;
    }

    private static synchronized void cacheEntryName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // sourceDir is the path of the installed package file, which is opened as a zip archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = channelEntryPrefix;
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(sourceDir);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // There is no break, so each matching entry overwrites the previous one and
                    // the last match in enumeration order wins.
                    if (name.startsWith(prefix)) {
                        cachedEntryName = name;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (cachedEntryName == null) {
                cachedEntryName = "";
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{33, -27, -50, -113, 60, 72, 31, -22, 83, -94, 59, 120, 15, -122, 11, 72, 52, -110, -11, 1, -116, -70, -107, 94, 39, 21, -85, -42, -105}, new byte[]{67, -114, -94, -32, 78, 37, 123, -114, Byte.MAX_VALUE, -47, 88, 8, 123, -26}));
            }
            throw th;
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Turns a missing match or a failed open into an empty string, so readChannel neither
        // rescans nor splits null.
        if (cachedEntryName == null) {
            cachedEntryName = "";
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{-44, 105, 57, -78, 39, -127, 93, -9, 89, -24, -119, -39, -107, -42, 82, -86, -17, -91, -31, -29, -91, -42, -40, -127, 120, -2, 43, 60, -51}, new byte[]{-94, 14, -23, 63, 46, 66, -60, 25, 32, -25, 45, 121, -94, -126}));
        }
    }
}
