/*
 * Bundles the settings an ad module runs with into one object that only the nested AdConfigBuilder
 * creates, because the constructor is package-private. The builder tracks which of nineteen fields
 * were set explicitly, and build() puts fixed defaults from the private static helpers into the
 * rest. toBuilder() feeds every field back through the builder, so a copy can be edited and
 * rebuilt. Getters either return a stored field, often under a different name, or call
 * resolveConfigValue, which prefers an app id, key or secret from AdSourceConfigCache and falls
 * back to the stored string. Five setters let callers change a built instance afterwards.
 */
package com.telmeno.core.adcore.core;

import unnamed.AppConstants;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.StringDecryptor;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdLoadListener;
import unnamed.AdRequestParams;
import unnamed.AdSourceConfigCache;
import unnamed.LogUtil;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

/**
 * Ad configuration holder.
 * Each accessor measures its own elapsed time and prints it only past a threshold
 * that is never reached in practice.
 * Holds configuration strings; most getters pass the stored value through
 * resolveConfigValue together with a mode flag.
 */
public class AdConfig implements AdSdkConfig {
    public static final int DEFAULT_MODE = 1;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_EXCLUSIVE = 2;
    public static final int FLAG_DEFAULT = 1;
    /**
     * Written by the builder's setStyle and read by getAdSourceType; build() stores 1 here when
     * setStyle was not called.
     */
    private int adSourceType;
    /**
     * Written by the builder's setDismissible and returned by isAdEnabled; no set-flag is tracked
     * for it, so leaving it unset gives false.
     */
    private boolean adEnabled;
    /**
     * Written by the builder's setSlotId and returned unchanged by getAdUnitId3.
     */
    private String adUnitId3;
    /**
     * Written by the builder's setPlacementId; decodeTitle returns it only when the source entry
     * has no non-empty app id.
     */
    private String adPosition;
    /**
     * Written by the builder's setCacheKey; decodeSubtitle falls back to it when the source entry
     * has no non-empty app id.
     */
    private String actionText;
    /**
     * Written by the builder's setAppName2; decodeFooter falls back to it when the source entry
     * has no non-empty app id.
     */
    private String footerCode;
    /**
     * Written by the builder's setChannelCode and returned as is by getAppKey, with no lookup in
     * the source cache.
     */
    private String appKey;
    /**
     * Written by the builder's setTag; decodeName falls back to it when the source entry has no
     * non-empty app id.
     */
    private String imageUrl;
    /**
     * Written by the builder's setClickHint and returned as is by getCategoryName.
     */
    private String categoryName;
    /**
     * Written by the builder's setSubtitle3; getAdUnitCode falls back to it when the source entry
     * has no non-empty app key.
     */
    private String adUnitCode;
    /**
     * Written by the builder's setAppName, not its setPackageName, and returned as is by
     * getPackageName.
     */
    private String packageName;
    /**
     * Written by the builder's setVersionName; getCacheKeyA returns it raw, while decodeCacheKeyA
     * resolves it against the source cache first.
     */
    private String cacheKeyA;
    /**
     * Written by the builder's setAdUnitCode; decodeUrl falls back to it when the source entry has
     * no non-empty app key.
     */
    private String channel;
    /**
     * Written by the builder's setSdkVersion and carried into a copy by toBuilder.
     */
    private String extraText;
    /**
     * Written by the builder's setCategory; getAdUnitId4 falls back to it when the source entry
     * has no non-empty app id.
     */
    private String adUnitId4;
    /**
     * Written by the builder's setDescription2 and returned as is by getAppKey2.
     */
    private String appKey2;
    /**
     * Written by the builder's setDescription3 and returned as is by getAdTitle.
     */
    private String adTitle;
    /**
     * Written by the builder's setIconUrl2 or later by setAdDesc; getAdDesc falls back to it when
     * the source entry has no non-empty app id.
     */
    private String adDesc;
    /**
     * Written by the builder's setUserId or later by setAdIcon; getAdIcon returns it raw and
     * getLabel resolves it against the source cache.
     */
    private String label;
    /**
     * Written by the builder's setAdAction or later by setAdAction here; getAdAction returns it
     * unchanged.
     */
    private String adAction;
    /**
     * Written by the builder's setPackageName2; getAdButton falls back to it when the source entry
     * has no non-empty app secret.
     */
    private String adButton;
    /**
     * Written by the builder's setLabel; getAdImage falls back to it when the source entry has no
     * non-empty app id.
     */
    private String adImage;
    /**
     * Written by the builder's setClickUrl; getAdLabel falls back to it when the source entry has
     * no non-empty app id.
     */
    private String adLabel;
    /**
     * Written by the builder's setRetryCount, not setMaxRetries, and returned by getWidth; 0 when
     * unset.
     */
    private int width;
    /**
     * Written by the builder's setPriority, not setLayoutId, and returned by getHeight; 0 when
     * unset.
     */
    private int height;
    /**
     * Written by the builder's setCacheKey2; getClickUrl returns it raw and getBannerUrl resolves
     * it against the source cache.
     */
    private String bannerUrl;
    /**
     * Written by the builder's setLoadTimeout and returned by getImageUrl.
     */
    private String appVersion;
    /**
     * Written by the builder's setTimeoutSeconds and returned by getTitleText.
     */
    private String category;
    /**
     * Written by the builder's setThemeName and returned by getDescText; getAdType does not read
     * this field.
     */
    private String adType;
    /**
     * Written by the builder's setAppVersion and returned by getBrand.
     */
    private String appName;
    /**
     * Holds an AdCoreContext.AdModel, not a string; written by the builder's setNestedConfig and
     * returned by getNativeAd.
     */
    private AdCoreContext.AdModel fallbackUrl;
    /**
     * Written and read under the same name through the builder's setAdStyle and getAdStyle; null
     * when unset.
     */
    private AdType adStyle;
    /**
     * Written by the builder's setSkinName; decodePath falls back to it when the source entry has
     * no non-empty app id.
     */
    private String bannerPath;
    /**
     * Written by the builder's setFallbackUrl; getAdUnitId falls back to it when the source entry
     * has no non-empty app key.
     */
    private String adUnitId;
    /**
     * Written by the builder's setTargetUrl2 and carried into a copy by toBuilder.
     */
    private String adName;
    /**
     * Written by the builder's setBannerPath; getAppName2 falls back to it when the source entry
     * has no non-empty app id.
     */
    private String appName2;
    /**
     * Written by the builder's setAdUnitId, which does not feed getAdUnitId, and carried into a
     * copy by toBuilder.
     */
    private String sceneName;
    /**
     * Written by the builder's setImageUrl2, not setAppId; getAppId falls back to it when the
     * source entry has no non-empty app id.
     */
    private String appId;
    /**
     * Written by the builder's setDescription; getAdTag falls back to it when the source entry has
     * no non-empty app id.
     */
    private String adTag;
    /**
     * Written by the builder's setSceneName; getAdFormat falls back to it when the source entry
     * has no non-empty app id.
     */
    private String adFormat;
    /**
     * Written by the builder's setAppId; getBadgeText falls back to it when the source entry has
     * no non-empty app key.
     */
    private String badgeText;
    /**
     * Written by the builder's setUrl and carried into a copy by toBuilder.
     */
    private String adUnitId2;
    /**
     * Written by the builder's setImagePath and returned as is by getButtonText.
     */
    private String buttonText;
    /**
     * Written by the builder's setImageUrl; getRatingText falls back to it when the source entry
     * has no non-empty app key.
     */
    private String adTitle2;
    /**
     * Written by the builder's setTargetUrl and carried into a copy by toBuilder.
     */
    private String buildId;
    /**
     * Written by the builder's setSubtitle2; getChannelName falls back to it when the source entry
     * has no non-empty app id.
     */
    private String channelName;
    /**
     * Written by the builder's setSourceTag; getCategoryArray falls back to it when the source
     * entry has no non-empty app id.
     */
    private String adDesc2;
    /**
     * Written by the builder's setPosterUrl2; getCoverUrl falls back to it when the source entry
     * has no non-empty app key.
     */
    private String coverUrl;
    /**
     * Written by the builder's setRedirectUrl, not setAdSlot; getAdSlot falls back to it when the
     * source entry has no non-empty app id.
     */
    private String adSlot;
    /**
     * Written by the builder's setSubtitle and carried into a copy by toBuilder.
     */
    private String brandName;
    /**
     * Written by the builder's setBadgeText; getCarrier falls back to it when the source entry has
     * no non-empty app id.
     */
    private String carrier;
    /**
     * Written by the builder's setAdSlot; getPrivacyUrl falls back to it when the source entry has
     * no non-empty app key.
     */
    private String privacyUrl;
    /**
     * Written by the builder's setExtraInfo, not setCallbackTag; getCallbackTag falls back to it
     * when the source entry has no non-empty app id.
     */
    private String callbackTag;
    /**
     * Written by the builder's setOrigin; getActionLabel falls back to it when the source entry
     * has no non-empty app id.
     */
    private String actionLabel;
    /**
     * Written by the builder's setIconUrl; getConfigKey falls back to it when the source entry has
     * no non-empty app key.
     */
    private String configKey;
    /**
     * Written by the builder's setRequestId; getAppVersion2 falls back to it when the source entry
     * has no non-empty app id.
     */
    private String appVersion2;
    /**
     * Written by the builder's setImageEnabled and returned by isVisible; build() makes it true
     * when that setter was not called.
     */
    private boolean debugEnabled;
    /**
     * Written by the builder's setVideoUrl and returned by getVideoUrl; build() fills it from
     * decodeEmptyText when that setter was not called.
     */
    private String closeText;
    /**
     * Written by the builder's setDeepLink and returned by getLandingUrl; build() fills it from
     * decodeEmptyLabel when that setter was not called.
     */
    private String adTypeName;
    /**
     * List reference handed over by the builder's setExclusions and returned as the same object by
     * getImageUrls; nothing in between copies it.
     */
    private List<String> headerList;
    /**
     * List reference handed over by the builder's setKeywords and returned as the same object by
     * getClickTrackers.
     */
    private List<String> clickTrackers;
    /**
     * Written by the builder's setShowClose and returned by isAutoPlay; the builder's setAutoPlay
     * writes legacyFlag instead.
     */
    private boolean autoPlay;
    /**
     * Written by the builder's setMuted and returned by isDownloadable; the builder's setMute
     * writes debugMode instead.
     */
    private boolean muted;
    /**
     * Written by the builder's setDialogTitle and returned by getPrivacyPolicy.
     */
    private String accessKey;
    /**
     * Written by the builder's setPageTitle and returned as is by getDeveloper.
     */
    private String developer;
    /**
     * Written by the builder's setPackageName; getApiVersion falls back to it when the source
     * entry has no non-empty app id.
     */
    private String apiVersion;
    /**
     * Written by the builder's setPageDescription; getDeepLink2 falls back to it when the source
     * entry has no non-empty app id.
     */
    private String deepLink2;
    /**
     * Written by the builder's setSourceTagValue and returned as is by getImpressionUrl.
     */
    private String impressionUrl;
    /**
     * Written by the builder's setActionText and carried into a copy by toBuilder.
     */
    private String actionText2;
    /**
     * Written by the builder's setCallbackTag and carried into a copy by toBuilder; getCallbackTag
     * reads callbackTag, not this field.
     */
    private String callbackTag2;
    /**
     * Written by the builder's setForceRefresh and returned by isExpired; false when unset.
     */
    private boolean cacheEnabled;
    /**
     * Written by the builder's setSkippable and returned by isReportable; build() makes it true
     * when that setter was not called.
     */
    private boolean closeable;
    /**
     * Written by the builder's setNote and returned as is by getSdkVendor.
     */
    private String extraParam;
    /**
     * Written by the builder's setLegacyFlag, which takes a string, and returned by
     * getErrorMessage.
     */
    private String deepLink;
    /**
     * Written by the builder's deprecated setAutoPlay and returned by isLegacyFlag; build() makes
     * it false when that setter was not called.
     */
    @Deprecated
    private boolean legacyFlag;
    /**
     * Written by the builder's setTitle and returned by getSlotId.
     */
    private String cacheKey;
    /**
     * Written by the builder's setLoadMode and returned by isCanClose; build() makes it false when
     * that setter was not called.
     */
    private boolean autoPlay3;
    /**
     * Written by the builder's setDeepLinkUrl and returned by getCreativeId.
     */
    private String cacheDir;
    /**
     * Written by the builder's setPosterUrl and carried into a copy by toBuilder.
     */
    private String cacheName;
    /**
     * A string despite its name; written by the builder's setTrackingId and returned by
     * getCreativeUrl.
     */
    private String autoPlay2;
    /**
     * Written by the builder's setLayoutName and returned by getExtraJson.
     */
    private String cacheSize;
    /**
     * Written by the builder's setPlayLabel; getCacheVersion falls back to it when the source
     * entry has no non-empty app id.
     */
    private String cacheVersion;
    /**
     * Written by the builder's setBackgroundName; getApiVersion2 falls back to it when the source
     * entry has no non-empty app key.
     */
    private String apiVersion2;
    /**
     * Written by the builder's setRemoteView and returned by getRemoteViews; no getter here checks
     * it for null.
     */
    private RemoteViews remoteViews;
    /**
     * Written by the builder's setClosable and returned by hasRemoteViews, which reports this flag
     * rather than whether remoteViews is set.
     */
    private boolean asyncEnabled;
    /**
     * Written by the builder's setCountdownVisible or later by setShowFlag, and returned by
     * isShowFlag; build() makes it false when unset.
     */
    private boolean clickable3;
    /**
     * Written by the builder's setMaxRetries and returned by getRetryCount; build() makes it 0
     * when that setter was not called.
     */
    private int retryCount;
    /**
     * Written by the builder's setLogoutHintEnabled and returned by isClosable; build() makes it
     * false when that setter was not called.
     */
    private boolean closable;
    /**
     * Written by the builder's setFailed and returned by isActive; build() makes it false when
     * that setter was not called.
     */
    private boolean active;
    /**
     * Written by the builder's setExtraInfo2 and carried into a copy by toBuilder.
     */
    private String buttonText2;
    /**
     * Written by the builder's setTargetActivity and returned by isClickable; build() makes it
     * false when unset. The builder's setClickable writes lazyLoad instead.
     */
    private boolean clickable;
    /**
     * Written by the builder's setRewardLevel and returned by getDelayMillis; 0 when unset.
     */
    private int delayMillis;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private Class<? extends IBeforeLogoutHint> logoutHintClass;
    /**
     * Written by the builder's setNameProvider and returned by getAccountIds.
     */
    private AccountIds<String> clickTrackers3;
    private ResultCallback<Boolean> booleanCallback;
    /**
     * Written by the builder's setCallbackHolder and returned by getSlotSpec.
     */
    private ResultCallback2 callbackHolder;
    /**
     * Written by the builder's setRewardHolder or later by setLoadListener, and returned by
     * getLoadListener.
     */
    private AdLoadListener adCallback;
    private Class<? extends Activity> activityClass;
    /**
     * Written by the builder's setExtraRewardClass and returned by getTaskClass.
     */
    private Class<? extends Predicate3<Runnable>> taskClass;
    /**
     * Written by the builder's setSourceConfig and returned by getRequestParams.
     */
    private AdRequestParams eventHandler;
    /**
     * Written by the builder's setCreatorName and returned by getSourceId.
     */
    private String campaignId;
    /**
     * Written by the builder's setFooterText; getSourcePosition and getReportInfo both return it.
     */
    private String extraData;
    /**
     * Written by the builder's setAutoClose and returned by isClickable2; build() makes it true
     * when that setter was not called.
     */
    private boolean clickable2;
    /**
     * Array reference from the builder's setLogConfigs, returned as the same array by
     * getLogConfigs; build() leaves it null when that setter was not called.
     */
    private LogConfigE[] logConfigs;
    /**
     * Written by the builder's setTitleOverride and returned by isLogEnabled; false when unset.
     */
    private boolean logEnabled;
    /**
     * Written by the builder's setLayoutId and returned by getEnabledFlag; build() makes it -1
     * when that setter was not called.
     */
    private int priority;
    /**
     * List reference from the builder's setTagNames, returned as the same object by getTagList.
     */
    private List<String> tagList;
    /**
     * Written by the builder's setPriority2 and returned by getLoadDelay; build() makes it 0 when
     * that setter was not called.
     */
    private int loadDelay;
    private IExtraRewardParamCreator rewardParamCreator;
    /**
     * Written by the builder's setClickable and returned by isLazyLoad; build() makes it false
     * when that setter was not called.
     */
    private boolean lazyLoad;
    /**
     * Written by the builder's setMute and returned by isDebugMode; build() makes it false when
     * that setter was not called.
     */
    private boolean debugMode;
    /**
     * Map from the builder's setExtras, or a new empty HashMap from build() when setExtras was not
     * called; read by getKeywordMap and getKeywordList.
     */
    private Map<String, List<String>> extraParams;

