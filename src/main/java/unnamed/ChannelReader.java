/*
 * Resolves the app's numeric channel id as a string and caches it in a static field. In debug
 * builds it reads a stored override each call; otherwise it asks ChannelLookup, and if that is
 * empty scans the APK's zip entries once for a name with a decoded prefix and takes the second
 * part of that name after splitting. Any non-numeric result becomes DEFAULT_CHANNEL. A separate
 * pair of methods stores a channel id in the default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.KeyValueStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    // 保存渠道的Preferences的key  
    private static final String CHANNEL_PREF_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Copied once from AppConstants at class initialization; used both as the fallback in
     * getChannel and as the value stored for -1 in setChannel.
     */
    private static int DEFAULT_CHANNEL = AppConstants.configValue44;
    /**
     * Shared cache; once non-empty, later non-debug calls return it at once without lookup or
     * numeric check.
     */
    public static String channel;

    /**
     * 获取渠道 
     *
     * @param context 上下文 
     *
     * @return 渠道号，无法解析为数字时返回默认渠道 
     */
    public static String getChannel(Context context) {
        // The debug branch bypasses the cache and re-reads the store on every call; an empty
        // stored value ends up as DEFAULT_CHANNEL through the parse check below.
        if (DebugUtils.isDebug()) {
            channel = KeyValueStore.getInstance()
                    .getString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = com.telmeno.core.channel.library.ChannelLookup.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The scan runs only while apkChannelEntry is null; it always leaves it non-null,
                // so it is done at most once per process in normal use.
                if (apkChannelEntry == null) {
                    scanApkForChannel(context);
                }
                // With no matching entry apkChannelEntry is "", the split gives one element,
                // channel stays "" and the parse check turns it into the default.
                String[] arr = apkChannelEntry.split(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                channel = "";
                if (arr.length >= 2) {
                    channel = arr[1];
                }
            }
        }
        // Parsing only validates; the string itself is kept, so "0012" is returned as is, while
        // "abc", "" or " 12" become the default.
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {

            channel = String.valueOf(DEFAULT_CHANNEL);
        }
        return channel;
    }

    private static String apkChannelEntry;

    /**
     * 扫描APK中的条目，记录以指定前缀开头的条目名 
     */
    private static synchronized void scanApkForChannel( Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // A name containing this decoded marker throws, which the catch logs; the loop
                // stops there, so later entries are not examined and any earlier match is kept.
                if (entryName.contains(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))){
                    throw  new Exception(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                // If several entries start with the prefix, the last one in zip order wins.
                if(entryName.startsWith(prefix)){
                    apkChannelEntry = entryName;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally so even a failed open or an aborted scan leaves a non-null value for
            // the split in getChannel.
            if(apkChannelEntry == null){
                apkChannelEntry = "";
            }
        }
    }

    /**
     * 保存渠道号 
     *
     * @param channel 渠道号 
     */
    private static void saveChannelId(Context context, int channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CHANNEL_PREF_KEY, channel);
        // apply writes to memory at once and to disk in the background, without reporting failure.
        editor.apply();
    }

    /**
     * 从Preferences中获取保存的渠道号 
     */
    private static int loadChannelId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(CHANNEL_PREF_KEY, DEFAULT_CHANNEL);
    }

    /**
     * 设置渠道号 
     *
     * @param channel 渠道号，-1 表示使用默认渠道 
     */
    public static void setChannel(Context context, int channel) {
        // -1 is a sentinel for the default channel; every other value, including other negatives,
        // is stored as given.
        if (channel == -1) {
            saveChannelId(context, DEFAULT_CHANNEL);
        } else {
            saveChannelId(context, channel);
        }
    }
}
