/*
 * Persists the debug-selected server address in private SharedPreferences through a single shared
 * instance; NetRequestHelper reads it once and caches the result.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.basis.utils.AppHelper;

/**
 * 记录调试时切换到的服务器地址，重启后生效。
 */
public class ServerSwitcher {
    private static final String PREF_NAME = "server_switcher";
    private static final String KEY_SERVER = "server";
    private static final ServerSwitcher INSTANCE = new ServerSwitcher();

    public static ServerSwitcher getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppHelper.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setServer(String serverUrl) {
        // commit writes synchronously before returning. NetRequestHelper keeps its cached address
        // until reset, so an already-filled cache does not pick up the new value.
        prefs().edit().putString(KEY_SERVER, serverUrl).commit();
    }

    String getServer() {
        // Returns null when nothing has been stored.
        return prefs().getString(KEY_SERVER, null);
    }
}