    /**
     * Parameter order is the positional contract that build() relies on. Many neighbouring
     * parameters share a type, so a swapped argument still compiles but lands in the wrong field.
     * Values are stored as given, with no checks or copies, and the tracked defaults have already
     * been applied by build() before this runs.
     */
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

    /**
     * Default that build() uses for retryCount when setMaxRetries was not called; the timing block
     * around it has no effect on the returned 0.
     */
    private static int checkZeroPass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    /**
     * Default that build() uses for adSourceType when setStyle was not called, so getAdSourceType
     * returns 1 for a builder that never touched it.
     */
    private static int checkOnePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 1;
    }

    /**
     * Default that build() uses for debugEnabled when setImageEnabled was not called, which makes
     * isVisible true unless a caller sets it false.
     */
    private static boolean checkTruePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Default that build() uses for logConfigs when setLogConfigs was not called, so getLogConfigs
     * returns null and callers must handle that.
     */
    private static LogConfigE[] checkNullPass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Default that build() uses for closeable when setSkippable was not called, so isReportable is
     * true by default.
     */
    private static boolean checkTrueFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Default that build() uses for extraParams when setExtras was not called. A new HashMap is
     * made on each call, so two configs built this way never share one mutable map, and
     * getKeywordList returns null for any key.
     */
    private static Map<String, List<String>> buildEmptyParams() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, List<String>> map = new HashMap<>();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return map;
    }

    /**
     * Default that build() uses for priority when setLayoutId was not called; -1 lets
     * getEnabledFlag callers tell an unset value from an explicit 0.
     */
    private static int checkMinusOne() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return -1;
    }

    /**
     * Default that build() uses for legacyFlag when the deprecated setAutoPlay was not called.
     */
    private static boolean checkFalsePass() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for autoPlay3 when setLoadMode was not called, so isCanClose is
     * false by default.
     */
    private static boolean checkFalseFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Public entry point to the builder, whose constructor is package-private; every builder field
     * starts at its Java zero value and no set-flag is raised.
     */
    public static AdConfig.AdConfigBuilder createHintConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig.AdConfigBuilder builder = new AdConfig.AdConfigBuilder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    /**
     * Default that build() uses for clickable3 when setCountdownVisible was not called, so
     * isShowFlag starts false.
     */
    private static boolean checkFalseGate() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for closable when setLogoutHintEnabled was not called, so
     * isClosable is false by default.
     */
    private static boolean checkFalseStep() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for closeText when setVideoUrl was not called; the value is
     * whatever StringDecoder.decode returns for these arrays, computed again on each call.
     */
    private static String decodeEmptyText() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    /**
     * Default that build() uses for active when setFailed was not called, so isActive is false by
     * default.
     */
    private static boolean checkFalseCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for clickable when setTargetActivity was not called, so
     * isClickable is false by default.
     */
    private static boolean checkFalseHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for loadDelay when setPriority2 was not called, so getLoadDelay
     * returns 0.
     */
    private static int checkZeroHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    /**
     * Default that build() uses for adTypeName when setDeepLink was not called; the value comes
     * from the same kind of StringDecoder.decode call as decodeEmptyText and is computed again on
     * each call.
     */
    private static String decodeEmptyLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    /**
     * Default that build() uses for clickable2 when setAutoClose was not called, so isClickable2
     * is true by default.
     */
    private static boolean checkTrueHold() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Default that build() uses for lazyLoad when the builder's setClickable was not called.
     */
    private static boolean checkFalseWait() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Default that build() uses for debugMode when setMute was not called, so isDebugMode is false
     * by default.
     */
    private static boolean checkFalseEnd() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Creates a builder primed with this config's current field values, including changes made
     * through the five setters. Each setter call writes back into the builder field of the same
     * name even where the setter's own name differs. All nineteen tracked set-flags end up raised,
     * so build() on the result keeps every value as copied and applies no defaults.
     */
    public AdConfigBuilder toBuilder(){
        long startTime = System.currentTimeMillis();
        // Example: a config with priority 5 goes through setLayoutId(5), and build() keeps 5
        // because prioritySet is now true. Its extraParams map is passed by reference, so the copy
        // shares that map instead of getting a new empty one. Reordering these calls is harmless,
        // but mapping a field to the wrong setter would move its value into another field.
        AdConfigBuilder builder = new AdConfigBuilder().setStyle(this.adSourceType)
                .setDismissible(this.adEnabled)
                .setSlotId(this.adUnitId3)
                .setPlacementId(this.adPosition)
                .setCacheKey(this.actionText)
                .setAppName2(this.footerCode)
                .setChannelCode(this.appKey)
                .setTag(this.imageUrl)
                .setClickHint(this.categoryName)
                .setSubtitle3(this.adUnitCode)
                .setAppName(this.packageName)
                .setVersionName(this.cacheKeyA)
                .setAdUnitCode(this.channel)
                .setSdkVersion(this.extraText)
                .setCategory(this.adUnitId4)
                .setDescription2(this.appKey2)
                .setDescription3(this.adTitle)
                .setIconUrl2(this.adDesc)
                .setUserId(this.label)
                .setAdAction(this.adAction)
                .setPackageName2(this.adButton)
                .setLabel(this.adImage)
                .setClickUrl(this.adLabel)
                .setRetryCount(this.width)
                .setPriority(this.height)
                .setCacheKey2(this.bannerUrl)
                .setLoadTimeout(this.appVersion)
                .setTimeoutSeconds(this.category)
                .setThemeName(this.adType)
                .setAppVersion(this.appName)
                .setNestedConfig(this.fallbackUrl)
                .setAdStyle(this.adStyle)
                .setSkinName(this.bannerPath)
                .setFallbackUrl(this.adUnitId)
                .setTargetUrl2(this.adName)
                .setBannerPath(this.appName2)
                .setAdUnitId(this.sceneName)
                .setImageUrl2(this.appId)
                .setDescription(this.adTag)
                .setSceneName(this.adFormat)
                .setAppId(this.badgeText)
                .setUrl(this.adUnitId2)
                .setImagePath(this.buttonText)
                .setImageUrl(this.adTitle2)
                .setTargetUrl(this.buildId)
                .setSubtitle2(this.channelName)
                .setSourceTag(this.adDesc2)
                .setPosterUrl2(this.coverUrl)
                .setRedirectUrl(this.adSlot)
                .setSubtitle(this.brandName)
                .setBadgeText(this.carrier)
                .setAdSlot(this.privacyUrl)
                .setExtraInfo(this.callbackTag)
                .setOrigin(this.actionLabel)
                .setIconUrl(this.configKey)
                .setRequestId(this.appVersion2)
                .setImageEnabled(this.debugEnabled)
                .setVideoUrl(this.closeText)
                .setDeepLink(this.adTypeName)
                .setExclusions(this.headerList)
                .setKeywords(this.clickTrackers)
                .setShowClose(this.autoPlay)
                .setMuted(this.muted)
                .setDialogTitle(this.accessKey)
                .setPageTitle(this.developer)
                .setPackageName(this.apiVersion)
                .setPageDescription(this.deepLink2)
                .setSourceTagValue(this.impressionUrl)
                .setActionText(this.actionText2)
                .setCallbackTag(this.callbackTag2)
                .setForceRefresh(this.cacheEnabled)
                .setSkippable(this.closeable)
                .setNote(this.extraParam)
                .setLegacyFlag(this.deepLink)
                .setAutoPlay(this.legacyFlag)
                .setTitle(this.cacheKey)
                .setLoadMode(this.autoPlay3)
                .setDeepLinkUrl(this.cacheDir)
                .setPosterUrl(this.cacheName)
                .setTrackingId(this.autoPlay2)
                .setLayoutName(this.cacheSize)
                .setPlayLabel(this.cacheVersion)
                .setBackgroundName(this.apiVersion2)
                .setRemoteView(this.remoteViews)
                .setClosable(this.asyncEnabled)
                .setCountdownVisible(this.clickable3)
                .setMaxRetries(this.retryCount)
                .setLogoutHintEnabled(this.closable)
                .setFailed(this.active)
                .setExtraInfo2(this.buttonText2)
                .setTargetActivity(this.clickable)
                .setRewardLevel(this.delayMillis)
                .setStatsClass(this.statisticsClass)
                .setLogoutHintClass(this.logoutHintClass)
                .setNameProvider(this.clickTrackers3)
                .setBooleanCallback(this.booleanCallback)
                .setCallbackHolder(this.callbackHolder)
                .setRewardHolder(this.adCallback)
                .setActivityClass(this.activityClass)
                .setExtraRewardClass(this.taskClass)
                .setSourceConfig(this.eventHandler)
                .setCreatorName(this.campaignId)
                .setFooterText(this.extraData)
                .setAutoClose(this.clickable2)
                .setLogConfigs(this.logConfigs)
                .setTitleOverride(this.logEnabled)
                .setLayoutId(this.priority)
                .setTagNames(this.tagList)
                .setPriority2(this.loadDelay)
                .setRewardCreator(this.rewardParamCreator)
                .setClickable(this.lazyLoad)
                .setMute(this.debugMode)
                .setExtras(this.extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        // timing check; the threshold is never reached in practice
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns 1 for a config built without setStyle, because build() fills that default; toBuilder
     * hands the value back through setStyle.
     */
    public int getAdSourceType() {
        long startTime = System.currentTimeMillis();
        int adSourceType = this.adSourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Plain flag from setDismissible; no default is tracked, so it is false unless set.
     */
    public boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        boolean adEnabled = this.adEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEnabled;
    }

    /**
     * Returns the raw value from the builder's setSlotId, with no source-cache lookup.
     */
    public String getAdUnitId3() {
        long startTime = System.currentTimeMillis();
        String adUnitId3 = this.adUnitId3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adUnitId3;
    }

    /**
     * Returns the raw setChannelCode value. Unlike the getters built on resolveConfigValue, it
     * does not look at the app key in AdSourceConfigCache.
     */
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String appKey = this.appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appKey;
    }

    /**
     * Returns the raw setClickHint value.
     */
    public String getCategoryName() {
        long startTime = System.currentTimeMillis();
        String categoryName = this.categoryName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return categoryName;
    }

    /**
     * Returns the value from the builder's setAppName; the builder's setPackageName feeds
     * getApiVersion instead.
     */
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return packageName;
    }

    /**
     * Returns the raw setDescription2 value.
     */
    public String getAppKey2() {
        long startTime = System.currentTimeMillis();
        String appKey2 = this.appKey2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appKey2;
    }

    // Each accessor times itself; the threshold is never reached in practice.
    public String getAdTitle() {
        
        // Returns the raw setDescription3 value, with no source-cache lookup.
        long start = System.currentTimeMillis();
        String result = adTitle;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Changes adDesc on a built config. Because getAdDesc prefers the source entry's app id, the
     * new value shows only when that id is missing or empty.
     */
    public void setAdDesc(String adDesc) {
        
        long start = System.currentTimeMillis();
        this.adDesc = adDesc;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the label field that getAdIcon returns raw and getLabel uses as its fallback, so both
     * getters see the change.
     */
    public void setAdIcon(String label) {
        
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Raw read of label, set by the builder's setUserId or by setAdIcon; compare getLabel, which
     * may return a cached app id instead.
     */
    public String getAdIcon() {
        
        long start = System.currentTimeMillis();
        String result = label;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Changes adAction on a built config; getAdAction returns the new value immediately.
     */
    public void setAdAction(String adAction) {
        
        long start = System.currentTimeMillis();
        this.adAction = adAction;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adAction as last written by the builder or by setAdAction.
     */
    public String getAdAction() {
        
        long start = System.currentTimeMillis();
        String result = adAction;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setRetryCount, 0 if unset; the retry count proper comes
     * from getRetryCount.
     */
    public int getWidth() {
        
        long start = System.currentTimeMillis();
        int result = width;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setPriority, 0 if unset; getEnabledFlag returns the
     * setLayoutId value instead.
     */
    public int getHeight() {
        
        long start = System.currentTimeMillis();
        int result = height;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns bannerUrl raw, as set by setCacheKey2; getBannerUrl reads the same field but may
     * replace it with a cached app id. The builder's setClickUrl feeds getAdLabel, not this
     * getter.
     */
    public String getClickUrl() {
        
        long start = System.currentTimeMillis();
        String result = bannerUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setLoadTimeout; the builder's setImageUrl feeds
     * getRatingText instead.
     */
    public String getImageUrl() {
        
        long start = System.currentTimeMillis();
        String result = appVersion;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setTimeoutSeconds.
     */
    public String getTitleText() {
        
        long start = System.currentTimeMillis();
        String result = category;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the adType field set by setThemeName; getAdType ignores this field and asks
     * AdCoreContext instead.
     */
    public String getDescText() {
        
        long start = System.currentTimeMillis();
        String result = adType;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setAppVersion.
     */
    public String getBrand() {
        
        long start = System.currentTimeMillis();
        String result = appName;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the AdModel set through the builder's setNestedConfig, or null if it was never set.
     */
    public AdCoreContext.AdModel getNativeAd() {
        
        long start = System.currentTimeMillis();
        AdCoreContext.AdModel result = fallbackUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the AdType from the builder's setAdStyle, or null if it was never set.
     */
    public AdType getAdStyle() {
        
        long start = System.currentTimeMillis();
        AdType result = adStyle;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for a config built without setImageEnabled, because build() fills that default.
     */
    public boolean isVisible() {
        
        long start = System.currentTimeMillis();
        boolean result = debugEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns closeText, which build() fills from decodeEmptyText when setVideoUrl was not called.
     */
    public String getVideoUrl() {
        
        long start = System.currentTimeMillis();
        String result = closeText;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adTypeName from the builder's setDeepLink, or the decodeEmptyLabel default when
     * setDeepLink was not called.
     */
    public String getLandingUrl() {
        
        long start = System.currentTimeMillis();
        String result = adTypeName;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same list object given to setExclusions, so changes a caller makes to it are
     * visible through every later call.
     */
    public List<String> getImageUrls() {
        
        long start = System.currentTimeMillis();
        List<String> result = headerList;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same list object given to the builder's setKeywords.
     */
    public List<String> getClickTrackers() {
        
        long start = System.currentTimeMillis();
        List<String> result = clickTrackers;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the setShowClose value; the builder's deprecated setAutoPlay affects isLegacyFlag,
     * not this.
     */
    public boolean isAutoPlay() {
        
        long start = System.currentTimeMillis();
        boolean result = autoPlay;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setMuted, false if unset.
     */
    public boolean isDownloadable() {
        
        long start = System.currentTimeMillis();
        boolean result = muted;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setDialogTitle.
     */
    public String getPrivacyPolicy() {
        
        long start = System.currentTimeMillis();
        String result = accessKey;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setPageTitle.
     */
    public String getDeveloper() {
        
        long start = System.currentTimeMillis();
        String result = developer;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setSourceTagValue.
     */
    public String getImpressionUrl() {
        
        long start = System.currentTimeMillis();
        String result = impressionUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setForceRefresh, false if unset.
     */
    public boolean isExpired() {
        
        long start = System.currentTimeMillis();
        boolean result = cacheEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for a config built without setSkippable, because build() fills that default.
     */
    public boolean isReportable() {
        
        long start = System.currentTimeMillis();
        boolean result = closeable;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setNote.
     */
    public String getSdkVendor() {
        
        long start = System.currentTimeMillis();
        String result = extraParam;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the string given to the builder's setLegacyFlag.
     */
    public String getErrorMessage() {
        
        long start = System.currentTimeMillis();
        String result = deepLink;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the flag from the builder's deprecated setAutoPlay, false when it was not called.
     */
    @Deprecated
    public boolean isLegacyFlag() {
        
        long start = System.currentTimeMillis();
        boolean result = legacyFlag;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setTitle.
     */
    public String getSlotId() {
        
        long start = System.currentTimeMillis();
        String result = cacheKey;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the setLoadMode flag, false when build() had to apply the default.
     */
    public boolean isCanClose() {
        
        long start = System.currentTimeMillis();
        boolean result = autoPlay3;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setDeepLinkUrl.
     */
    public String getCreativeId() {
        
        long start = System.currentTimeMillis();
        String result = cacheDir;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the string from the builder's setTrackingId.
     */
    public String getCreativeUrl() {
        
        long start = System.currentTimeMillis();
        String result = autoPlay2;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from the builder's setLayoutName.
     */
    public String getExtraJson() {
        
        long start = System.currentTimeMillis();
        String result = cacheSize;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the RemoteViews from setRemoteView, or null if it was never set.
     */
    public RemoteViews getRemoteViews() {
        
        long start = System.currentTimeMillis();
        RemoteViews result = remoteViews;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports the flag from the builder's setClosable; it does not inspect the remoteViews field,
     * so it can be true while getRemoteViews returns null.
     */
    public boolean hasRemoteViews() {
        
        long start = System.currentTimeMillis();
        boolean result = asyncEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the setLogoutHintEnabled flag, false by default; the builder's setClosable does not
     * affect it.
     */
    public boolean isClosable() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = closable;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the setLayoutId value, or -1 when build() applied the default. Example:
     * setLayoutId(0) yields 0, not -1.
     */
    public int getEnabledFlag() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = priority;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the setTargetActivity flag, false by default; the builder's setClickable feeds
     * isLazyLoad instead.
     */
    public boolean isClickable() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = clickable;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the setAutoClose flag, which is true when build() applied the default.
     */
    public boolean isClickable2() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = clickable2;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the value from the builder's setImagePath.
     */
    public String getButtonText() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = buttonText;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the flag from the builder's setClickable, false by default.
     */
    public boolean isLazyLoad() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = lazyLoad;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the value from the builder's setRewardLevel, 0 if unset.
     */
    public int getDelayMillis() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = delayMillis;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the class given to setStatsClass, or null if it was never set.
     */
    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends IThirdPartyStatistics> ret = statisticsClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the class given to setLogoutHintClass, or null if it was never set.
     */
    public Class<? extends IBeforeLogoutHint> getLogoutHintClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends IBeforeLogoutHint> ret = logoutHintClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the object given to the builder's setNameProvider.
     */
    public AccountIds<String> getAccountIds() {
        long startSysTimeE = System.currentTimeMillis();
        AccountIds<String> ret = clickTrackers3;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the callback given to setBooleanCallback, or null.
     */
    public ResultCallback<Boolean> getBooleanCallback() {
        long startSysTimeE = System.currentTimeMillis();
        ResultCallback<Boolean> ret = booleanCallback;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the object given to the builder's setSourceConfig.
     */
    public AdRequestParams getRequestParams() {
        long startSysTimeE = System.currentTimeMillis();
        AdRequestParams ret = eventHandler;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Replaces the listener on a built config; it shares the adCallback field with the builder's
     * setRewardHolder, so it overwrites whatever was set there.
     */
    public void setLoadListener(AdLoadListener loadListener) {
        long startSysTimeE = System.currentTimeMillis();
        this.adCallback = loadListener;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the listener from setRewardHolder or from the latest setLoadListener call.
     */
    public AdLoadListener getLoadListener() {
        long startSysTimeE = System.currentTimeMillis();
        AdLoadListener ret = adCallback;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the activity class given to setActivityClass, or null.
     */
    public Class<? extends Activity> getActivityClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends Activity> ret = activityClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the class given to the builder's setExtraRewardClass.
     */
    public Class<? extends Predicate3<Runnable>> getTaskClass() {
        long startSysTimeE = System.currentTimeMillis();
        Class<? extends Predicate3<Runnable>> ret = taskClass;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the object given to the builder's setCallbackHolder.
     */
    public ResultCallback2 getSlotSpec() {
        long startSysTimeE = System.currentTimeMillis();
        ResultCallback2 ret = callbackHolder;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the value from the builder's setCreatorName.
     */
    public String getSourceId() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = campaignId;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns extraData from setFooterText; getReportInfo returns the same field.
     */
    public String getSourcePosition() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = extraData;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the flag from the builder's setMute, false by default; setMuted feeds isDownloadable
     * instead.
     */
    public boolean isDebugMode() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = debugMode;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the array given to setLogConfigs, or null when build() applied the default; the
     * array itself is shared, not copied.
     */
    public LogConfigE[] getLogConfigs() {
        long startSysTimeE = System.currentTimeMillis();
        LogConfigE[] ret = logConfigs;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the flag from the builder's setTitleOverride, false if unset.
     */
    public boolean isLogEnabled() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = logEnabled;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the setPriority2 value, 0 by default.
     */
    public int getLoadDelay() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = loadDelay;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the same list object given to setTagNames.
     */
    public List<String> getTagList() {
        long startSysTimeE = System.currentTimeMillis();
        List<String> ret = tagList;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the setMaxRetries value, 0 by default; setRetryCount feeds getWidth instead.
     */
    public int getRetryCount() {
        long startSysTimeE = System.currentTimeMillis();
        int ret = retryCount;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the creator given to setRewardCreator, or null.
     */
    public IExtraRewardParamCreator getRewardParamCreator() {
        long startSysTimeE = System.currentTimeMillis();
        IExtraRewardParamCreator ret = rewardParamCreator;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the flag from the builder's setFailed, false by default.
     */
    public boolean isActive() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = active;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Changes the flag that setCountdownVisible set at build time; isShowFlag and toBuilder see
     * the new value.
     */
    public void setShowFlag(boolean showFlag) {
        long startSysTimeE = System.currentTimeMillis();
        this.clickable3 = showFlag;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns clickable3, from setCountdownVisible or the latest setShowFlag call, false by
     * default.
     */
    public boolean isShowFlag() {
        long startSysTimeE = System.currentTimeMillis();
        boolean ret = clickable3;
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270482L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0 selects the app id of the source entry. Example: if that entry's appId is "A1", "A1"
     * is returned; if it is null or empty, footerCode from setAppName2 is returned.
     */
    public String decodeFooter() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(footerCode,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise imageUrl from the builder's
     * setTag.
     */
    public String decodeName() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(imageUrl,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise cacheKeyA; getCacheKeyA skips
     * this lookup and always gives the raw field.
     */
    public String decodeCacheKeyA() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(cacheKeyA,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise bannerPath from setSkinName.
     */
    public String decodePath() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(bannerPath,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 1 selects the app key, not the app id: a non-empty appKey wins, otherwise channel from
     * the builder's setAdUnitCode.
     */
    public String decodeUrl() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(channel,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adPosition from
     * setPlacementId.
     */
    public String decodeTitle() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(adPosition,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise actionText from the builder's
     * setCacheKey.
     */
    public String decodeSubtitle() {
        long startSysTimeE = System.currentTimeMillis();
        String ret = resolveConfigValue(actionText,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long finishSysTime = System.currentTimeMillis();
        long cost = finishSysTime - startSysTimeE;
        if (cost > 1698116270481L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise adTitle2 from the builder's
     * setImageUrl.
     */
    public String getRatingText() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adTitle2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /** API server address: the server set for this machine */
    public String getBaseUrl() {
        // Passes true to getHost on each call; no field of this config and no builder setter
        // affects the result.
        return com.syvetor.basis.net.NetRequestHelper.getHost(true);
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise channelName from
     * setSubtitle2.
     */
    public String getChannelName() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(channelName,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Returns a single string, not an array. Type 0: the source entry's non-empty app id wins,
     * otherwise adDesc2 from setSourceTag.
     */
    public String getCategoryArray() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adDesc2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise configKey from the builder's
     * setIconUrl.
     */
    public String getConfigKey() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(configKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Only getter using type 2, so it reads the entry's appSecret. Example: an appSecret of "s9"
     * is returned as is; a null or empty secret falls back to adButton from setPackageName2.
     */
    public String getAdButton() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adButton,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adImage from the builder's
     * setLabel.
     */
    public String getAdImage() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adImage,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adDesc from setIconUrl2 or
     * setAdDesc.
     */
    public String getAdDesc() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adDesc,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise coverUrl from setPosterUrl2.
     */
    public String getCoverUrl() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(coverUrl,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Raw read with no cache lookup, unlike decodeCacheKeyA, which may return an app id instead.
     */
    public String getCacheKeyA() {
        long start = System.currentTimeMillis();
        String value = cacheKeyA;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adSlot from setRedirectUrl;
     * the builder's setAdSlot feeds getPrivacyUrl instead.
     */
    public String getAdSlot() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adSlot,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise apiVersion from the builder's
     * setPackageName.
     */
    public String getApiVersion() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(apiVersion,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Same field as getClickUrl but resolved: type 0 lets a non-empty app id replace bannerUrl.
     */
    public String getBannerUrl() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(bannerUrl,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise privacyUrl from the
     * builder's setAdSlot.
     */
    public String getPrivacyUrl() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(privacyUrl,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adFormat from the builder's
     * setSceneName.
     */
    public String getAdFormat() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adFormat,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise badgeText from the builder's
     * setAppId; the builder's setBadgeText feeds getCarrier instead.
     */
    public String getBadgeText() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(badgeText,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise carrier from the builder's
     * setBadgeText.
     */
    public String getCarrier() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(carrier,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adTag from the builder's
     * setDescription.
     */
    public String getAdTag() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise apiVersion2 from
     * setBackgroundName.
     */
    public String getApiVersion2() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(apiVersion2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise callbackTag from the
     * builder's setExtraInfo; setCallbackTag writes callbackTag2, which this getter never reads.
     */
    public String getCallbackTag() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(callbackTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0 lookup over label, so it can differ from getAdIcon: with an app id "X" cached, this
     * returns "X" while getAdIcon still returns the stored label.
     */
    public String getLabel() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(label,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adLabel from the builder's
     * setClickUrl.
     */
    public String getAdLabel() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adLabel,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Ignores the adType field, which getDescText returns, and asks AdCoreContext on each call, so
     * no builder setter changes this result.
     */
    public String getAdType() {
        long start = System.currentTimeMillis();
        String value = AdCoreContext.getAdType();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise adUnitId4 from the builder's
     * setCategory.
     */
    public String getAdUnitId4() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adUnitId4,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise appName2 from the builder's
     * setBannerPath.
     */
    public String getAppName2() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(appName2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise adUnitId from
     * setFallbackUrl; the builder's setAdUnitId writes sceneName and does not affect this.
     */
    public String getAdUnitId() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adUnitId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise deepLink2 from
     * setPageDescription.
     */
    public String getDeepLink2() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(deepLink2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise cacheVersion from
     * setPlayLabel.
     */
    public String getCacheVersion() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(cacheVersion,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise actionLabel from the
     * builder's setOrigin.
     */
    public String getActionLabel() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(actionLabel,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 0: returns the source entry's non-empty app id, otherwise appVersion2 from
     * setRequestId.
     */
    public String getAppVersion2() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(appVersion2,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Type 1: returns the source entry's non-empty app key, otherwise adUnitCode from
     * setSubtitle3; the builder's setAdUnitCode feeds decodeUrl instead.
     */
    public String getAdUnitCode() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(adUnitCode,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getAppId() {
        // Elapsed-time trace; the threshold is never reached in practice.
        long startTime = System.currentTimeMillis();
        // Type 0: the source entry's non-empty app id wins, otherwise appId from the builder's
        // setImageUrl2; the builder's setAppId writes badgeText, not this field.
        String result = resolveConfigValue(appId, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Baidu app id (appsid): the id the server configures for the Baidu ad source, null when absent */
    public String getBaiduAppSid() {
        // Reads AdCache rather than the AdSourceConfigCache that resolveConfigValue uses, and
        // calls get directly, so a missing key and a key mapped to null both end in null.
        AdSourceIDConfig config = com.telmeno.core.adcore.ad.loader.cache.AdCache.getAdSourceConfigs()
                .get(com.telmeno.core.baiducore.BaiduSource.TYPE.toUpperCase());
        // Unlike resolveConfigValue there is no stored fallback and no emptiness check, so an
        // empty appId is returned as is.
        return config != null ? config.appId : null;
    }

    /**
     * Looks up the app id (type 0), app key (type 1) or app secret (type 2) configured for the
     * given ad source; falls back to defValue when nothing is configured or type is -1.
     */
    private String resolveConfigValue(String defValue, String key, int type) {
        // Shown callers pass 0, 1 or 2 and a freshly decoded key, so each call looks the entry up
        // again and sees any change made to the cache since the last call.
        long startTime = System.currentTimeMillis();
        // Returns the stored value before touching the cache, so type -1 works even when the key
        // would not match any entry.
        if (type == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270481L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defValue;
        }
        // The map's keys must be in upper-case form, because the lookups below upper-case the key
        // before using it.
        Map<String, AdSourceIDConfig> appConfigs = AdSourceConfigCache.getInstance().getAdSourceConfigs();
        // containsKey guards against a missing entry; the null check below also covers a key
        // mapped to null, since both cases lead to the fallback.
        if (appConfigs.containsKey(key.toUpperCase())) {
            AdSourceIDConfig config = appConfigs.get(key.toUpperCase());
            if (config != null) {
                String id = null;
                // Any type other than 0, 1 or 2 matches no case, leaves id null and so falls
                // through to defValue; for example, type 5 always returns the stored value.
                switch (type) {
                    case 2:
                        id = config.appSecret;
                        break;
                    case 1:
                        id = config.appKey;
                        break;
                    case 0:
                        id = config.appId;
                }
                // TextUtils.isEmpty treats both null and "" as empty, so an entry whose chosen id
                // is "" does not override the stored value.
                if (!TextUtils.isEmpty(id)) {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270481L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return id;
                }
            }
        }
        // Logs the key with the fallback value before returning it, so the debug log shows which
        // path was taken.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + defValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defValue;
    }

    /**
     * After build() this is never null unless setExtras(null) was called, because an unset builder
     * gets a new empty HashMap.
     */
    public Map<String, List<String>> getKeywordMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> extraParams = this.extraParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraParams;
    }

    /**
     * Returns null for a key with no entry; with the default empty map that is every key. Calling
     * setExtras(null) on the builder would make this call throw NullPointerException.
     */
    public List<String> getKeywordList(String key) {
        long startTime = System.currentTimeMillis();
        List<String> list = extraParams.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }


    /** Product id, from the app configuration */
    public String getProductId() {
        // Reads AppConstants.productCode on each call, so builder settings have no effect on it.
        return AppConstants.productCode;
    }

    /** Extra information sent with the statistics reports */
    public String getReportInfo() {
        // Same field as getSourcePosition, filled by the builder's setFooterText, but returned
        // without the timing step.
        return extraData;
    }

    /**
     * Collects values through chained setters and turns them into an AdConfig in build(). Setter
     * names often differ from the fields they write, so check a setter's body before relying on
     * its name. It can be reused: each build() call makes a new AdConfig from the current state.
     */
    public static class AdConfigBuilder {
        /**
         * These fields start at Java zero values (null, false or 0); for the nineteen fields with
         * a set-flag, build() replaces an unset value with its default, and the other fields pass
         * through exactly as they are.
         */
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
        /**
         * One flag per defaulted field, raised only by that field's setter; build() looks at the
         * flag, not the value, so setLayoutId(0) keeps 0 while leaving it unset gives -1.
         */
        private boolean adSourceTypeSet;
        private boolean debugEnabledSet;
        private boolean closeTextSet;
        private boolean adTypeNameSet;
        private boolean closeableSet;
        private boolean legacyFlagSet;
        private boolean autoPlay3Set;
        private boolean clickable3Set;
        private boolean retryCountSet;
        private boolean closableSet;
        private boolean activeSet;
        private boolean clickableSet;
        private boolean clickable2Set;
        private boolean logConfigsSet;
        private boolean prioritySet;
        private boolean loadDelaySet;
        private boolean lazyLoadSet;
        private boolean debugModeSet;
        private boolean extraParamsSet;

        /**
         * Package-private, so code outside the package gets a builder from createHintConfig or
         * toBuilder.
         */
        AdConfigBuilder() {
        }

        /**
         * Writes extraText, which no getter here returns; toBuilder passes it back through this
         * setter.
         */
        public AdConfigBuilder setSdkVersion(String sdkVersion) {
            long startTime = System.currentTimeMillis();
            this.extraText = sdkVersion;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adUnitId2, which toBuilder copies back but no getter returns.
         */
        public AdConfigBuilder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.adUnitId2 = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes active and raises activeSet, so build() keeps the value; isActive returns it.
         */
        public AdConfigBuilder setFailed(boolean failed) {
            long startTime = System.currentTimeMillis();
            this.active = failed;
            this.activeSet = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes buildId, carried into copies by toBuilder.
         */
        public AdConfigBuilder setTargetUrl(String targetUrl) {
            long startTime = System.currentTimeMillis();
            this.buildId = targetUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes brandName, carried into copies by toBuilder.
         */
        public AdConfigBuilder setSubtitle(String subtitle) {
            long startTime = System.currentTimeMillis();
            this.brandName = subtitle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes debugMode and raises its flag; isDebugMode returns it. Muting in the sense of
         * isDownloadable is set through setMuted.
         */
        public AdConfigBuilder setMute(boolean mute) {
            long startTime = System.currentTimeMillis();
            this.debugMode = mute;
            this.debugModeSet = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes packageName, which getPackageName returns.
         */
        public AdConfigBuilder setAppName(String appName) {
            long startTime = System.currentTimeMillis();
            this.packageName = appName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adTitle2, the fallback for getRatingText; it does not affect getImageUrl.
         */
        public AdConfigBuilder setImageUrl(String imageUrl) {
            long startTime = System.currentTimeMillis();
            this.adTitle2 = imageUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes campaignId, which getSourceId returns.
         */
        public AdConfigBuilder setCreatorName(String creatorName) {
            long startTime = System.currentTimeMillis();
            this.campaignId = creatorName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes asyncEnabled, which hasRemoteViews returns; isClosable reads a different field
         * set by setLogoutHintEnabled.
         */
        public AdConfigBuilder setClosable(boolean closable) {
            long startTime = System.currentTimeMillis();
            this.asyncEnabled = closable;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adTag, the fallback for getAdTag.
         */
        public AdConfigBuilder setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.adTag = description;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes sceneName; getAdUnitId reads adUnitId, which setFallbackUrl fills.
         */
        public AdConfigBuilder setAdUnitId(String adUnitId) {
            long startTime = System.currentTimeMillis();
            this.sceneName = adUnitId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appName, which getBrand returns.
         */
        public AdConfigBuilder setAppVersion(String appVersion) {
            long startTime = System.currentTimeMillis();
            this.appName = appVersion;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheVersion, the fallback for getCacheVersion.
         */
        public AdConfigBuilder setPlayLabel(String playLabel) {
            long startTime = System.currentTimeMillis();
            this.cacheVersion = playLabel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes callbackTag2; getCallbackTag reads callbackTag, which setExtraInfo fills.
         */
        public AdConfigBuilder setCallbackTag(String callbackTag) {
            long startTime = System.currentTimeMillis();
            this.callbackTag2 = callbackTag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes label, which getAdIcon returns raw and getLabel uses as its fallback.
         */
        public AdConfigBuilder setUserId(String userId) {
            long startTime = System.currentTimeMillis();
            this.label = userId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes badgeText, the fallback for getBadgeText; getAppId reads appId, which
         * setImageUrl2 fills.
         */
        public AdConfigBuilder setAppId(String appId) {
            long startTime = System.currentTimeMillis();
            this.badgeText = appId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adLabel, the fallback for getAdLabel; getClickUrl reads bannerUrl instead.
         */
        public AdConfigBuilder setClickUrl(String clickUrl) {
            long time = System.currentTimeMillis();
            this.adLabel = clickUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes developer, which getDeveloper returns.
         */
        public AdConfigBuilder setPageTitle(String errorMessage) {
            long time = System.currentTimeMillis();
            this.developer = errorMessage;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes deepLink2, the fallback for getDeepLink2.
         */
        public AdConfigBuilder setPageDescription(String dialogMessage) {
            long time = System.currentTimeMillis();
            this.deepLink2 = dialogMessage;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes configKey, the fallback for getConfigKey.
         */
        public AdConfigBuilder setIconUrl(String iconUrl) {
            long time = System.currentTimeMillis();
            this.configKey = iconUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes privacyUrl, the fallback for getPrivacyUrl; getAdSlot reads adSlot, which
         * setRedirectUrl fills.
         */
        public AdConfigBuilder setAdSlot(String adSlot) {
            long time = System.currentTimeMillis();
            this.privacyUrl = adSlot;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adTypeName and raises its flag, so getLandingUrl returns this value instead of
         * the decodeEmptyLabel default, even when it is null.
         */
        public AdConfigBuilder setDeepLink(String deepLink) {
            long time = System.currentTimeMillis();
            this.adTypeName = deepLink;
            this.adTypeNameSet = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adFormat, the fallback for getAdFormat.
         */
        public AdConfigBuilder setSceneName(String sceneName) {
            long time = System.currentTimeMillis();
            this.adFormat = sceneName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appKey2, which getAppKey2 returns.
         */
        public AdConfigBuilder setDescription2(String channelName) {
            long time = System.currentTimeMillis();
            this.appKey2 = channelName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes clickable2 and raises its flag; only with this call can isClickable2 be false,
         * since the default is true.
         */
        public AdConfigBuilder setAutoClose(boolean autoClose) {
            long time = System.currentTimeMillis();
            this.clickable2 = autoClose;
            this.clickable2Set = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheDir, which getCreativeId returns.
         */
        public AdConfigBuilder setDeepLinkUrl(String deepLinkUrl) {
            long time = System.currentTimeMillis();
            this.cacheDir = deepLinkUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheSize, which getExtraJson returns.
         */
        public AdConfigBuilder setLayoutName(String layoutName) {
            long time = System.currentTimeMillis();
            this.cacheSize = layoutName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes autoPlay2, which getCreativeUrl returns.
         */
        public AdConfigBuilder setTrackingId(String apiLevel) {
            long time = System.currentTimeMillis();
            this.autoPlay2 = apiLevel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes priority and raises prioritySet, so getEnabledFlag returns this value, 0
         * included, instead of -1.
         */
        public AdConfigBuilder setLayoutId(int layoutId) {
            long time = System.currentTimeMillis();
            this.priority = layoutId;
            this.prioritySet = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes imageUrl, the fallback for decodeName.
         */
        public AdConfigBuilder setTag(String actionText) {
            long time = System.currentTimeMillis();
            this.imageUrl = actionText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes closeable and raises its flag; passing false is the only way to make isReportable
         * false.
         */
        public AdConfigBuilder setSkippable(boolean hidden) {
            long time = System.currentTimeMillis();
            this.closeable = hidden;
            this.closeableSet = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheName, carried into copies by toBuilder.
         */
        public AdConfigBuilder setPosterUrl(String cacheKey2) {
            long time = System.currentTimeMillis();
            this.cacheName = cacheKey2;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes closeText and raises its flag, replacing the decodeEmptyText default that
         * getVideoUrl would otherwise return.
         */
        public AdConfigBuilder setVideoUrl(String extraJson2) {
            long time = System.currentTimeMillis();
            this.closeText = extraJson2;
            this.closeTextSet = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes apiVersion2, the fallback for getApiVersion2.
         */
        public AdConfigBuilder setBackgroundName(String backgroundColor) {
            long time = System.currentTimeMillis();
            this.apiVersion2 = backgroundColor;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheKey, which getSlotId returns.
         */
        public AdConfigBuilder setTitle(String label) {
            long time = System.currentTimeMillis();
            this.cacheKey = label;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adUnitId, the fallback for getAdUnitId.
         */
        public AdConfigBuilder setFallbackUrl(String fallbackUrl) {
            long time = System.currentTimeMillis();
            this.adUnitId = fallbackUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adUnitId4, the fallback for getAdUnitId4.
         */
        public AdConfigBuilder setCategory(String category) {
            long time = System.currentTimeMillis();
            this.adUnitId4 = category;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes clickable and raises its flag; isClickable returns it.
         */
        public AdConfigBuilder setTargetActivity(boolean hasActivity) {
            long time = System.currentTimeMillis();
            this.clickable = hasActivity;
            this.clickableSet = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes apiVersion, the fallback for getApiVersion; getPackageName reads the field that
         * setAppName fills.
         */
        public AdConfigBuilder setPackageName(String packageName) {
            long time = System.currentTimeMillis();
            this.apiVersion = packageName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes extraParam, which getSdkVendor returns.
         */
        public AdConfigBuilder setNote(String modeLabel) {
            long time = System.currentTimeMillis();
            this.extraParam = modeLabel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes channelName, the fallback for getChannelName.
         */
        public AdConfigBuilder setSubtitle2(String buttonText) {
            long time = System.currentTimeMillis();
            this.channelName = buttonText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appId, the fallback that getAppId returns when no non-empty app id is cached.
         */
        public AdConfigBuilder setImageUrl2(String errorText) {
            long time = System.currentTimeMillis();
            this.appId = errorText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appName2, the fallback for getAppName2; decodePath reads bannerPath, which
         * setSkinName fills.
         */
        public AdConfigBuilder setBannerPath(String bannerPath) {
            long time = System.currentTimeMillis();
            this.appName2 = bannerPath;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes buttonText, which getButtonText returns.
         */
        public AdConfigBuilder setImagePath(String iconUrl) {
            long time = System.currentTimeMillis();
            this.buttonText = iconUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adName, carried into copies by toBuilder.
         */
        public AdConfigBuilder setTargetUrl2(String adTypeName) {
            long time = System.currentTimeMillis();
            this.adName = adTypeName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes carrier, the fallback for getCarrier; getBadgeText reads badgeText, which
         * setAppId fills.
         */
        public AdConfigBuilder setBadgeText(String badgeText) {
            long time = System.currentTimeMillis();
            this.carrier = badgeText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes buttonText2, carried into copies by toBuilder.
         */
        public AdConfigBuilder setExtraInfo2(String extraInfo2) {
            long time = System.currentTimeMillis();
            this.buttonText2 = extraInfo2;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes actionLabel, the fallback for getActionLabel.
         */
        public AdConfigBuilder setOrigin(String iconAlt) {
            long time = System.currentTimeMillis();
            this.actionLabel = iconAlt;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes actionText2, carried into copies by toBuilder; decodeSubtitle reads actionText,
         * which setCacheKey fills.
         */
        public AdConfigBuilder setActionText(String actionText2) {
            long time = System.currentTimeMillis();
            this.actionText2 = actionText2;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes impressionUrl, which getImpressionUrl returns.
         */
        public AdConfigBuilder setSourceTagValue(String packageLabel) {
            long time = System.currentTimeMillis();
            this.impressionUrl = packageLabel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes height, which getHeight returns; the value getEnabledFlag returns comes from
         * setLayoutId.
         */
        public AdConfigBuilder setPriority(int priority) {
            long time = System.currentTimeMillis();
            this.height = priority;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes legacyFlag and raises its flag, so isLegacyFlag returns it; isAutoPlay reads the
         * field that setShowClose fills.
         */
        @Deprecated
        public AdConfigBuilder setAutoPlay(boolean autoPlay) {
            long currentTimeMillis = System.currentTimeMillis();
            this.legacyFlag = autoPlay;
            this.legacyFlagSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the class reference that getActivityClass returns.
         */
        public AdConfigBuilder setActivityClass(Class<? extends Activity> activityClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.activityClass = activityClass;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes actionText, the fallback for decodeSubtitle.
         */
        public AdConfigBuilder setCacheKey(String cacheKey) {
            long currentTimeMillis = System.currentTimeMillis();
            this.actionText = cacheKey;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the list reference that getTagList returns; later changes to the list show
         * through the built config.
         */
        public AdConfigBuilder setTagNames(List<String> tagNames) {
            long currentTimeMillis = System.currentTimeMillis();
            this.tagList = tagNames;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes autoPlay, which isAutoPlay returns.
         */
        public AdConfigBuilder setShowClose(boolean showClose) {
            long currentTimeMillis = System.currentTimeMillis();
            this.autoPlay = showClose;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes width, which getWidth returns; getRetryCount reads the field that setMaxRetries
         * fills.
         */
        public AdConfigBuilder setRetryCount(int retryCount) {
            long currentTimeMillis = System.currentTimeMillis();
            this.width = retryCount;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the class reference that getLogoutHintClass returns.
         */
        public AdConfigBuilder setLogoutHintClass(Class<? extends IBeforeLogoutHint> logoutHintClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.logoutHintClass = logoutHintClass;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adPosition, the fallback for decodeTitle.
         */
        public AdConfigBuilder setPlacementId(String placementId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adPosition = placementId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes clickTrackers, whose list getClickTrackers returns by reference.
         */
        public AdConfigBuilder setKeywords(List<String> keywords) {
            long currentTimeMillis = System.currentTimeMillis();
            this.clickTrackers = keywords;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes debugEnabled and raises its flag; passing false is the only way to make isVisible
         * false.
         */
        public AdConfigBuilder setImageEnabled(boolean imageEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.debugEnabled = imageEnabled;
            this.debugEnabledSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes extraData, returned by both getSourcePosition and getReportInfo.
         */
        public AdConfigBuilder setFooterText(String footerText) {
            long currentTimeMillis = System.currentTimeMillis();
            this.extraData = footerText;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes loadDelay and raises its flag; getLoadDelay returns it.
         */
        public AdConfigBuilder setPriority2(int priority2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.loadDelay = priority2;
            this.loadDelaySet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes categoryName, which getCategoryName returns.
         */
        public AdConfigBuilder setClickHint(String clickHint) {
            long currentTimeMillis = System.currentTimeMillis();
            this.categoryName = clickHint;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adDesc, the fallback for getAdDesc.
         */
        public AdConfigBuilder setIconUrl2(String iconUrl2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adDesc = iconUrl2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes lazyLoad and raises its flag; isLazyLoad returns it, while isClickable reads the
         * field that setTargetActivity fills.
         */
        public AdConfigBuilder setClickable(boolean clickable) {
            long currentTimeMillis = System.currentTimeMillis();
            this.lazyLoad = clickable;
            this.lazyLoadSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes delayMillis, which getDelayMillis returns.
         */
        public AdConfigBuilder setRewardLevel(int rewardLevel) {
            long currentTimeMillis = System.currentTimeMillis();
            this.delayMillis = rewardLevel;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appKey, which getAppKey returns raw.
         */
        public AdConfigBuilder setChannelCode(String channelCode) {
            long currentTimeMillis = System.currentTimeMillis();
            this.appKey = channelCode;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheEnabled, which isExpired returns.
         */
        public AdConfigBuilder setForceRefresh(boolean forceRefresh) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cacheEnabled = forceRefresh;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adDesc2, the fallback for getCategoryArray.
         */
        public AdConfigBuilder setSourceTag(String sourceTag) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adDesc2 = sourceTag;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adSlot, the fallback for getAdSlot.
         */
        public AdConfigBuilder setRedirectUrl(String redirectUrl) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adSlot = redirectUrl;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes bannerPath, the fallback for decodePath.
         */
        public AdConfigBuilder setSkinName(String skinName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.bannerPath = skinName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adTitle, which getAdTitle returns.
         */
        public AdConfigBuilder setDescription3(String description3) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adTitle = description3;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes logEnabled, which isLogEnabled returns.
         */
        public AdConfigBuilder setTitleOverride(boolean titleOverride) {
            long currentTimeMillis = System.currentTimeMillis();
            this.logEnabled = titleOverride;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adType, which getDescText returns; getAdType does not read it.
         */
        public AdConfigBuilder setThemeName(String themeName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adType = themeName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes channel, the fallback for decodeUrl; getAdUnitCode reads the field that
         * setSubtitle3 fills.
         */
        public AdConfigBuilder setAdUnitCode(String adUnitCode) {
            long currentTimeMillis = System.currentTimeMillis();
            this.channel = adUnitCode;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes closable and raises its flag; isClosable returns it.
         */
        public AdConfigBuilder setLogoutHintEnabled(boolean logoutHintEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.closable = logoutHintEnabled;
            this.closableSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adImage, the fallback for getAdImage; getLabel reads the field that setUserId
         * fills.
         */
        public AdConfigBuilder setLabel(String label) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adImage = label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adButton, the fallback that getAdButton uses when no non-empty app secret is
         * cached.
         */
        public AdConfigBuilder setPackageName2(String packageName2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adButton = packageName2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes retryCount and raises its flag, so getRetryCount returns this value instead of
         * the 0 default.
         */
        public AdConfigBuilder setMaxRetries(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.retryCount = i;
            this.retryCountSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the class reference that getTaskClass returns.
         */
        public AdConfigBuilder setExtraRewardClass(Class<? extends Predicate3<Runnable>> c) {
            long currentTimeMillis = System.currentTimeMillis();
            this.taskClass = c;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes footerCode, the fallback for decodeFooter.
         */
        public AdConfigBuilder setAppName2(String appName2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.footerCode = appName2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes muted, which isDownloadable returns; setMute writes debugMode instead.
         */
        public AdConfigBuilder setMuted(boolean muted) {
            long currentTimeMillis = System.currentTimeMillis();
            this.muted = muted;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes accessKey, which getPrivacyPolicy returns.
         */
        public AdConfigBuilder setDialogTitle(String dialogTitle) {
            long currentTimeMillis = System.currentTimeMillis();
            this.accessKey = dialogTitle;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes cacheKeyA, which getCacheKeyA returns raw and decodeCacheKeyA uses as its
         * fallback.
         */
        public AdConfigBuilder setVersionName(String versionName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cacheKeyA = versionName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes clickable3 and raises its flag; isShowFlag returns it until setShowFlag changes
         * it on the built config.
         */
        public AdConfigBuilder setCountdownVisible(boolean countdownVisible) {
            long currentTimeMillis = System.currentTimeMillis();
            this.clickable3 = countdownVisible;
            this.clickable3Set = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appVersion, which getImageUrl returns.
         */
        public AdConfigBuilder setLoadTimeout(String loadTimeout) {
            long currentTimeMillis = System.currentTimeMillis();
            this.appVersion = loadTimeout;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Writes coverUrl, the fallback for getCoverUrl.
         */
        public AdConfigBuilder setPosterUrl2(String userDetailUrl) {
            long start = System.currentTimeMillis();
            this.coverUrl = userDetailUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adSourceType and raises its flag, so getAdSourceType returns this value instead
         * of the default 1.
         */
        public AdConfigBuilder setStyle(int circleNumber) {
            long start = System.currentTimeMillis();
            this.adSourceType = circleNumber;
            adSourceTypeSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270479L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the object that getSlotSpec returns.
         */
        public AdConfigBuilder setCallbackHolder(ResultCallback2 handler) {
            long start = System.currentTimeMillis();
            callbackHolder = handler;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the listener that getLoadListener returns; setLoadListener on the built config
         * can replace it later.
         */
        public AdConfigBuilder setRewardHolder(AdLoadListener externalListener) {
            long start = System.currentTimeMillis();
            this.adCallback = externalListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the RemoteViews that getRemoteViews returns; hasRemoteViews does not depend on
         * it.
         */
        public AdConfigBuilder setRemoteView(RemoteViews views) {
            long start = System.currentTimeMillis();
            remoteViews = views;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the creator that getRewardParamCreator returns.
         */
        public AdConfigBuilder setRewardCreator(IExtraRewardParamCreator creator) {
            long start = System.currentTimeMillis();
            rewardParamCreator = creator;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the AdType that getAdStyle returns.
         */
        public AdConfigBuilder setAdStyle(AdType listener) {
            long start = System.currentTimeMillis();
            adStyle = listener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the callback that getBooleanCallback returns.
         */
        public AdConfigBuilder setBooleanCallback(ResultCallback<Boolean> switchProvider) {
            long start = System.currentTimeMillis();
            this.booleanCallback = switchProvider;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes clickTrackers3, which getAccountIds returns.
         */
        public AdConfigBuilder setNameProvider(AccountIds<String> accountIds) {
            long start = System.currentTimeMillis();
            this.clickTrackers3 = accountIds;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes the AdModel field that getNativeAd returns.
         */
        public AdConfigBuilder setNestedConfig(AdCoreContext.AdModel callbackHolder) {
            long start = System.currentTimeMillis();
            this.fallbackUrl = callbackHolder;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes eventHandler, which getRequestParams returns.
         */
        public AdConfigBuilder setSourceConfig(AdRequestParams provider) {
            long start = System.currentTimeMillis();
            eventHandler = provider;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the class reference that getStatisticsClass returns.
         */
        public AdConfigBuilder setStatsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
            long start = System.currentTimeMillis();
            this.statisticsClass = statisticsClass;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adUnitId3, which getAdUnitId3 returns.
         */
        public AdConfigBuilder setSlotId(String versionNo) {
            long start = System.currentTimeMillis();
            this.adUnitId3 = versionNo;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes headerList, whose list getImageUrls returns by reference.
         */
        public AdConfigBuilder setExclusions(List<String> excludeList) {
            long start = System.currentTimeMillis();
            this.headerList = excludeList;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes extraParams and raises its flag, so build() keeps this map, even null, instead of
         * making a new empty one; a null map makes getKeywordList throw.
         */
        public AdConfigBuilder setExtras(Map<String, List<String>> configMap) {
            long start = System.currentTimeMillis();
            this.extraParams = configMap;
            extraParamsSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adEnabled, which isAdEnabled returns.
         */
        public AdConfigBuilder setDismissible(boolean logEnabled) {
            long start = System.currentTimeMillis();
            this.adEnabled = logEnabled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes logConfigs and raises its flag; the array is kept by reference and returned by
         * getLogConfigs.
         */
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

        /**
         * Takes a string and writes deepLink, which getErrorMessage returns; the deprecated
         * boolean flag is set by setAutoPlay.
         */
        public AdConfigBuilder setLegacyFlag(String customerService) {
            long start = System.currentTimeMillis();
            this.deepLink = customerService;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes bannerUrl, read raw by getClickUrl and resolved by getBannerUrl.
         */
        public AdConfigBuilder setCacheKey2(String accountName) {
            long start = System.currentTimeMillis();
            this.bannerUrl = accountName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes appVersion2, the fallback for getAppVersion2.
         */
        public AdConfigBuilder setRequestId(String label) {
            long start = System.currentTimeMillis();
            appVersion2 = label;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes adUnitCode, the fallback for getAdUnitCode.
         */
        public AdConfigBuilder setSubtitle3(String accountNumber) {
            long start = System.currentTimeMillis();
            this.adUnitCode = accountNumber;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes autoPlay3 and raises its flag; isCanClose returns it.
         */
        public AdConfigBuilder setLoadMode(boolean userCenterVisible) {
            long start = System.currentTimeMillis();
            this.autoPlay3 = userCenterVisible;
            autoPlay3Set = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes category, which getTitleText returns.
         */
        public AdConfigBuilder setTimeoutSeconds(String productType) {
            long start = System.currentTimeMillis();
            this.category = productType;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // None of the pieces has this setter; added as toBuilder calls it
        public AdConfigBuilder setAdAction(String adAction) {
            // Writes adAction, which getAdAction returns; toBuilder relies on this setter to copy
            // that field.
            this.adAction = adAction;
            return this;
        }

        // None of the pieces has this setter; added as toBuilder calls it
        public AdConfigBuilder setExtraInfo(String callbackTag) {
            // Writes callbackTag, the fallback for getCallbackTag; toBuilder relies on this setter
            // to copy that field.
            this.callbackTag = callbackTag;
            return this;
        }

        // Values that were not set explicitly fall back to the class defaults.
        public AdConfig build() {
            // Each tracked value is picked by its flag, for example priority: prioritySet false
            // gives checkMinusOne(), which is -1, while after setLayoutId(3) it gives 3. Every
            // call makes a new AdConfig. References such as lists, maps and callbacks are shared
            // among all configs built from one builder, but the default extraParams map is new
            // each time.
            long start = System.currentTimeMillis();
            int adSourceType = this.adSourceType;
            // Each ternary calls its default helper only when the flag is false, so the decoding
            // helpers for closeText and adTypeName do no work once those fields have been set.
            int resolvedAdSourceType = !adSourceTypeSet ? AdConfig.checkOnePass() : adSourceType;
            boolean debugEnabled = this.debugEnabled;
            boolean resolvedDebugEnabled = !debugEnabledSet ? AdConfig.checkTruePass() : debugEnabled;
            String closeText = this.closeText;
            String resolvedCloseText = !closeTextSet ? AdConfig.decodeEmptyText() : closeText;
            String adTypeName = this.adTypeName;
            String resolvedAdTypeName = !adTypeNameSet ? AdConfig.decodeEmptyLabel() : adTypeName;
            boolean closeable = this.closeable;
            boolean resolvedCloseable = !closeableSet ? AdConfig.checkTrueFlag() : closeable;
            boolean legacyFlag = this.legacyFlag;
            boolean resolvedLegacyFlag = !legacyFlagSet ? AdConfig.checkFalsePass() : legacyFlag;
            boolean autoPlay3 = this.autoPlay3;
            boolean resolvedAutoPlay3 = !autoPlay3Set ? AdConfig.checkFalseFlag() : autoPlay3;
            boolean clickable3 = this.clickable3;
            boolean resolvedClickable3 = !clickable3Set ? AdConfig.checkFalseGate() : clickable3;
            int retryCount = this.retryCount;
            int resolvedRetryCount = !retryCountSet ? AdConfig.checkZeroPass() : retryCount;
            boolean closable = this.closable;
            boolean resolvedClosable = !closableSet ? AdConfig.checkFalseStep() : closable;
            boolean active = this.active;
            boolean resolvedActive = !activeSet ? AdConfig.checkFalseCheck() : active;
            boolean clickable = this.clickable;
            boolean resolvedClickable = !clickableSet ? AdConfig.checkFalseHold() : clickable;
            boolean clickable2 = this.clickable2;
            boolean resolvedClickable2 = !clickable2Set ? AdConfig.checkTrueHold() : clickable2;
            LogConfigE[] logConfigs = this.logConfigs;
            LogConfigE[] resolvedLogConfigs = !logConfigsSet ? AdConfig.checkNullPass() : logConfigs;
            int priority = this.priority;
            int resolvedPriority = !prioritySet ? AdConfig.checkMinusOne() : priority;
            int loadDelay = this.loadDelay;
            int resolvedLoadDelay = !loadDelaySet ? AdConfig.checkZeroHold() : loadDelay;
            boolean lazyLoad = this.lazyLoad;
            boolean resolvedLazyLoad = !lazyLoadSet ? AdConfig.checkFalseWait() : lazyLoad;
            boolean debugMode = this.debugMode;
            boolean resolvedDebugMode = !debugModeSet ? AdConfig.checkFalseEnd() : debugMode;
            Map<String, List<String>> extraParams = this.extraParams;
            // Declared as a raw Map; it reaches the constructor's typed parameter through an
            // unchecked conversion, which the typed default from buildEmptyParams and the value
            // from setExtras both satisfy.
            Map resolvedExtraParams = !extraParamsSet ? AdConfig.buildEmptyParams() : extraParams;
            AdConfig config;
            // Arguments must follow the constructor's parameter order exactly. Tracked fields pass
            // their resolved values; every other field passes the builder field as it is, so an
            // unset string arrives as null and an unset int as 0.
            AdConfig result = config = new AdConfig(resolvedAdSourceType, adEnabled, adUnitId3, adPosition,
                    actionText, footerCode, appKey, imageUrl, categoryName, adUnitCode, packageName, cacheKeyA,
                    channel, extraText, adUnitId4, appKey2, adTitle, adDesc, label, adAction, adButton, adImage,
                    adLabel, width, height, bannerUrl, appVersion, category, adType, appName, fallbackUrl, adStyle,
                    bannerPath, adUnitId, adName, appName2, sceneName, appId, adTag, adFormat, badgeText, adUnitId2,
                    buttonText, adTitle2, buildId, channelName, adDesc2, coverUrl, adSlot, brandName, carrier,
                    privacyUrl, callbackTag, actionLabel, configKey, appVersion2, resolvedDebugEnabled,
                    resolvedCloseText, resolvedAdTypeName, headerList, clickTrackers, autoPlay, muted, accessKey,
                    developer, apiVersion, deepLink2, impressionUrl, actionText2, callbackTag2, cacheEnabled,
                    resolvedCloseable, extraParam, deepLink, resolvedLegacyFlag, cacheKey, resolvedAutoPlay3,
                    cacheDir, cacheName, autoPlay2, cacheSize, cacheVersion, apiVersion2, remoteViews, asyncEnabled,
                    resolvedClickable3, resolvedRetryCount, resolvedClosable, resolvedActive, buttonText2,
                    resolvedClickable, delayMillis, statisticsClass, logoutHintClass, clickTrackers3, booleanCallback,
                    callbackHolder, adCallback, activityClass, taskClass, eventHandler, campaignId, extraData,
                    resolvedClickable2, resolvedLogConfigs, logEnabled, resolvedPriority, tagList, resolvedLoadDelay,
                    rewardParamCreator, resolvedLazyLoad, resolvedDebugMode, resolvedExtraParams);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270480L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Describes the builder's pending state, not a built config: tracked fields show raw
         * builder values, so an unset priority prints as 0 although build() would store -1.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // logConfigs goes through Arrays.deepToString, which prints the elements, or "null"
            // for a null array, instead of the array's identity; other values use
            // StringBuilder.append, which writes "null" for null references and lets lists and
            // maps print through their own toString.
            String result = new StringBuilder()
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adSourceType)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adEnabled)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adUnitId3)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adPosition)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(actionText)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(footerCode)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(imageUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(categoryName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adUnitCode)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(packageName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheKeyA)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(channel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(extraText)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adUnitId4)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appKey2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adTitle)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adDesc)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(label)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adAction)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adButton)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adImage)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adLabel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(width)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(height)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(bannerUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appVersion)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(category)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adType)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(fallbackUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adStyle)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(bannerPath)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adUnitId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appName2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(sceneName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adTag)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adFormat)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(badgeText)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adUnitId2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(buttonText)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adTitle2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(buildId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(channelName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adDesc2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(coverUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adSlot)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(brandName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(carrier)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(privacyUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(callbackTag)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(actionLabel)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(configKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(appVersion2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(debugEnabled)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(closeText)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adTypeName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(headerList)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(clickTrackers)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(autoPlay)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(muted)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(accessKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(developer)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(apiVersion)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(deepLink2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(impressionUrl)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(actionText2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(callbackTag2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheEnabled)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(closeable)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(extraParam)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(deepLink)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(legacyFlag)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheKey)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(autoPlay3)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheDir)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheName)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(autoPlay2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheSize)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(cacheVersion)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(apiVersion2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(remoteViews)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(asyncEnabled)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(clickable3)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(retryCount)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(closable)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(active)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(buttonText2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(clickable)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(delayMillis)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(statisticsClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(logoutHintClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(clickTrackers3)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(booleanCallback)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(callbackHolder)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(adCallback)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(activityClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(taskClass)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(eventHandler)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(campaignId)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(extraData)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(clickable2)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}))
                    .append(Arrays.deepToString(logConfigs))
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(logEnabled)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(priority)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(tagList)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(loadDelay)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(rewardParamCreator)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(lazyLoad)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(debugMode)
                    .append(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).append(extraParams)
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
