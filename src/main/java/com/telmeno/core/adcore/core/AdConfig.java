package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdLoadListener;
import unnamed.AdRequestParams;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

public class AdConfig {
    public static final int DEFAULT_MODE = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_EXCLUSIVE = 2;
    public static final int FLAG_DEFAULT = 1;
    private int adSourceType;
    private boolean adEnabled;
    private String adUnitId3;
    private String adPosition;
    private String actionText;
    private String footerCode;
    private String appKey;
    private String imageUrl;
    private String categoryName;
    private String adUnitCode;
    private String packageName;
    private String cacheKeyA;
    private String channel;
    private String extraText;
    private String adUnitId4;
    private String appKey2;
    private String adTitle;
    private String adDesc;
    private String label;
    private String adAction;
    private String adButton;
    private String adImage;
    private String adLabel;
    private int width;
    private int height;
    private String bannerUrl;
    private String appVersion;
    private String category;
    private String adType;
    private String appName;
    private AdCoreContext.AdModel fallbackUrl;
    private AdType adStyle;
    private String bannerPath;
    private String adUnitId;
    private String adName;
    private String appName2;
    private String sceneName;
    private String appId;
    private String adTag;
    private String adFormat;
    private String badgeText;
    private String adUnitId2;
    private String buttonText;
    private String adTitle2;
    private String buildId;
    private String channelName;
    private String adDesc2;
    private String coverUrl;
    private String adSlot;
    private String brandName;
    private String carrier;
    private String privacyUrl;
    private String callbackTag;
    private String actionLabel;
    private String configKey;
    private String appVersion2;
    private boolean debugEnabled;
    private String closeText;
    private String adTypeName;
    private List<String> headerList;
    private List<String> clickTrackers;
    private boolean autoPlay;
    private boolean muted;
    private String accessKey;
    private String developer;
    private String apiVersion;
    private String deepLink2;
    private String impressionUrl;
    private String actionText2;
    private String callbackTag2;
    private boolean cacheEnabled;
    private boolean closeable;
    private String extraParam;
    private String deepLink;
    @Deprecated
    private boolean legacyFlag;
    private String cacheKey;
    private boolean autoPlay3;
    private String cacheDir;
    private String cacheName;
    private String autoPlay2;
    private String cacheSize;
    private String cacheVersion;
    private String apiVersion2;
    private RemoteViews remoteViews;
    private boolean asyncEnabled;
    private boolean clickable3;
    private int retryCount;
    private boolean closable;
    private boolean active;
    private String buttonText2;
    private boolean clickable;
    private int delayMillis;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private Class<? extends IBeforeLogoutHint> logoutHintClass;
    private AccountIds<String> clickTrackers3;
    private ResultCallback<Boolean> booleanCallback;
    private ResultCallback2 callbackHolder;
    private AdLoadListener adCallback;
    private Class<? extends Activity> activityClass;
    private Class<? extends Predicate3<Runnable>> taskClass;
    private AdRequestParams eventHandler;
    private String campaignId;
    private String extraData;
    private boolean clickable2;
    private LogConfigE[] logConfigs;
    private boolean logEnabled;
    private int priority;
    private List<String> tagList;
    private int loadDelay;
    private IExtraRewardParamCreator rewardParamCreator;
    private boolean lazyLoad;
    private boolean debugMode;
    private Map<String, List<String>> extraParams;

