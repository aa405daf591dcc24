/*
 * Points an Intent at a local file: on Android 7.0 and later it uses a FileProvider content Uri
 * and grants the receiver access; earlier versions get a plain file Uri.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 给 Intent 设置文件的 Uri：7.0 起通过 FileProvider 提供并授予读写权限
 */
public class FileProviderHelper {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so a provider with that
            // authority must be declared. A file outside the provider's configured paths makes
            // getUriForFile throw.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below Android 7.0 a file Uri may be handed to other apps, so no grant flags are
            // added here.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
