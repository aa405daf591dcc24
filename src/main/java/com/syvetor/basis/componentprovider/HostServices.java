/*
 * Groups the service interfaces the host hands to startup through IBasicIProvider, along with
 * shared fixed implementations of some of them. The module services and push implementations have
 * empty bodies. The shared Config object reads and writes a preference store fetched from the
 * application on every call. The device id comes from the store, or from NetRequestHelper when
 * nothing is stored. The user id is read through the provider registered with ComponentProvider.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.PreferenceStore;

/**
 * 宿主经 IBasicIProvider 交给启动流程（AppBootstrap）的服务。账号、用户信息、统计、设备信息和埋点由应用自己的类完成
 * （见 IBasicIProvider），模块服务与推送没有类做，为空。配置（设备标识、隐私同意、页面配置）由宿主自己保存。
 */
public final class HostServices {
    /**
     * Preference key for a device id that replaces the derived one; an empty stored value means no
     * replacement.
     */
    private static final String KEY_DEVICE_ID = "host_device_id";
    /**
     * Written by setPrivacyAccepted; no method in this class reads it back.
     */
    private static final String KEY_PRIVACY = "host_privacy_accepted";

    /**
     * Private constructor: the class only holds nested types and static instances.
     */
    private HostServices() {
    }

    /** 账号会话 */
    public interface Account {
        void refreshSession();

        void syncSession();
    }

    /** 用户信息 */
    public interface UserInfo {
        void loadProfile();

        String getUserId();

        String getNickname();
    }

    /** 统计上报 */
    public interface Stats {
        void reportStats();
    }

    /** 设备信息采集 */
    public interface DeviceInfo {
        void collect(Application application);
    }

    /** 组件的后台服务 */
    public interface Services {
        void startServices(Application application);

        void stop();

        void initComponents();
    }

    /** 埋点 */
    public interface Tracker {
        void init(Application application);
    }

    /** 模块的后台服务：应用里没有做这些事的类，留空（见 README） */
    public static final Services SERVICES = new Services() {
        @Override
        public void startServices(Application application) {
        }

        @Override
        public void stop() {
        }

        @Override
        public void initComponents() {
        }
    };

    /** 推送登记：应用里没有推送，留空（见 README） */
    public static final IPushService PUSH = () -> {
    };

    /**
     * The single Config instance, which IBasicIProvider.getConfig returns by default.
     */
    public static final Config CONFIG = new Config();

    /** 宿主的配置：设备标识（可在调试时指定）与隐私同意；页面配置没有读取方，不保存 */
    public static final class Config {
        /**
         * Looks up the store on every call, so AppHelper must already hold the application before
         * any Config method runs.
         */
        private static PreferenceStore store() {
            return PreferenceStore.getInstance(AppHelper.getApplication());
        }

        public String getDeviceId() {
            // Reads the stored device id; a missing value reads as the empty string.
            String id = store().getString(KEY_DEVICE_ID, "");
            // A stored "abc" is returned as is, but a stored "" falls back to NetRequestHelper, so
            // setDeviceId("") clears the replacement.
            return id.isEmpty() ? NetRequestHelper.getDeviceId(AppHelper.getApplication()) : id;
        }

        public void setDeviceId(String deviceId) {
            store().putString(KEY_DEVICE_ID, deviceId);
            // Every write in this class is followed by apply on the same store.
            store().apply();
        }

        public String getUserId() {
            // Needs a provider already registered with ComponentProvider, and goes through that
            // provider's getUserInfo.
            return ComponentProvider.INSTANCE.getProvider().getUserInfo().getUserId();
        }

        /**
         * The context argument is ignored; the store always comes from AppHelper's application.
         */
        public void setPrivacyAccepted(Context context, boolean accepted) {
            store().putBoolean(KEY_PRIVACY, accepted);
            store().apply();
        }

        public void saveActivityConfig(Context context, ActivityConfig config) {
        }

        public void updateActivityConfig(Context context, ActivityConfig config) {
        }
    }
}
