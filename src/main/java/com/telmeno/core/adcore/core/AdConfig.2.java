package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

import unnamed.AdLoadListener;
import unnamed.AdRequestParams;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

public class AdConfig {
    public static final int DEFAULT_MODE = 1;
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
    private String sourceName;
    private String adUnitId4;
    private String appKey2;
    private String packageLabel;
    private String packageName2;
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
    private String encodedText26;
    private String description;
    private String sceneName;
    private String appId;
    private String adTag;
    private String adFormat;
    private String badgeText;
    private String adUnitId2;
    private String buttonText;
    private String encodedText35;
    private String buildId;
    private String channelName;
    private String encodedText38;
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
    private List<String> clickTrackers2;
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
    private Map<String,List<String>> extraParams;

    public AdConfigBuilder toBuilder(){
        long startTime = System.currentTimeMillis();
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
                .setSdkVersion(this.sourceName)
                .setCategory(this.adUnitId4)
                .setDescription2(this.appKey2)
                .setDescription3(this.packageLabel)
                .setIconUrl2(this.packageName2)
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
                .setTargetUrl2(this.encodedText26)
                .setBannerPath(this.description)
                .setAdUnitId(this.sceneName)
                .setImageUrl2(this.appId)
                .setDescription(this.adTag)
                .setSceneName(this.adFormat)
                .setAppId(this.badgeText)
                .setUrl(this.adUnitId2)
                .setImagePath(this.buttonText)
                .setImageUrl(this.encodedText35)
                .setTargetUrl(this.buildId)
                .setSubtitle2(this.channelName)
                .setSourceTag(this.encodedText38)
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
                .setExclusions(this.clickTrackers2)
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

    public String getAdUnitCode() {
        long startTime = System.currentTimeMillis();
        String adUnitCode = this.adUnitCode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adUnitCode;
    }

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

    public String getAdUnitId4() {
        long startTime = System.currentTimeMillis();
        String adUnitId4 = this.adUnitId4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adUnitId4;
    }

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
}
