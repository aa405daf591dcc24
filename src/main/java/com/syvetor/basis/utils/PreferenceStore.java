/*
 * Wraps SharedPreferences in two lazily created per-process stores: a default one named after the
 * package plus "_preferences", and a record one named after the package plus "_record". Reads go
 * straight to SharedPreferences. Put calls go into one editor per store, created on first use and
 * then kept, and nothing is saved until apply, save or commit runs. Because the editor is shared,
 * pending puts from any caller are saved by whichever caller applies or commits next.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 的封装：put 系列先写进编辑器，apply/commit 后才保存
 */
public class PreferenceStore {
    /**
     * Both stores are created on the first request and then reused. The Context passed on later
     * calls is ignored.
     */
    private static PreferenceStore defaultStore;
    private static PreferenceStore recordStore;

    private final SharedPreferences preferences;
    /**
     * Kept across apply and commit instead of being recreated, so every put on this store stages
     * its edit in this same editor.
     */
    private SharedPreferences.Editor editor;

    protected PreferenceStore(Context context, String name) {
        // The application context is used when available, so the singleton does not hold on to an
        // Activity.
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 应用默认的存储 */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (defaultStore == null) {
            // This name matches the file that the platform's default shared preferences use, so
            // both see the same values.
            defaultStore = new PreferenceStore(context, context.getPackageName() + "_preferences");
        }
        return defaultStore;
    }

    public static PreferenceStore of(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore from(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore forRead(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore forWrite(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getDefaultStore(Context context) {
        return getInstance(context);
    }

    /** 存放记录类数据的单独存储 */
    public static synchronized PreferenceStore getRecordStore(Context context) {
        if (recordStore == null) {
            recordStore = new PreferenceStore(context, context.getPackageName() + "_record");
        }
        return recordStore;
    }

    /** 启动时预先加载默认存储 */
    public static void init() {
        // Creating the default store early makes SharedPreferences start loading its file before
        // the first read needs it.
        getInstance(AppHelper.getApplication());
    }

    /** 立即把默认存储里未保存的修改写到磁盘（如重启进程前） */
    public static void flush(Context context) {
        // commit writes synchronously and returns success, so pending edits are on disk before the
        // process ends. apply only finishes the write in the background.
        getInstance(context).commit();
    }

    /**
     * Synchronized so that two threads putting at the same time cannot each create an editor and
     * lose one set of edits.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    // 同名的值存成了别的类型时按未设置处理（取默认值）
    public String getString(String key, String defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type. For
        // example, getString on a key saved with putInt returns defValue.
        try {
            return preferences.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** 返回副本，调用方可以直接修改 */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // Sets returned by SharedPreferences must not be modified, so a copy is handed out. A
        // missing key with a null default gives null.
        Set<String> values = preferences.getStringSet(key, defValues);
        return values == null ? null : new HashSet<>(values);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        // This only stages the value in the shared editor; apply, save or commit makes it
        // persistent.
        editor().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
    }

    public void apply() {
        editor().apply();
    }

    /** 同 apply */
    public void save() {
        apply();
    }

    /**
     * Blocks until the write finishes and returns false if it failed.
     */
    public boolean commit() {
        return editor().commit();
    }
}
