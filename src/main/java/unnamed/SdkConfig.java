/*
 * Holds collaborator objects and three flags that other code reads through getters. Values get in
 * only through the nested Builder, since the constructor is private and the class itself has no
 * setters. The Builder owns one SdkConfig created along with it; each set method writes one field
 * and returns the Builder for chaining, and build hands back that same object. Nothing is
 * validated or defaulted, so any setter left uncalled leaves its object field null and its flag
 * false, and code using the getters has to handle null.
 */
package unnamed;

public class SdkConfig {

    /**
     * Each field has exactly one getter and one Builder setter, but several field names differ
     * from their accessor names, so match them by accessor rather than by field name.
     */
    private NetworkConfig networkConfig;
    private WebViewConfig webViewConfig;
    private AdController appInfo;
    private ShareHelper shareHelper;
    private Analytics2 analytics;
    private CacheManager cacheManager;
    private PageNavigator pageNavigator;
    private JsonRequester taskHandler;
    /**
     * eventBus2 holds the WebInterceptor written by setEventBus and read by getEventBus, while
     * eventBus holds the ImageLoader written by setImageLoader and read by getImageLoader.
     */
    private WebInterceptor eventBus2;
    private ImageLoader eventBus;
    private UpdateChecker locationProvider;
    /**
     * toastHelper2 holds the ToastHelper from setToastHelper and getToastHelper; toastHelper holds
     * the ResultCallback6 written by setLogger and read by getLogger.
     */
    private ToastHelper toastHelper2;
    private ResultCallback6 toastHelper;
    private PermissionHelper storage;
    private NetworkClient networkClient;
    private MessageSink dialogHelper;
    private UserProvider userProvider;
    private ImageViewLoader accountInfo;
    /**
     * All three flags stay false unless their setter is called with true.
     */
    private boolean offlineMode;
    private boolean silentMode;
    private boolean debugEnabled;
    /**
     * Typed with a class from another package and used here only as a stored reference; the same
     * holds for redPacketCallback.
     */
    private com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll pushClient;
    private AdListener adListener;
    private com.bytedance.ug.sdk.luckycat.api.redpacket.lIii1i redPacketCallback;
    private ConfigBuilder rewardListener;

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public WebViewConfig getWebViewConfig() {
        return webViewConfig;
    }

    public AdController getAppInfo() {
        return appInfo;
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    public Analytics2 getAnalytics() {
        return analytics;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public PageNavigator getPageNavigator() {
        return pageNavigator;
    }

    public JsonRequester getTaskHandler() {
        return taskHandler;
    }

    public WebInterceptor getEventBus() {
        return eventBus2;
    }

    public ImageLoader getImageLoader() {
        return eventBus;
    }

    public UpdateChecker getLocationProvider() {
        return locationProvider;
    }

    public ToastHelper getToastHelper() {
        return toastHelper2;
    }

    public ResultCallback6 getLogger() {
        return toastHelper;
    }

    public PermissionHelper getStorage() {
        return storage;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public MessageSink getDialogHelper() {
        return dialogHelper;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }

    public ImageViewLoader getAccountInfo() {
        return accountInfo;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll getPushClient() {
        return pushClient;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public com.bytedance.ug.sdk.luckycat.api.redpacket.lIii1i getRedPacketCallback() {
        return redPacketCallback;
    }

    public ConfigBuilder getRewardListener() {
        return rewardListener;
    }

    /**
     * Private so that an instance can only come from Builder, which reaches the fields directly as
     * a nested class.
     */
    private SdkConfig() {
    }

    public static class Builder {
        /**
         * Created with the Builder rather than in build, so every setter call, even after build,
         * changes the object already handed out; use a fresh Builder for each separate
         * configuration.
         */
        private SdkConfig config = new SdkConfig();

        public Builder setNetworkConfig(NetworkConfig networkConfig) {
            config.networkConfig = networkConfig;
            return this;
        }

        public Builder setAppInfo(AdController appInfo) {
            config.appInfo = appInfo;
            return this;
        }

        public Builder setWebViewConfig(WebViewConfig webViewConfig) {
            config.webViewConfig = webViewConfig;
            return this;
        }

        public Builder setAnalytics(Analytics2 analytics) {
            config.analytics = analytics;
            return this;
        }

        public Builder setShareHelper(ShareHelper shareHelper) {
            config.shareHelper = shareHelper;
            return this;
        }

        public Builder setPageNavigator(PageNavigator pageNavigator) {
            config.pageNavigator = pageNavigator;
            return this;
        }

        public Builder setCacheManager(CacheManager cacheManager) {
            config.cacheManager = cacheManager;
            return this;
        }

        public Builder setTaskHandler(JsonRequester taskHandler) {
            config.taskHandler = taskHandler;
            return this;
        }

        public Builder setEventBus(WebInterceptor eventBus) {
            config.eventBus2 = eventBus;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            config.eventBus = imageLoader;
            return this;
        }

        public Builder setLocationProvider(UpdateChecker locationProvider) {
            config.locationProvider = locationProvider;
            return this;
        }

        public Builder setToastHelper(ToastHelper toastHelper) {
            config.toastHelper2 = toastHelper;
            return this;
        }

        /**
         * Writes the field named toastHelper, the one getLogger returns.
         */
        public Builder setLogger(ResultCallback6 logger) {
            config.toastHelper = logger;
            return this;
        }

        public Builder setStorage(PermissionHelper storage) {
            config.storage = storage;
            return this;
        }

        public Builder setNetworkClient(NetworkClient networkClient) {
            config.networkClient = networkClient;
            return this;
        }

        public Builder setAccountInfo(ImageViewLoader accountInfo) {
            config.accountInfo = accountInfo;
            return this;
        }

        public Builder setOfflineMode(boolean offlineMode) {
            config.offlineMode = offlineMode;
            return this;
        }

        public Builder setSilentMode(boolean silentMode) {
            config.silentMode = silentMode;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setUserProvider(UserProvider userProvider) {
            config.userProvider = userProvider;
            return this;
        }

        public Builder setPushClient(com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll pushClient) {
            config.pushClient = pushClient;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public Builder setRedPacketCallback(com.bytedance.ug.sdk.luckycat.api.redpacket.lIii1i redPacketCallback) {
            config.redPacketCallback = redPacketCallback;
            return this;
        }

        public Builder setRewardListener(ConfigBuilder rewardListener) {
            config.rewardListener = rewardListener;
            return this;
        }

        public Builder setDialogHelper(MessageSink dialogHelper) {
            config.dialogHelper = dialogHelper;
            return this;
        }

        /**
         * Returns the same instance on every call, so two build calls on one Builder give one
         * shared object.
         */
        public SdkConfig build() {
            return config;
        }
    }

}
