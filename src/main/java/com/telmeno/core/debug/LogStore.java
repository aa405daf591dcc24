/*
 * Keeps a line-oriented key/value store in one file that is read and written through FileStore,
 * where each line's prefix is the caller's key, the device id and a separator. A lazily created
 * singleton serializes append and find on its own monitor. Both methods do nothing, and find
 * returns the caller's default, unless AdCoreContext is enabled and a permission is granted.
 * append either adds a new line or rewrites the whole file using a regex replacement of the
 * existing line. find matches a line with a regex and returns the text after the first separator.
 */
package com.telmeno.core.debug;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.FileStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile LogStore instance;
    private static final String logFileName;
    public static final String separator;

    public static interface LogKeys {
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    static {
        logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private LogStore() {
    }

    public static LogStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first check avoids locking once the instance exists, and the second check inside the
        // lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (LogStore.class) {
                try {
                    if (instance == null) {
                        instance = new LogStore();
                    }
                } catch (Throwable th) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1698116270555L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        // Reads the volatile field once into a local.
        LogStore localInstance = instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270555L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInstance;
    }

    // Replaces the stored entry for the key, or adds a new line when there is none
    public synchronized void append(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreContext.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Key "a" with device id "d1" gives the prefix "a" + "d1" + separator, so the same key
            // stored under another device id occupies a separate line.
            String str3 = str + AdCoreContext.getDeviceId() + separator;
            Application application = AdCoreContext.getApplication();
            String str4 = logFileName;
            String read = FileStore.read(application, str4);
            // Presence is tested with a plain substring search; an empty or unread file, or one
            // without this prefix, takes the add path.
            if (TextUtils.isEmpty(read) || !read.contains(str3)) {
                FileStore.write(AdCoreContext.getApplication(), str4, str3 + str2, "\n");
            } else {
                // The prefix is placed between two decoded pattern pieces, and each match becomes
                // prefix + new value + newline, after which the full rewritten content replaces
                // the file.
                String replaceAll = read.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + str3 + StringDecoder.decode(new byte[]{}, new byte[]{}), str3 + str2 + "\n");
                Application application2 = AdCoreContext.getApplication();
                FileStore.write(application2, str4, replaceAll);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270555L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the stored value for the key, or the given default
    public synchronized String find(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreContext.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str3 = str + AdCoreContext.getDeviceId() + separator;
            String read = FileStore.read(AdCoreContext.getApplication(), logFileName);
            // Only the first matching line is used.
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + str3 + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(read);
            if (matcher.find()) {
                String group = matcher.group();
                if (!TextUtils.isEmpty(group)) {
                    // Newlines are stripped and the line is split on the separator as a regex, so
                    // element 1 is the value; for "a" + "d1" + S + "v1" + S + "v2" the result is
                    // "v1", and an empty value leaves one element, which falls through to the
                    // default.
                    String[] split = group.replace("\n", "").split(separator);
                    if (split.length > 1) {
                        String str4 = split[1];
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1698116270555L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str4;
                    }
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270555L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when the store is disabled, the permission is missing, no line matches, or the
        // matched line has no value part.
        return str2;
    }
}
