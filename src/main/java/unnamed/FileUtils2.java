/*
 * Two IO helpers: a recursive delete that walks a directory tree depth-first, and a stream copy
 * that moves data in 512-byte chunks and then closes both streams.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 处理io的工具类
 */
public class FileUtils2 {

    /**
     * 递归删除文件夹（和文件）
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursively(final String fileOrDirectory, final boolean iKnow) {
        // An empty or nonexistent path returns without doing anything.
        if (TextUtils.isEmpty(fileOrDirectory)) return;
        File file = new File(fileOrDirectory);
        if (!file.exists()) return;

        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteRecursively(child.getAbsolutePath(), iKnow);
                else child.delete();
            }
        }

        // iKnow is passed down the recursion, so with false every file is removed but every
        // directory, nested ones included, is kept; delete results are ignored.
        if (iKnow) file.delete();
    }

    /**
     * 将输入流中的数据写入到输出流中
     *
     * @param is 输入流
     * @param os 输出流
     * @throws IOException
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        int len;
        byte[] buf = new byte[512];
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
        // The streams are closed only after the loop ends normally; an IOException from read or
        // write leaves both open.
        is.close();
        os.close();
    }
}
