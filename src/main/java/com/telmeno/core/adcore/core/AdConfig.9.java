package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

import unnamed.ConfigProvider;
import unnamed.ExternalHandler;
import unnamed.ExternalListener;
import unnamed.TaskExecutor;

public class AdConfig {

    public static final int FLAG_DEFAULT = 1;

    public static final int MODE_OFF = 0;

    public static final int MODE_EXTENDED = 2;

    public static final int DEFAULT_MODE = 1;

    private int mode;

    private boolean active;

    private String appName;

    private String appVersion;

    private String channel;

    private String productId;

    private String userId;

    private String deviceId;

    private String token;

    private String serverAddress;

    private String packageName;

    private String appKey;

    private String sceneName;

    private String slotId;

    private String aliasName;

    private String paramKey;

    private String testingCode;

    private String errorMessage;

    private String contextData;

    private String typeLabel;

    private String callbackName;

    private String featureFlag;

    private int scaleFactor;

    private int layoutStyle;

    private String connectionInfo;

    private String componentName;

    private String descText;

    private String infoText;

    private String extraData;

    private AdCallbackHolder.Callback callbackHolder;

    private AdBadgeClickListener badgeListener;

    private String travelTip;

    private String stationCode;

    private String buttonLabel;

    private String screenOrientation;

    private String queryParam;

    private String descriptionText;

    private String appId;

    private String locationAddress;

    private String routeList;

    private String ttlValue;

    private String confirmText;

    private String descriptionLabel;

    private String extraInfo;

    private String cancelText;

    private String loginHint;

    private String userCenterUrl;

    private String userDetailUrl;

    private String loginUrl;

    private String accountName;

    private String accountNumber;

    private String logoutButtonText;

    private String customerService;

    private String productType;

    private String eventParam;

    private boolean logEnabled;

    private String versionNo;

    private String trackingId;

    private List<String> excludeList;

    private List<String> allowedTags;

    private boolean muted;

    private boolean lazyLoad;

    private String sourceTag;

    private String shareTitle;

    private String shareContent;

    private String privacyUrl;

    private String agreementUrl;

    private String reportUrl;

    private String cdnHost;

    private boolean skipEnabled;

    private boolean clearOnExit;

    private String pushToken;

    private String oaid;

    @Deprecated
    private boolean legacyMode;

    private String imei;

    private boolean animated;

    private String androidId;

    private String activityChannel;

    private String mediaId;

    private String rewardName;

    private String currencyName;

    private String notificationTitle;

    private RemoteViews notificationView;

    private boolean finished;

    private boolean requiresLogin;

    private int delayMillis;

    private boolean expanded;

    private boolean dismissed;

    private String notificationContent;

    private boolean forcedRefresh;

    private int maxRetryCount;

    private Class<? extends IThirdPartyStatistics> statisticsClass;

    private Class<? extends IBeforeLogoutHint> beforeLogoutHintClass;

    private AccountIds<String> accountIds;

    private ValueProvider<Boolean> switchProvider;

    private ExternalHandler externalHandler;

    private ExternalListener externalListener;

    private Class<? extends Activity> launchActivityClass;

    private Class<? extends TaskExecutor<Runnable>> taskExecutorClass;

    private ConfigProvider configProvider;

    private String flavor;

    private String buildType;

    private boolean autoClose;

    private LogConfigE[] logConfigs;

    private boolean verboseLog;

    private int monitorInterval;

    private List<String> blockedTags;

    private int retryInterval;

    private IExtraRewardParamCreator extraRewardParamCreator;

    private boolean multiProcess;

    private boolean keepAlive;

    private Map<String, List<String>> paramMap;

    public static class AdConfigBuilder {

        private boolean preloadEnabled;

        private boolean reportEnabled;

        private RemoteViews remoteViews;

        private String buttonLabel;

        private String appKey;

        private boolean silentModeSet;

        private IExtraRewardParamCreator extraRewardParamCreator;

        private boolean clearOnExitSet;

        private ConfigProvider configProvider;

        private boolean silentMode;

        private int retryCount;

        private ExternalHandler externalHandler;

        private String travelTip;

        private String userId;

        private String btnLogOutText;

        private AdBadgeClickListener badgeListener;

        private List<String> blockedTags;

        private String channel;

        private String cdnHost;

        private String confirmText;

        private String reportUrl;

        private LogConfigE[] logConfigs;

        private String userDetailUrl;

        private ValueProvider<Boolean> switchProvider;

        private List<String> excludeList;

