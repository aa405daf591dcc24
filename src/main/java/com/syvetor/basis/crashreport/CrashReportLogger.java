/*
 * Filters tagged event and slow-task reports, formats them, and writes each one to its own file on
 * external storage, off the calling thread. recordSlowTask and recordEvent drop any tag whose
 * extracted value is in IGNORED_TAGS, and they go on only in debug builds. Slow tasks go through
 * recordCrash and events through recordMessage. Both of those call saveReportAsync with a
 * different decoded key. The background task builds a file name, picks a dated directory under a
 * fixed base directory while pruning old entries there, and writes the message into it.
 */
package com.syvetor.basis.crashreport;

import android.os.Environment;

import com.syvetor.basis.utils.ServerClock;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 把埋点和慢任务日志异步写入外部存储的日志文件
 */
public class CrashReportLogger {

    /**
     * Compared with the number read from extra in recordSlowTask. For example, a reported 499 is
     * dropped and 500 is written.
     */
    public static final int SLOW_THRESHOLD = 500;

    /** 忽略不必要打印的埋点类型 */
    private static final Set<String> IGNORED_TAGS = new HashSet<String>();

    static {
        // Entries are matched against the result of extractValue, so each one must equal the
        // substring cut out of a tag, not the whole tag.
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashReportLogger() {
    }

    public static CrashReportLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void recordSlowTask(String tag, String msg, JSONObject extra) {
        // extractValue returns null when a marker is missing. HashSet.contains accepts null, so
        // such tags pass this filter.
        if (IGNORED_TAGS.contains(extractValue(tag))) {
            return;
        }
        // optInt returns 0 when the key is absent or not numeric, so those reports never reach the
        // threshold. extra must be non-null.
        int slow = extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (slow >= SLOW_THRESHOLD && DebugUtils.isDebug()) {
            recordCrash(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, slow));
        }
    }

    public void recordEvent(String eventKey, String msg, JSONObject extra) {
        if (IGNORED_TAGS.contains(extractValue(eventKey))) {
            return;
        }

        if (DebugUtils.isDebug()) {
            // extra.toString renders the JSONObject as JSON text, so extra must be non-null here
            // too.
            recordMessage(eventKey, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey, msg, extra.toString()));
        }
    }

    public void recordCrash(String eventKey, String crashStr){
        saveReportAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey, crashStr);
    }

    /**
     * 记录log日子
     * @param key 日志的key
     * @param msg 需要记录的日志
     */
    public void recordMessage(String key,String msg){
        saveReportAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), key, msg);
    }

    private String extractValue(String tag) {
        int first = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (first == -1) {
            return null;
        }
        int second = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (second == -1) {
            return null;
        }
        // The start is 6 characters after the first marker's index, and the end comes from a third
        // indexOf. For example, first = 10 starts the value at 16. If the end is -1 or below the
        // start, substring throws StringIndexOutOfBoundsException.
        return tag.substring(first + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private String buildReportKey(String key, String value) {
        int first = value.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (first != -1) {
            int second = value.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (second != -1) {
                // The same cut with offset 5. When either marker is missing, value stays whole and
                // the full category goes into the name.
                value = value.substring(first + 5, value.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
    }

    private void saveReportAsync(final String key, final String category, final String msg) {
        // Each call creates a new cached pool for a single task, so writes never block the caller,
        // but the order of writes across calls is not fixed.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String name = buildReportKey(key, category);
                // The directory date comes from ServerClock, while the file timestamp below uses
                // System.currentTimeMillis, so the two can differ.
                String dir = prepareLogDir(DateFormatUtils.format(new Date(ServerClock.getInstance().getTime()), DateStyle.YYYY_MM_DD));
                // prepareLogDir returns null only when listing the base directory fails, and then
                // the report is dropped without any trace.
                if (dir != null) {
                    String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), name, DateFormatUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    // sanitize rewrites the combined name and time before the result is joined
                    // with dir to form the target path.
                    FileUtils2.writeToFile(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dir, sanitize(content)), msg, false);
                }
            }
        });
    }

    private String sanitize(String title) {
        // replaceAll treats its first argument as a regular expression, so special characters in
        // it are interpreted as regex syntax.
        return title.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String prepareLogDir(String date) {
        String baseDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File parent = new File(baseDir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File[] files = parent.listFiles();
        if (null == files) {
            return null;
        }
        // Sorts oldest first by lastModified. It returns only the sign of the long difference,
        // since casting that difference to int could overflow.
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                return compareFiles((File) o, (File) o2);
            }

            public int compareFiles(File a, File b) {
                long ret = a.lastModified() - b.lastModified();
                if (ret > 0) {
                    return 1;
                }
                if (ret == 0) {
                    return 0;
                }
                return -1;
            }
        });
        int len = files.length;

        // 只保留最近的 3 个日志目录
        if (len > 3) {
            // For example, with 5 entries, indices 0 and 1 (the two oldest) are deleted, leaving
            // 3. The listing was taken before today's directory is made, so that directory can
            // become a fourth entry.
            for (int i = 0; i < len - 3; i++) {
                FileUtils2.deleteFile(files[i].getAbsolutePath());
            }
        }
        // The path is returned whether mkdirs succeeds or not, so the caller can receive a
        // directory that does not exist.
        File dir = new File(baseDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir.getAbsolutePath();
            } else {
                return dir.getAbsolutePath();
            }
        } else {
            return dir.getAbsolutePath();
        }
    }

    private static class InstanceHolder {
        /**
         * Created when getInstance first touches the holder. Class initialization runs once and is
         * thread-safe.
         */
        private static final CrashReportLogger INSTANCE = new CrashReportLogger();
    }
}
