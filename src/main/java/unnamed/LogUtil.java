/*
 * Wraps android.util.Log behind one global switch and a per-tag filter, so callers can log by tag
 * without checking either. Each public write method first asks isLoggable, which consults the
 * LogTagFilter singleton only once enabled is true. It then rewrites the tag through formatTag and
 * drops null messages. Info, debug and verbose split long text into pieces before sending it to
 * Log, while writeError and infoWithFile can also append a CRLF-terminated line to
 * Constants.Paths.LOG_FILE_PATH through FileStore. setEnabled(true) must run before anything is
 * written, because the switch starts off.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileStore;

public class LogUtil {

    /**
     * Prefix that formatTag tests for, so a tag that already starts with it is passed to Log as it
     * is.
     */
    private static final String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Global switch read by isLoggable; because it starts false, every write method stays silent
     * until setEnabled(true) is called.
     */
    private static boolean enabled = false;


    public static void setEnabled(boolean enabled) {
        long s = System.currentTimeMillis();
        // Takes effect on the next call of any write method; per-tag filtering is separate and
        // comes from LogTagFilter.
        LogUtil.enabled = enabled;
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only the global switch; a true result does not mean a given tag will log, since
     * LogTagFilter may still filter it.
     */
    public static boolean isEnabled() {
        long s = System.currentTimeMillis();
        boolean ret = enabled;
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    //如果该tag被过滤掉，或者未启用（enabled为false ），则返回false
    private static boolean isLoggable(String tag) {
        long s = System.currentTimeMillis();
        boolean ret;
        // The enabled check comes first, so the filter singleton is never consulted while logging
        // is off.
        if(!enabled){
            ret = false;
        }else {
            ret = !LogTagFilter.getInstance().isFiltered(tag);
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Needs a non-null throwable, since e.getMessage() is called unconditionally. A throwable
     * without a message has its stack trace printed through printStackTrace, which bypasses
     * formatTag and Log. One with a message goes to error, which checks isLoggable again and never
     * writes to the file.
     */
    public static void logError(String TAG, Throwable e) {
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            String error = e.getMessage();
            if (error == null) {
                e.printStackTrace();
            } else {
                error(TAG, error);
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at error level and, when toFile is true, also appends the message to the log file.
     */
    public static void writeError(String TAG, String error, boolean toFile) {
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            // A null error returns here, writing to neither Log nor the file.
            if (error == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(TAG, error);
            if (toFile) {
                // The file line is a decoded lead-in, the formatted tag, a decoded separator and
                // the message, ending in CRLF.
                FileStore.appendLine(Constants.Paths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + "\r\n");
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error-level log to Log only; call writeError with toFile true to keep it in the file as
     * well.
     */
    public static void error(String TAG, String error) {
        long s = System.currentTimeMillis();
        writeError(TAG, error, false);
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Length of each piece that info, debug and verbose cut a long message into.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Loop limit for those splits: the test chunkCount <= MAX_CHUNK_COUNT allows up to five full
     * pieces, and whatever remains is then logged in one call, however long it is.
     */
    public static final int MAX_CHUNK_COUNT = 4;


    /**
     * Info-level log that can also append the message to the log file.
     */
    public static void infoWithFile(String TAG, String info, boolean toFile) {
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            if (info == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Keeps the untouched message, because info is shortened while chunking and the file
            // must receive the whole text.
            String wholeInfo = info;
            if (info.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                // Example: a 25,000-character message yields five 4,000-character pieces
                // (chunkCount 0 through 4), and the loop stops at chunkCount 5 with a
                // 5,000-character tail left. A 10,000-character message yields two pieces and a
                // 2,000-character tail.
                while (info.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = info.substring(0, MAX_CHUNK_LENGTH);
                    info = info.substring(MAX_CHUNK_LENGTH);
                    Log.i(TAG, chunk);
                    chunkCount++;
                }
            }
            // Logs the tail left after splitting, or the whole message when it had at most 4,000
            // characters.
            Log.i(TAG, info);
            if (toFile) {
                FileStore.appendLine(Constants.Paths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG + StringDecoder.decode(new byte[]{}, new byte[]{}) + wholeInfo + "\r\n");
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 同 info
    public static void log(String TAG, String info) {
        info(TAG, info);
    }

    /**
     * 默认打印
     */
    public static void info(String TAG, String info) {
        // Goes through infoWithFile with toFile false, so nothing reaches the file.
        long s = System.currentTimeMillis();
        infoWithFile(TAG, info, false);
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes five info lines under one tag, the middle one carrying the given text after a decoded
     * lead-in. Each line passes isLoggable and chunking on its own, so a filtered tag drops all
     * five.
     */
    public static void logSection(String TAG, String info) {
        long s = System.currentTimeMillis();
        info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
        info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same five-line layout as logSection, but each line goes through warn, so none of them is
     * split however long it is.
     */
    public static void logBanner(String TAG, String text) {
        long s = System.currentTimeMillis();
        warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /*
     * debug
     */
    public static void debug(String TAG, String debug) {
        // Debug-level counterpart of infoWithFile without file output; long text is split by the
        // same MAX_CHUNK_LENGTH and MAX_CHUNK_COUNT rule.
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            if (debug == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (debug.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                while (debug.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = debug.substring(0, MAX_CHUNK_LENGTH);
                    debug = debug.substring(MAX_CHUNK_LENGTH);
                    Log.d(TAG, chunk);
                    chunkCount++;
                }
            }
            Log.d(TAG, debug);
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void debugWithThrowable(String TAG, String debug, Throwable t) {
        // Passes the throwable to Log.d, so its stack trace is logged with the message. The
        // message is not split, and a null message suppresses the throwable as well.
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            if (debug == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(TAG, debug, t);
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    public static void warn(String TAG, String warn) {
        // Warn-level log with no splitting and no file output; a null message writes nothing.
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            if (warn == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(TAG, warn);
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public static void verbose(String TAG, String verbose) {
        // Verbose-level counterpart of debug, split by the same rule.
        long s = System.currentTimeMillis();
        if (isLoggable(TAG)) {
            TAG = formatTag(TAG);
            if (verbose == null) {
                s = System.currentTimeMillis() - s;
                if (s > 1698116270956L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (verbose.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                while (verbose.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    String chunk = verbose.substring(0, MAX_CHUNK_LENGTH);
                    verbose = verbose.substring(MAX_CHUNK_LENGTH);
                    Log.v(TAG, chunk);
                    chunkCount++;
                }
            }
            Log.v(TAG, verbose);
        }
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns a caller's tag into the tag actually sent to Log, and is applied only after isLoggable
     * has checked the raw tag.
     */
    private static String formatTag(String tag) {
        long s = System.currentTimeMillis();
        String ret;
        // TextUtils.isEmpty is true for both null and an empty tag, so either one is replaced by a
        // decoded default.
        if (TextUtils.isEmpty(tag)) {
            ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            s = System.currentTimeMillis() - s;
            if (s > 1698116270956L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // Tags that already start with logPrefix come back unchanged; all others get a decoded
        // string prepended.
        if (tag.startsWith(logPrefix)) {
            s = System.currentTimeMillis() - s;
            if (s > 1698116270956L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        ret = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns a new LogFileWriter for the tag on every call and caches nothing, so callers should
     * keep the instance they get.
     */
    public static LogFileWriter forTag(String tag) {
        long s = System.currentTimeMillis();
        LogFileWriter ret = new LogFileWriter(tag);
        s = System.currentTimeMillis() - s;
        if (s > 1698116270956L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
