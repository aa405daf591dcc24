/*
 * A process-wide store of ContentPlatformKey entries that is kept in memory and saved as JSON in
 * an MMKV instance. getInstance creates the single store lazily, and its constructor opens the
 * MMKV storage and parses the saved JSON map back into memory. update replaces the in-memory map
 * and writes its JSON back, so the next store created reads the same data. The four getters look
 * up an entry by source + channel and return one field, or the caller's default when the map,
 * entry or field is missing or empty.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvFactory;

public final class PlatformKeyStore {
    /**
     * The MMKV instance from MmkvFactory, fixed at construction; the constructor reads from it and
     * update writes to it.
     */
    private final MMKV storage;
    /**
     * Keyed by source + channel. It can be null, e.g. after update(null), which is why every
     * getter checks it before the lookup.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    /**
     * volatile, so a thread that sees a non-null reference outside the lock also sees the fully
     * constructed store.
     */
    private static volatile PlatformKeyStore instance;

    public static PlatformKeyStore getInstance() {
        long startTime = System.currentTimeMillis();

        // Double-checked locking: the outer check skips the lock once the store exists, and the
        // inner check stops two threads that both saw null from each creating a store.
        if (instance == null) {
            synchronized (PlatformKeyStore.class) {
                try {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116276712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure during construction is rethrown after the timing check, and
                    // instance stays null, so the next call tries to create the store again.
                    throw e;
                }
            }
        }
        PlatformKeyStore result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private PlatformKeyStore() {
        this.storage = MmkvFactory.getMmkv(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
        );

        // Reads the saved string under a decoded key, falling back to a decoded default when the
        // key is absent. It parses the string with fastjson, using a Gson TypeToken to supply the
        // generic Map<String, ContentPlatformKey> type.
        this.platformKeys = JSON.parseObject(
                storage.getString(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        )
                ),
                new TypeToken<Map<String, ContentPlatformKey>>() {}.getType()
        );
    }

    /**
     * Replaces rather than merges, so keys absent from the new map are gone from both memory and
     * storage.
     */
    public void update(Map<String, ContentPlatformKey> platformKeys) {
        long startTime = System.currentTimeMillis();

        // The caller's map is kept by reference, so later changes to it show in lookups but reach
        // storage only when update is called again.
        this.platformKeys = platformKeys;

        // Writes the map as JSON under a decoded key, which the constructor reads when the next
        // store is created.
        storage.putString(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                JSON.toJSONString(platformKeys)
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppId(String source, String channel, String defaultValue) {
        long startTime = System.currentTimeMillis();

        // The lookup key is plain concatenation with no separator: source "ab" with channel "c"
        // and source "a" with channel "bc" both give "abc", and a null source becomes the text
        // "null".
        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(
                source + channel
        );
        // A null or empty appId counts as missing, so an entry whose appId is "" still returns
        // defaultValue.
        if (platformKey != null && !TextUtils.isEmpty(platformKey.appId)) {
            String appId = platformKey.appId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appId;
        }
        String result = defaultValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same lookup and fallback as getAppId, but checks and returns the entry's appKey.
     */
    public String getAppKey(String source, String channel, String defaultValue) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(
                source + channel
        );
        if (platformKey != null && !TextUtils.isEmpty(platformKey.appKey)) {
            String appKey = platformKey.appKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appKey;
        }
        String result = defaultValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same lookup and fallback as getAppId, but checks and returns the entry's
     * appPartner.
     */
    public String getAppPartner(String source, String channel, String defaultValue) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(
                source + channel
        );
        if (platformKey != null && !TextUtils.isEmpty(platformKey.appPartner)) {
            String appPartner = platformKey.appPartner;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appPartner;
        }
        String result = defaultValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same lookup and fallback as getAppId, but checks and returns the entry's
     * appSecureKey.
     */
    public String getAppSecureKey(String source, String channel, String defaultValue) {
        long startTime = System.currentTimeMillis();

        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(
                source + channel
        );
        if (platformKey != null && !TextUtils.isEmpty(platformKey.appSecureKey)) {
            String appSecureKey = platformKey.appSecureKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appSecureKey;
        }
        String result = defaultValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
