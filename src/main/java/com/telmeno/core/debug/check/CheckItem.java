/*
 * Base for one self-check. Subclasses check a module's presence and version and report through
 * onFileMissing, onFileFound and setResult, which all log under one tag. Checks can nest: missing
 * and found reports are forwarded up the container chain, so a parent hears about every file its
 * children see. Results from setResult stay local.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.loader.TrimPathAggregator;

import java.lang.reflect.Field;

/**
 * 一项自检：检查模块文件是否齐全、版本是否够新，结果写入日志，文件情况同时转告所属的上级检查项
 */
abstract class CheckItem {
    private static final String tag = "DebugCheck";

    /**
     * Parent check that receives forwarded file reports; null for a top-level check.
     */
    private final CheckItem container;

    CheckItem(CheckItem container) {
        this.container = container;
    }

    abstract String getStatus();

    public abstract void checkAdFiles(Context context);

    /**
     * 版本过低时提示，返回是否提示过
     */
    public abstract boolean showVersionWarning(Context context);

    /**
     * 按模块 BuildConfig 类名读出版本，模块不存在时返回 null
     */
    TrimPathAggregator.AdFileInfo getAdFileInfo(String fileName) {
        // A class that cannot be loaded by this name means the module is absent, and the method
        // returns null.
        try {
            Class<?> buildConfig = Class.forName(fileName);
            // Tries the constant name first, then the lowercase field, taking the first public
            // static field that reads without error.
            Object code = readField(buildConfig, "VERSION_CODE", "versionCode");
            Object name = readField(buildConfig, "VERSION_NAME", "versionName");
            // A missing or non-numeric code becomes 0 and a missing name becomes "", so a class
            // that is found still yields an info object.
            int versionCode = code instanceof Number ? ((Number) code).intValue() : 0;
            return new TrimPathAggregator.AdFileInfo(versionCode, name == null ? "" : name.toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object readField(Class<?> clazz, String... names) {
        for (String name : names) {
            try {
                Field field = clazz.getField(name);
                // Passing null reads a static field. An instance field or any other failure falls
                // through to the next name.
                return field.get(null);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    void onFileMissing(String name) {
        Log.w(tag, name + " missing");
        if (container != null) {
            container.onFileMissing(name);
        }
    }

    void onFileFound(String name, String versionName) {
        Log.i(tag, name + " " + versionName);
        if (container != null) {
            container.onFileFound(name, versionName);
        }
    }

    /**
     * 记录本项结果：progress 为 100 表示通过，-1 表示失败
     */
    void setResult(String title, int progress, String message) {
        Log.i(tag, title + " " + progress + " " + message);
    }
}