        private Class<? extends IThirdPartyStatistics> statisticsClass;

        private AdCallbackHolder.Callback callbackHolder;

        private boolean logEnabled;

        private int circleNumber;

        private AccountIds<String> accountIds;

        private String appName;

        private boolean configChanged;

        private Map<String, List<String>> configMap;

        private String versionNo;

        private String packageName;

        private String descriptionText;

        private boolean circleNumberSet;

        private boolean logConfigsSet;

        private ExternalListener externalListener;

        public AdConfigBuilder setUserDetailUrl(String userDetailUrl) {
            long start = System.currentTimeMillis();
            this.userDetailUrl = userDetailUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCircleNumber(int circleNumber) {
            long start = System.currentTimeMillis();
            this.circleNumber = circleNumber;
            circleNumberSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270479L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExternalHandler(ExternalHandler handler) {
            long start = System.currentTimeMillis();
            externalHandler = handler;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExternalListener(ExternalListener externalListener) {
            long start = System.currentTimeMillis();
            this.externalListener = externalListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setRemoteViews(RemoteViews views) {
            long start = System.currentTimeMillis();
            remoteViews = views;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExtraRewardParamCreator(IExtraRewardParamCreator creator) {
            long start = System.currentTimeMillis();
            extraRewardParamCreator = creator;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setBadgeClickHandler(AdBadgeClickListener listener) {
            long start = System.currentTimeMillis();
            badgeListener = listener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSwitchProvider(ValueProvider<Boolean> switchProvider) {
            long start = System.currentTimeMillis();
            this.switchProvider = switchProvider;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAccountIds(AccountIds<String> accountIds) {
            long start = System.currentTimeMillis();
            this.accountIds = accountIds;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCallbackHolder(AdCallbackHolder.Callback callbackHolder) {
            long start = System.currentTimeMillis();
            this.callbackHolder = callbackHolder;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setConfigProvider(ConfigProvider provider) {
            long start = System.currentTimeMillis();
            configProvider = provider;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
            long start = System.currentTimeMillis();
            this.statisticsClass = statisticsClass;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCurrentVersionNo(String versionNo) {
            long start = System.currentTimeMillis();
            this.versionNo = versionNo;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExcludeList(List<String> excludeList) {
            long start = System.currentTimeMillis();
            this.excludeList = excludeList;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setConfigMap(Map<String, List<String>> configMap) {
            long start = System.currentTimeMillis();
            this.configMap = configMap;
            configChanged = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLogEnabled(boolean logEnabled) {
            long start = System.currentTimeMillis();
            this.logEnabled = logEnabled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLogConfigs(LogConfigE[] configs) {
            long start = System.currentTimeMillis();
            logConfigs = configs;
            logConfigsSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // Values that were not set explicitly fall back to the class defaults.
        public AdConfig build() {
            long start = System.currentTimeMillis();
            int circleNumber = this.circleNumber;
            int resolvedCircleNumber = !circleNumberSet ? AdConfig.getDefaultCircleNumber() : circleNumber;
            boolean privacyAgreed = this.privacyAgreed;
            boolean resolvedPrivacyAgreed = !privacyAgreedSet ? AdConfig.getDefaultPrivacyAgreed() : privacyAgreed;
            String appChannel = this.appChannel;
            String resolvedAppChannel = !appChannelSet ? AdConfig.getDefaultAppChannel() : appChannel;
            String trackingId = this.trackingId;
            String resolvedTrackingId = !trackingIdSet ? AdConfig.getDefaultTrackingId() : trackingId;
            boolean clearOnExit = this.clearOnExit;
            boolean resolvedClearOnExit = !clearOnExitSet ? AdConfig.getDefaultClearOnExit() : clearOnExit;
            boolean animated = this.animated;
            boolean resolvedAnimated = !animatedSet ? AdConfig.getDefaultAnimated() : animated;
            boolean userCenterVisible = this.userCenterVisible;
            boolean resolvedUserCenterVisible = !userCenterVisibleSet ? AdConfig.getDefaultUserCenterVisible() : userCenterVisible;
            boolean dismissed = this.dismissed;
            boolean resolvedDismissed = !dismissedSet ? AdConfig.getDefaultDismissed() : dismissed;
            int maxRetryCount = this.maxRetryCount;
            int resolvedMaxRetryCount = !maxRetryCountSet ? AdConfig.getDefaultMaxRetryCount() : maxRetryCount;
            boolean reportEnabled = this.reportEnabled;
            boolean resolvedReportEnabled = !reportEnabledSet ? AdConfig.getDefaultReportEnabled() : reportEnabled;
            boolean lazyLoad = this.lazyLoad;
            boolean resolvedLazyLoad = !lazyLoadSet ? AdConfig.getDefaultLazyLoad() : lazyLoad;
            boolean multiProcess = this.multiProcess;
            boolean resolvedMultiProcess = !multiProcessSet ? AdConfig.getDefaultMultiProcess() : multiProcess;
            boolean keepAlive = this.keepAlive;
            boolean resolvedKeepAlive = !keepAliveSet ? AdConfig.getDefaultKeepAlive() : keepAlive;
            LogConfigE[] logConfigs = this.logConfigs;
            LogConfigE[] resolvedLogConfigs = !logConfigsSet ? AdConfig.getDefaultLogConfigs() : logConfigs;
            int retryCount = this.retryCount;
            int resolvedRetryCount = !retryCountSet ? AdConfig.getDefaultRetryCount() : retryCount;
            int monitorInterval = this.monitorInterval;
            int resolvedMonitorInterval = !monitorIntervalSet ? AdConfig.getDefaultMonitorInterval() : monitorInterval;
            boolean silentMode = this.silentMode;
            boolean resolvedSilentMode = !silentModeSet ? AdConfig.getDefaultSilentMode() : silentMode;
            boolean preloadEnabled = this.preloadEnabled;
            boolean resolvedPreloadEnabled = !preloadEnabledSet ? AdConfig.getDefaultPreloadEnabled() : preloadEnabled;
            Map<String, List<String>> configMap = this.configMap;
            Map resolvedConfigMap = !configChanged ? AdConfig.getDefaultConfigMap() : configMap;
            AdConfig config;
            AdConfig result = config = new AdConfig(resolvedCircleNumber, logEnabled, versionNo, appName,
                    sdkVersion, channelId, subChannel, channel, packageName, accountNumber, userId, deviceId, token,
                    serverAddress, oaid, appKey, sceneName, slotId, aliasName, paramKey, testingCode, errorMessage,
                    contextData, typeLabel, callbackName, accountName, scaleFactor, productType, connectionInfo,
                    componentName, callbackHolder, badgeListener, extraData, stationCode, travelTip,
                    screenOrientation, queryParam, buttonLabel, appId, locationAddress, descriptionText, routeList,
                    ttlValue, descriptionLabel, extraInfo, confirmText, cancelText, userDetailUrl, loginHint,
                    userCenterUrl, loginUrl, eventParam, shareTitle, shareContent, privacyUrl, btnLogOutText,
                    resolvedPrivacyAgreed, resolvedAppChannel, resolvedTrackingId, excludeList, allowedTags, muted,
                    finished, agreementUrl, feedbackUrl, pushToken, imei, androidId, reportUrl, cdnHost, skipEnabled,
                    resolvedClearOnExit, activityChannel, customerService, resolvedAnimated, mediaId,
                    resolvedUserCenterVisible, rewardName, currencyName, notificationTitle, notificationContent,
                    requiresLogin, expanded, remoteViews, forcedRefresh, resolvedDismissed, resolvedMaxRetryCount,
                    resolvedReportEnabled, resolvedLazyLoad, autoClose, resolvedMultiProcess, taskExecutorClass,
                    statisticsClass, flavor, accountIds, switchProvider, externalHandler, externalListener,
                    monitorDelay, blockedPackages, configProvider, buildType, enableLog, resolvedKeepAlive,
                    resolvedLogConfigs, displayCount, resolvedRetryCount, blockedTags, resolvedMonitorInterval,
                    extraRewardParamCreator, resolvedSilentMode, resolvedPreloadEnabled, resolvedConfigMap);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public AdConfigBuilder setCustomerService(String customerService) {
            long start = System.currentTimeMillis();
            this.customerService = customerService;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAccountName(String accountName) {
            long start = System.currentTimeMillis();
            this.accountName = accountName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setBtnLogOutText(String label) {
            long start = System.currentTimeMillis();
            btnLogOutText = label;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAccountNumber(String accountNumber) {
            long start = System.currentTimeMillis();
            this.accountNumber = accountNumber;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setUserCenterEnabled(boolean userCenterVisible) {
            long start = System.currentTimeMillis();
            this.userCenterVisible = userCenterVisible;
            userCenterVisibleSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCurrentProductType(String productType) {
            long start = System.currentTimeMillis();
            this.productType = productType;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
