/*
 * Initializes MMKV once per process with the Application from AppHelper, and opens MMKV instances
 * by id.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 的初始化和按 id 取实例
 */
public class MmkvManager {
    private static final String TAG = "MmkvManager";
    private static final MmkvManager INSTANCE = new MmkvManager();

    private boolean initialized;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized and checks the initialized flag, so concurrent first callers
     * initialize only once. The flag is set only after initialize returns, so a throwing
     * initialize is tried again on the next call.
     */
    public synchronized void init() {
        if (!initialized) {
            MMKV.initialize(AppHelper.getApplication());
            initialized = true;
        }
    }

    /**
     * @return id 对应的 MMKV，打开失败时返回 null
     */
    public MMKV getMmkv(String id) {
        // Any Throwable from initialization or from opening the instance is logged and turned into
        // null, so callers must check the result.
        try {
            init();
            return MMKV.mmkvWithID(id);
        } catch (Throwable e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }
}