    AdConfig(int adSourceType, boolean adEnabled, String adUnitId3, String adPosition, String actionText,
          String footerCode, String appKey, String imageUrl, String categoryName, String adUnitCode,
          String packageName, String cacheKeyA, String channel, String extraText, String adUnitId4,
          String appKey2, String adTitle, String adDesc, String label, String adAction, String adButton,
          String adImage, String adLabel, int width, int height, String bannerUrl, String appVersion,
          String category, String adType, String appName, AdCoreContext.AdModel fallbackUrl, AdType adStyle,
          String bannerPath, String adUnitId, String adName, String appName2, String sceneName, String appId,
          String adTag, String adFormat, String badgeText, String adUnitId2, String buttonText, String adTitle2,
          String buildId, String channelName, String adDesc2, String coverUrl, String adSlot, String brandName,
          String carrier, String privacyUrl, String callbackTag, String actionLabel, String configKey,
          String appVersion2, boolean debugEnabled, String closeText, String adTypeName, List<String> headerList,
          List<String> clickTrackers, boolean autoPlay, boolean muted, String accessKey, String developer,
          String apiVersion, String deepLink2, String impressionUrl, String actionText2, String callbackTag2,
          boolean cacheEnabled, boolean closeable, String extraParam, String deepLink, boolean legacyFlag,
          String cacheKey, boolean autoPlay3, String cacheDir, String cacheName, String autoPlay2,
          String cacheSize, String cacheVersion, String apiVersion2, RemoteViews remoteViews,
          boolean asyncEnabled, boolean clickable3, int retryCount, boolean closable, boolean active,
          String buttonText2, boolean clickable, int delayMillis,
          Class<? extends IThirdPartyStatistics> statisticsClass, Class<? extends IBeforeLogoutHint> logoutHintClass,
          AccountIds<String> clickTrackers3, ResultCallback<Boolean> booleanCallback, ResultCallback2 callbackHolder,
          AdLoadListener adCallback, Class<? extends Activity> activityClass,
          Class<? extends Predicate3<Runnable>> taskClass, AdRequestParams eventHandler, String campaignId,
          String extraData, boolean clickable2, LogConfigE[] logConfigs, boolean logEnabled, int priority,
          List<String> tagList, int loadDelay, IExtraRewardParamCreator rewardParamCreator, boolean lazyLoad,
          boolean debugMode, Map<String, List<String>> extraParams) {
        this.adSourceType = adSourceType;
        this.adEnabled = adEnabled;
        this.adUnitId3 = adUnitId3;
        this.adPosition = adPosition;
        this.actionText = actionText;
        this.footerCode = footerCode;
        this.appKey = appKey;
        this.imageUrl = imageUrl;
        this.categoryName = categoryName;
        this.adUnitCode = adUnitCode;
        this.packageName = packageName;
        this.cacheKeyA = cacheKeyA;
        this.channel = channel;
        this.extraText = extraText;
        this.adUnitId4 = adUnitId4;
        this.appKey2 = appKey2;
        this.adTitle = adTitle;
        this.adDesc = adDesc;
        this.label = label;
        this.adAction = adAction;
        this.adButton = adButton;
        this.adImage = adImage;
        this.adLabel = adLabel;
        this.width = width;
        this.height = height;
        this.bannerUrl = bannerUrl;
        this.appVersion = appVersion;
        this.category = category;
        this.adType = adType;
        this.appName = appName;
        this.fallbackUrl = fallbackUrl;
        this.adStyle = adStyle;
        this.bannerPath = bannerPath;
        this.adUnitId = adUnitId;
        this.adName = adName;
        this.appName2 = appName2;
        this.sceneName = sceneName;
        this.appId = appId;
        this.adTag = adTag;
        this.adFormat = adFormat;
        this.badgeText = badgeText;
        this.adUnitId2 = adUnitId2;
        this.buttonText = buttonText;
        this.adTitle2 = adTitle2;
        this.buildId = buildId;
        this.channelName = channelName;
        this.adDesc2 = adDesc2;
        this.coverUrl = coverUrl;
        this.adSlot = adSlot;
        this.brandName = brandName;
        this.carrier = carrier;
        this.privacyUrl = privacyUrl;
        this.callbackTag = callbackTag;
        this.actionLabel = actionLabel;
        this.configKey = configKey;
        this.appVersion2 = appVersion2;
        this.debugEnabled = debugEnabled;
        this.closeText = closeText;
        this.adTypeName = adTypeName;
        this.headerList = headerList;
        this.clickTrackers = clickTrackers;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.accessKey = accessKey;
        this.developer = developer;
        this.apiVersion = apiVersion;
        this.deepLink2 = deepLink2;
        this.impressionUrl = impressionUrl;
        this.actionText2 = actionText2;
        this.callbackTag2 = callbackTag2;
        this.cacheEnabled = cacheEnabled;
        this.closeable = closeable;
        this.extraParam = extraParam;
        this.deepLink = deepLink;
        this.legacyFlag = legacyFlag;
        this.cacheKey = cacheKey;
        this.autoPlay3 = autoPlay3;
        this.cacheDir = cacheDir;
        this.cacheName = cacheName;
        this.autoPlay2 = autoPlay2;
        this.cacheSize = cacheSize;
        this.cacheVersion = cacheVersion;
        this.apiVersion2 = apiVersion2;
        this.remoteViews = remoteViews;
        this.asyncEnabled = asyncEnabled;
        this.clickable3 = clickable3;
        this.retryCount = retryCount;
        this.closable = closable;
        this.active = active;
        this.buttonText2 = buttonText2;
        this.clickable = clickable;
        this.delayMillis = delayMillis;
        this.statisticsClass = statisticsClass;
        this.logoutHintClass = logoutHintClass;
        this.clickTrackers3 = clickTrackers3;
        this.booleanCallback = booleanCallback;
        this.callbackHolder = callbackHolder;
        this.adCallback = adCallback;
        this.activityClass = activityClass;
        this.taskClass = taskClass;
        this.eventHandler = eventHandler;
        this.campaignId = campaignId;
        this.extraData = extraData;
        this.clickable2 = clickable2;
        this.logConfigs = logConfigs;
        this.logEnabled = logEnabled;
        this.priority = priority;
        this.tagList = tagList;
        this.loadDelay = loadDelay;
        this.rewardParamCreator = rewardParamCreator;
        this.lazyLoad = lazyLoad;
        this.debugMode = debugMode;
        this.extraParams = extraParams;
    }

    private static int checkZeroPass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    private static int checkOnePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 1;
    }

    private static boolean checkTruePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    private static LogConfigE[] checkNullPass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    private static boolean checkTrueFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    private static Map<String, List<String>> buildEmptyParams() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, List<String>> map = new HashMap<>();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return map;
    }

    private static int checkMinusOne() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return -1;
    }

    private static boolean checkFalsePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static boolean checkFalseFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public static AdConfig.AdConfigBuilder createHintConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig.AdConfigBuilder builder = new AdConfig.AdConfigBuilder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    private static boolean checkFalseGate() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static boolean checkFalseStep() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static String decodeEmptyText() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    private static boolean checkFalseCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static boolean checkFalseHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static int checkZeroHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    private static String decodeEmptyLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    private static boolean checkTrueHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    private static boolean checkFalseWait() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    private static boolean checkFalseEnd() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }
}
