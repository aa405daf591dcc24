/*
 * Boots the app in two phases through a lazily created singleton. startup() prepares storage,
 * Umeng pre-initialisation, logging and lifecycle tracking; initialize(config) stores the activity
 * config, runs business setup and registers push. The analytics and crash setup in setupAnalytics
 * runs once per process, guarded by the static started flag: either during initialize when
 * AppSettings.readDisabledFlag() is true, or later from onConsentGranted. Because setupAnalytics
 * rewrites the stored config, initialize must have run before onConsentGranted.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.config.bean.RouteInfo;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.WebViewSetup;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBootstrap extends ConsentManager {

    /**
     * Reading SingletonHolder.instance here creates the holder's single AppBootstrap when this
     * class is initialised.
     */
    private static final AppBootstrap instance = SingletonHolder.instance;
    private Application application;
    private ActivityConfig config;
    /**
     * Static, so the once-only guard covers the whole process rather than one instance.
     */
    private static boolean started = false;

    /**
     * The constructor runs during class initialisation, so the application may not be available
     * yet; startup() reads it again.
     */
    private AppBootstrap() {
        this.application = AppHelper.getApplication();
    }

    public static AppBootstrap getInstance() {
        return instance;
    }

    /**
     * 基础框架初始化
     */
    public void startup() {
        application = AppHelper.getApplication();
        MmkvManager.getInstance().init();

        initUmeng();
        initLogger();
        AppLifecycleManager.getInstance().registerLifecycle(application);
    }

    /**
     * App业务初始化
     */
    public void initialize(ActivityConfig config) {
        // The stored config is used by configureMainActivity below and by trackAppStart; a later
        // call without it would fail with a NullPointerException.
        this.config = config;

        ComponentProvider.instance.getProvider().getAccount().refreshSession();
        DensityUtils.init(application);
        WebViewSetup.init(application);

        // The background step posts the profile load back through MainThreadDispatcher before
        // initialising PreferenceStore.
        MainThreadDispatcher.execute(AppBootstrap::runBackgroundInit);

        configureMainActivity();
        // Registers the device id and user id as Sensors super properties; a JSONException is
        // swallowed, so the properties are then simply not registered.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    ComponentProvider.instance.getProvider().getConfig().getDeviceId());
            jsonObject.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    ComponentProvider.instance.getProvider().getConfig().getUserId());
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
        }

        // When this flag is set, analytics start immediately and started is set first, so a later
        // onConsentGranted returns without running them twice.
        if (AppSettings.getInstance().readDisabledFlag()) {
            started = true;
            setupAnalytics();
        }

        startServices();
    }

    private static void runBackgroundInit() {
        MainThreadDispatcher.post(AppBootstrap::runDeferredInit);
        PreferenceStore.init();
    }

    private static void runDeferredInit() {
        ComponentProvider.instance.getProvider().getUserInfo().loadProfile();
    }

    /**
     * Tracks the start event, initialises Umeng crash reporting, refreshes the session and reports
     * stats, then identifies the Sensors user by a prefixed request id.
     */
    private void setupAnalytics() {
        trackAppStart();
        initCrashReporting();
        // A session sync needs a non-empty user id and an unexpired stored date; refreshSession
        // below runs in every case.
        if (!TextUtils.isEmpty(ComponentProvider.instance.getProvider().getUserInfo().getUserId()) && !AppSettings.getInstance().isDateExpired()) {
            ComponentProvider.instance.getProvider().getAccount().syncSession();
        }
        ComponentProvider.instance.getProvider().getAccount().refreshSession();
        ComponentProvider.instance.getProvider().getStats().reportStats();

        String requestId = NetRequestHelper.getRequestId(AppHelper.getApplication());

        SensorsDataAPI.sharedInstance().identify(AppConstants.IDENTITY_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
        // Any exception here skips the remaining puts and WebViewSetup.apply, with nothing logged.
        try {
            JSONObject jsonObject = new JSONObject();
            // The three derived values are added only for a non-empty request id; for "ab3F" the
            // last character is 'f', and its weight and check index come from CodeUtils.
            if (!TextUtils.isEmpty(requestId)) {
                char lastChar = Character.toLowerCase(requestId.charAt(requestId.length() - 1));
                int charWeight = CodeUtils.charWeight(lastChar);
                int checkIndex = CodeUtils.computeCheckIndex(requestId);
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), lastChar);
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), charWeight);
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), checkIndex);
            }
            jsonObject.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    Build.MANUFACTURER);
            WebViewSetup.apply(jsonObject, true);
        } catch (Exception ignored) {
        }

        ComponentProvider.instance.getProvider().getDeviceInfo().collect(application);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        // The Umeng key is read from the app's manifest meta-data.
        String umengId = MetaDataUtils.getMetaDataInApp(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // String.valueOf turns a null channel into the text "null" instead of throwing.
        String umengChannel = String.valueOf(ChannelReader.getChannel(application));
        // Only pre-initialises Umeng; the full UMConfigure.init happens in initCrashReporting.
        UMConfigure.preInit(application, umengId, umengChannel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initCrashReporting() {
        String channel = String.valueOf(ChannelReader.getChannel(AppHelper.getApplication()));
        String vCode = Integer.toString(DeviceInfoHelper.getVersionCode(AppHelper.getApplication()));
        String vName = DeviceInfoHelper.getVersionName(AppHelper.getApplication());
        // Debug builds report the build number stored in AppSettings, release builds report
        // AppConstants.BUILD_NUMBER.
        String vBuild = Integer.toString(DebugUtils.isDebug() ? AppSettings.getInstance().getStoredInt() : AppConstants.BUILD_NUMBER);
        String umengId = MetaDataUtils.getMetaDataInApp(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        UMConfigure.init(AppHelper.getApplication(), umengId, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(vName, vBuild, vCode);
        // The callback appends vBuild to each crash report; the anonymous class can capture it
        // because it is never reassigned.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + vBuild;
            }
        });

        CrashLogWriter.getInstance().uploadLog(channel, vName, vBuild);

    }

    /**
     * File logging is off, and isLoggable below allows every priority and tag in debug builds and
     * none otherwise.
     */
    private void initLogger() {
        LoggerConfig options = LoggerConfig.builder()
                .setWriteLog(false)
                .setLevel(0)
                .setMaxLines(7)
                .setTag(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .build();
        LoggerFacade.setLogger(new LoggerAdapter(options) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    /**
     * Marks privacy as accepted, registers routes and saves the config with MainActivity as target
     * before starting provider services.
     */
    private void configureMainActivity() {
        ComponentProvider.instance.getProvider().getConfig().setPrivacyAccepted(application, true);
        new RouteInfo().register();
        config.targetActivity = MainActivity.class;
        ComponentProvider.instance.getProvider().getConfig().saveActivityConfig(application, config);

        // In debug builds the stored device id is replaced by the network request id.
        if (DebugUtils.isDebug()){
            ComponentProvider.instance.getProvider().getConfig().setDeviceId(NetRequestHelper.getRequestId(application));
        }
        ComponentProvider.instance.getProvider().getServices().startServices(application);
    }

    /**
     * The channel is the user's nickname, falling back to the install channel when that is empty.
     */
    private void trackAppStart() {
        String channel = ComponentProvider.instance.getProvider().getUserInfo().getNickname();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelReader.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reverses configureMainActivity: privacy is set back to not accepted and the config is
        // updated rather than saved again.
        ComponentProvider.instance.getProvider().getConfig().setPrivacyAccepted(application, false);
        config.targetActivity = MainActivity.class;
        ComponentProvider.instance.getProvider().getConfig().updateActivityConfig(application, config);

        ComponentProvider.instance.getProvider().getTracker().init(AppHelper.getApplication());

        // refreshUserState stops the provider services that configureMainActivity started.
        refreshUserState();
    }

    /**
     * This registers push only; it is not the provider's getServices().startServices.
     */
    private void startServices() {
        ComponentProvider.instance.getProvider().getPush().register();
    }


    public void refreshUserState() {
        ComponentProvider.instance.getProvider().getServices().stop();
    }

    /**
     * 启用数据采集并完成统计初始化，只执行一次
     */
    public void onConsentGranted() {
        if (started) {
            return;
        }

        started = true;
        // Persists the enabled setting before analytics start.
        AppSettings.getInstance().setEnabledAndCommit();
        setupAnalytics();
        // Data collection is enabled only after setupAnalytics has run, and the user is identified
        // again with the same prefixed request id.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants.IDENTITY_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetRequestHelper.getRequestId(AppHelper.getApplication()));
    }

    private static class SingletonHolder {

        private static final AppBootstrap instance = new AppBootstrap();
    }
}
