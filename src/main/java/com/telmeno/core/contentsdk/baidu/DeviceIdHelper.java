/*
 * Supplies the application Context taken from the registered IContentLoaderModule, and a
 * 16-character id kept in a PreferenceStore opened on that context. getOrCreateDeviceId reads the
 * stored id and writes a new UUID-derived one only when the stored value is empty.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.IContentLoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PreferenceStore;

/**
 * Stable per-installation 16-character id.
 * <p>
 * Generated once from a random UUID, persisted to {@link PreferenceStore}
 * and reused on later calls.
 */
final class DeviceIdHelper {

    /**
     * Throws so the helper cannot be instantiated, even through reflection; every member is
     * static.
     */
    private DeviceIdHelper() {
        throw new RuntimeException(DeviceIdHelper.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the persisted id, generating and storing it on first call.
     */
    static String getOrCreateDeviceId() {
        long startTime = System.currentTimeMillis();
        PreferenceStore store = new PreferenceStore(getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String deviceId = store.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing value and an empty value are treated alike, so a cleared preference makes the
        // next call generate and store a new id.
        if (TextUtils.isEmpty(deviceId)) {
            // Removes the decoded substring from the random UUID text and keeps the first 16
            // characters.
            deviceId = UUID.randomUUID().toString().replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            store.putString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    static Context getContext() {
        long startTime = System.currentTimeMillis();
        // Looks up IContentLoaderModule in ModuleRegistry on every call. Both getOrCreateDeviceId
        // and the error path in CpuContentLoader depend on this lookup.
        Context applicationContext = ModuleRegistry.getModule(IContentLoaderModule.class)
                .getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }
}
