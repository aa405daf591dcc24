/*
 * Singleton that reads and writes strings in the default MMKV instance and makes sure MMKV is
 * initialized before each access.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * 存在默认 MMKV 里的键值，调试面板的设置等用它保存
 */
public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    protected KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init on every access costs little after the first call, because MmkvManager
     * initializes only once.
     */
    private MMKV mmkv() {
        MmkvManager.getInstance().init();
        return MMKV.defaultMMKV();
    }

    public String getString(String key, String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    public void putString(String key, String value) {
        mmkv().encode(key, value);
    }
}
