/*
 * Reads the channel written into the installed APK's zip comment.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取打包时写入安装包的渠道号（安装包 zip 注释）。
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** @return 渠道号，安装包里没有写入时返回 null */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            // ZipFile.getComment returns null when there is no comment. Otherwise surrounding
            // whitespace is trimmed, so a comment of only whitespace gives "" rather than null.
            return comment == null ? null : comment.trim();
        } catch (IOException e) {
            // An APK that cannot be opened is treated the same as one with no channel.
            return null;
        }
    }
}
