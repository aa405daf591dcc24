/*
 * Holds static values only; the private constructor prevents instances.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

/**
 * 公共常量
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Both paths are computed once, when Paths is first loaded, from the external storage root at
     * that moment.
     */
    public static final class Paths {
        /**
         * 写入文件的日志，放在外部存储
         */
        public static final String LOG_FILE_PATH =
                new File(Environment.getExternalStorageDirectory(), "telmeno/core/log.txt").getPath();
        /**
         * 图片加载的磁盘缓存目录，放在外部存储
         */
        public static final String IMAGE_CACHE =
                new File(Environment.getExternalStorageDirectory(), "telmeno/core/image_cache").getPath();
    }
}
