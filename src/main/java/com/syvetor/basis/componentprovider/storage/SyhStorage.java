/*
 * Stores one user info JSON string in a single MMKV store under one key and reads it back, either
 * as raw text or parsed into SyhUserInfo.
 */
package com.syvetor.basis.componentprovider.storage;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the user info JSON in MMKV.
 */
public class SyhStorage {
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Does nothing when MmkvManager returns no store, so in that case the value is not saved and
     * no error is raised.
     */
    public static void saveInfo(String info) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv != null) {
            mmkv.encode(valueKey, info);
        }
    }

    public static String loadInfo() {
        String infoJson = "";
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeId);
        if (mmkv != null) {
            // Falls back to an empty string when the key has never been written.
            infoJson = mmkv.decodeString(valueKey, "");

        }

        return infoJson;
    }

    public static SyhUserInfo parseInfo() {
        String infoJson = loadInfo();
        SyhUserInfo fastJson;
        // Any exception from fastjson is caught, so callers get null for unparseable JSON instead
        // of an exception.
        try {
            fastJson = JSON.parseObject(infoJson, SyhUserInfo.class);
        } catch (Exception e) {
            fastJson = null;
        }

        return fastJson;
    }
}
