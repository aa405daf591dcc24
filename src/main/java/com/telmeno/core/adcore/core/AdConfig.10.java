package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AdRequestParams;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

public class AdConfig {
    public static final int FLAG_DEFAULT = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_EXCLUSIVE = 2;
    public static final int DEFAULT_MODE = 1;
    private int runMode;
    private boolean isDebug;
    private String appName;
    private String appVersion;
    private String channel;
    private String subChannel;
    private String productId;
    private String appId;
    private String appKey;
    private String appToken;
    private String deviceId;
    private String oaid;
    private String imei;
    private String androidId;
    private String macAddress;
    private String userId;
    private String userAgent;
    private String packageName;
    private String processName;
    private String serverHost;
    private String cdnHost;
    private String wxAppId;
    private int requestTimeout;
    private int retryCount;
    private String appLabel;
    private String shareKey;
    private String privacyUrl;
    private String agreementUrl;
    private String themeName;
    private PlatformConfig.Settings platformSettings;
    private SdkListener sdkListener;
    private String notificationTitle;
    private String notificationContent;
    private String notificationChannelId;
    private String notificationChannelName;
    private String splashAdPosition;
    private String rewardAdPosition;
    private String interstitialAdPosition;
    private String bannerAdPosition;
    private String feedAdPosition;
    private String fullScreenAdPosition;
    private String nativeAdPosition;
    private String drawAdPosition;
    private String exitAdPosition;
    private String launchAdPosition;
    private String resumeAdPosition;
    private String lockScreenAdPosition;
    private String chargeAdPosition;
    private String wifiAdPosition;
    private String outsideAdPosition;
    private String homeAdPosition;
    private String taskAdPosition;
    private String withdrawAdPosition;
    private boolean enableOutsideAd;
    private String walletAdPosition;
    private List<String> preloadPositions;
    private List<String> excludedPositions;
    private boolean enablePreload;
    private boolean enableKeepAlive;
    private String logTag;
    private String statisticsAppKey;
    private String statisticsChannel;
    private String pushAppId;
    private String pushAppKey;
    private String pushSecret;
    private String pushChannel;
    private boolean enablePush;
    private String mediaAppId;
    private String mediaAppKey;
    @Deprecated
    private boolean legacyMode;
    private boolean enableLog;
    private String backupAppId;
    private String backupAppKey;
    private String videoAppId;
    private String videoAppKey;
    private String notificationIconName;
    private RemoteViews notificationViews;
    private boolean showNotification;
    private boolean notificationOngoing;
    private int notificationIconRes;
    private boolean enableLockScreen;
    private String lockScreenTitle;
    private int lockScreenStyle;
    private Class<? extends IBeforeLogoutHint> beforeLogoutHintClass;
    private ResultCallback<Boolean> privacyCallback;
    private AdRequestParams requestParams;
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends Predicate3<Runnable>> taskPredicateClass;
    private ResultCallback2 resultCallback;
    private String flavor;
    private String buildType;
    private boolean enableCrashReport;
    private LogConfigE[] logConfigs;
    private boolean isTestEnv;
    private int netMode;
    private List<String> excludedSources;
    private int maxCacheCount;
    private IExtraRewardParamCreator extraRewardParamCreator;
    private boolean enableRewardExtra;
    private Map<String, List<String>> sourceMapping;

    public static class AdConfigBuilder {
        private boolean enableAutoInit;
        private boolean enableVideoCache;
        private RemoteViews customNotificationViews;
        private String notificationChannelId;
        private String oaid;
        private IExtraRewardParamCreator rewardParamCreator;
        private ResultCallback2 initResultCallback;
        private boolean enableWebCache;
        private int maxRetryTimes;
        private AdRequestParams defaultRequestParams;
        private String launcherName;
        private String productId;
        private String taskAdPosition;
        private SdkListener listener;
        private List<String> allowedSources;
        private String channel;
        private String pushChannel;
        private String nativeAdPosition;
        private String pushSecret;
        private int splashTimeout;
        private String notificationContent;
        private String statisticsChannel;
        private LogConfigE[] logConfigArray;
        private String shareKey;
        private String bannerAdPosition;
        private int lockScreenStyle;
        private boolean enableKeepAlive;
        private String serverEnv;
        private String userId;
        private String hostAppName;
        private String pushAppKey;
        private String wifiAdPosition;
        private String homeAdPosition;
        private String exitAdPosition;
        private Class<? extends Predicate3<Runnable>> taskFilterClass;
        private String legacyChannel;
        private String fullScreenAdPosition;
        private String notificationIconName;
        private boolean isReleaseBuild;
        private String lockScreenAdPosition;
        private String themeName;
        private String appKey;
        private String walletAdPosition;
        private boolean enablePreload;
        private boolean enableRemoteConfig;
        private List<String> excludedPositions;
        private String rewardCurrencyName;
        private String appDisplayName;
        private ResultCallback<Boolean> agreementCallback;
        private boolean useTextureView;
        private List<String> preloadPositions;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private String resumeAdPosition;
        private String logTag;
        private String packageName;

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String result = new StringBuilder()
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(FLAG_DISABLED)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(FLAG_DEFAULT)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(FLAG_EXCLUSIVE)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(runMode)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appDisplayName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appVersion)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(channel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adPlatform)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(subChannel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(productId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appToken)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(deviceId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(oaid)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(imei)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(androidId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(macAddress)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(userId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(userAgent)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(packageName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(processName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(serverHost)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(splashTimeout)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(wxAppId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(requestTimeout)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(retryCount)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appLabel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(shareKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(privacyUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(listener)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(themeName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(hostAppName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(launcherName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationTitle)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationContent)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationChannelId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationChannelName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(splashAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(rewardAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(interstitialAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(bannerAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(feedAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(fullScreenAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(nativeAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(drawAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(exitAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(launchAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(resumeAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(lockScreenAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(chargeAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(wifiAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(outsideAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(homeAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(taskAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(withdrawAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableOutsideAd)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(walletAdPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(preloadPositions)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(excludedPositions)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enablePreload)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableKeepAlive)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(logTag)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(statisticsAppKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(statisticsChannel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(pushAppId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(pushAppKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(pushSecret)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(pushChannel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enablePush)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(mediaAppId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(mediaAppKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(legacyChannel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableLog)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(backupAppId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(useTextureView)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(videoAppId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(videoAppKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationIconName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationViews)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(showNotification)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(notificationOngoing)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(customNotificationViews)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableLockScreen)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(lockScreenTitle)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(lockScreenStyle)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableVideoCache)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(privacyCallback)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(requestParams)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(isReleaseBuild)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(taskPredicateClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(thirdPartyStatisticsClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(flavor)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(buildType)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(agreementCallback)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(defaultRequestParams)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(isTestEnv)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(netMode)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(taskFilterClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(initResultCallback)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(rewardCurrencyName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(serverEnv)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableRemoteConfig)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}))
                    .append(Arrays.deepToString(logConfigArray))
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(extraConfig)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(maxRetryTimes)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(allowedSources)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(testDeviceIds)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(rewardParamCreator)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableWebCache)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(enableAutoInit)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(buildVersion)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).toString();
            long elapsed = System.currentTimeMillis() - startTime;
            // elapsed time never reaches this bound
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
    }
}
