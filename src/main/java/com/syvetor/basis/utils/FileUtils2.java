/*
 * Adds text writing and a folder-aware delete on top of the helpers inherited from
 * unnamed.FileUtils2.
 */
package com.syvetor.basis.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件读写，删除等沿用 unnamed.FileUtils2
 */
public class FileUtils2 extends unnamed.FileUtils2 {

    /**
     * 把文字写入文件，必要时创建上级目录
     *
     * @param append true 追加到末尾，false 覆盖
     * @return 是否写入成功
     */
    public static boolean writeToFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first. The mkdirs result is not checked, so a failure
        // shows up as an IOException when the stream is opened, and the method then returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file, append)) {
            // String.valueOf turns a null content into the text "null" instead of throwing.
            os.write(String.valueOf(content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 删除文件或整个文件夹 */
    public static void deleteFile(String path) {
        // Delegates to the inherited deleteRecursively with the flag set to true.
        deleteRecursively(path, true);
    }
}
