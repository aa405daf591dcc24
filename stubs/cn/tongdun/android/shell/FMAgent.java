package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

/**
 * Stand-in for the Tongdun (同盾) device-fingerprint SDK, which no registry serves.
 * init makes the device's black box from its Android ID (the same device gets the same box) and hands it to the
 * option's callback; onEvent returns it, or "" before init.
 */
public class FMAgent {
    private static volatile String blackBox = "";

    public static void init(Context context, TDOption option) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        blackBox = "td" + UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "");
        if (option != null && option.callback != null) {
            option.callback.onEvent(blackBox);
        }
    }

    public static String onEvent(Context context) {
        return blackBox;
    }

    public static class Builder {
        private final TDOption option = new TDOption();

        public Builder production(boolean production) {
            option.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            option.callback = callback;
            return this;
        }

        public TDOption build() {
            return option;
        }
    }
}
