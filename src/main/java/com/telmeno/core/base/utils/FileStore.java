/*
 * Reads and writes UTF-8 text files, either by name in the app's private files dir or by full
 * path. It also offers size, delete, extension and directory helpers. Every write goes through
 * writeFile, which creates missing parent dirs and then either overwrites or appends. I/O
 * exceptions are printed rather than thrown, so read returns an empty string and a failed write
 * gives the caller no signal.
 */
package com.telmeno.core.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件读写：按文件名存在应用私有目录（getFilesDir），或按完整路径读写
 */
public final class FileStore {

    private FileStore() {
    }

    /**
     * @return 文件内容；文件不存在或读取失败时返回空串
     */
    public static String read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file and a directory of that name both give "", the same result as an empty
        // file, so callers cannot tell these cases apart.
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at the moment of reading.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int n;
            // The loop is needed because a single read may return fewer bytes than asked for. If
            // the file shrinks while being read, read returns -1 early and offset records how much
            // actually arrived.
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) != -1) {
                offset += n;
            }
            // Only the bytes actually read are decoded; any unused tail of the buffer is dropped.
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read error is printed and reported as an empty string, like a missing file.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 覆盖写入
     */
    public static void write(Context context, String fileName, String content) {
        // Opens without append, so the existing content is replaced.
        writeFile(new File(context.getFilesDir(), fileName), content, false);
    }

    /**
     * 追加写入：内容后接分隔符
     */
    public static void write(Context context, String fileName, String content, String separator) {
        // Despite the shared name, this overload appends instead of overwriting. For example,
        // write(ctx, "log", "a", ",") called twice leaves "a,a,".
        append(context, fileName, content, separator);
    }

    public static void append(Context context, String fileName, String content, String separator) {
        // The separator follows every entry, including the last one. A null content is written as
        // the text "null", because the concatenation runs before writeFile's null check.
        writeFile(new File(context.getFilesDir(), fileName), content + separator, true);
    }

    /**
     * 按完整路径追加一行文字
     */
    public static void appendLine(String path, String line) {
        // The text is appended exactly as given; no line break is added.
        writeFile(new File(path), line, true);
    }

    /**
     * @return 文件大小，目录为其中文件大小之和
     */
    public static long getSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds nothing.
        // Subdirectories are summed recursively.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件或目录（连同其中内容）
     */
    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    /**
     * @return 最后一个点之后的部分；没有点时为文件名本身
     */
    public static String getFileExtension(String fileName) {
        // A null name gives null. "a.tar.gz" gives "gz". A name with no dot, such as "README",
        // gives the whole name, because lastIndexOf returns -1 and the substring starts at 0.
        if (fileName == null) {
            return null;
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public static boolean ensureDir(String path) {
        File dir = new File(path);
        // An existing directory returns true without touching it. Otherwise mkdirs creates every
        // missing level, and it returns false if the path is an existing file or cannot be
        // created.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String bytesToString(byte[] bytes) {
        // Null bytes give null rather than an empty string.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeFile(File file, String content, boolean append) {
        File parent = file.getParentFile();
        // Missing parent directories are created first so that FileOutputStream can open the file.
        // If that fails, the open throws, and the exception is only printed.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            // Null content writes zero bytes. In overwrite mode the file is still truncated to
            // empty.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteFile(File file) {
        // A path that does not exist counts as already deleted and returns true.
        if (!file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. Their
        // results are ignored, so a child that stays behind shows up only as false from the final
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
