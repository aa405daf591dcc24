package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.PreferenceStore;

/**
 * 宿主经 IBasicIProvider 交给启动流程（AppBootstrap）的服务。账号、用户信息、统计、设备信息、模块、
 * 埋点和推送由注册到 ComponentProvider 的组件实现对应接口提供，宿主逐个转给它们；没有组件时不做事。
 * 配置（设备标识、隐私同意、页面配置）由宿主自己保存。
 */
public final class HostServices {
    private static final String KEY_DEVICE_ID = "host_device_id";
    private static final String KEY_PRIVACY = "host_privacy_accepted";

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

    private static <T> Iterable<T> components(Class<T> type) {
        return ComponentProvider.INSTANCE.getComponents(type);
    }

    public static final Account ACCOUNT = new Account() {
        @Override
        public void refreshSession() {
            for (Account account : components(Account.class)) {
                account.refreshSession();
            }
        }

        @Override
        public void syncSession() {
            for (Account account : components(Account.class)) {
                account.syncSession();
            }
        }
    };

    /** 用户 id 与昵称取第一个提供了的组件，没有时用户 id 取本地保存的用户信息 */
    public static final UserInfo USER_INFO = new UserInfo() {
        @Override
        public void loadProfile() {
            for (UserInfo info : components(UserInfo.class)) {
                info.loadProfile();
            }
        }

        @Override
        public String getUserId() {
            for (UserInfo info : components(UserInfo.class)) {
                return info.getUserId();
            }
            return NetRequestHelper.getUserId(AppHelper.getApplication());
        }

        @Override
        public String getNickname() {
            for (UserInfo info : components(UserInfo.class)) {
                return info.getNickname();
            }
            return "";
        }
    };

    public static final Stats STATS = () -> {
        for (Stats stats : components(Stats.class)) {
            stats.reportStats();
        }
    };

    public static final DeviceInfo DEVICE_INFO = application -> {
        for (DeviceInfo info : components(DeviceInfo.class)) {
            info.collect(application);
        }
    };

    public static final Services SERVICES = new Services() {
        @Override
        public void startServices(Application application) {
            for (Services services : components(Services.class)) {
                services.startServices(application);
            }
        }

        @Override
        public void stop() {
            for (Services services : components(Services.class)) {
                services.stop();
            }
        }

        @Override
        public void initComponents() {
            for (Services services : components(Services.class)) {
                services.initComponents();
            }
        }
    };

    public static final Tracker TRACKER = application -> {
        for (Tracker tracker : components(Tracker.class)) {
            tracker.init(application);
        }
    };

    public static final IPushService PUSH = () -> {
        for (IPushService push : components(IPushService.class)) {
            push.register();
        }
    };

    public static final Config CONFIG = new Config();

    /** 宿主的配置：设备标识（可在调试时指定）、隐私同意与当前的页面配置 */
    public static final class Config {
        private ActivityConfig activityConfig;

        private static PreferenceStore store() {
            return PreferenceStore.getInstance(AppHelper.getApplication());
        }

        public String getDeviceId() {
            String id = store().getString(KEY_DEVICE_ID, "");
            return id.isEmpty() ? NetRequestHelper.getDeviceId(AppHelper.getApplication()) : id;
        }

        public void setDeviceId(String deviceId) {
            store().putString(KEY_DEVICE_ID, deviceId);
            store().apply();
        }

        public String getUserId() {
            return USER_INFO.getUserId();
        }

        public void setPrivacyAccepted(Context context, boolean accepted) {
            store().putBoolean(KEY_PRIVACY, accepted);
            store().apply();
        }

        public void saveActivityConfig(Context context, ActivityConfig config) {
            activityConfig = config;
        }

        public void updateActivityConfig(Context context, ActivityConfig config) {
            activityConfig = config;
        }
    }
}
