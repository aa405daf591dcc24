package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

import unnamed.AdLoadListener;
import unnamed.AdRequestParams;
import unnamed.AdSourceConfigCache;
import unnamed.LogUtil;
import unnamed.Predicate3;
import unnamed.ResultCallback2;

public class AdConfig {

    public static final int FLAG_DEFAULT = 1;
    public static final int FLAG_EXCLUSIVE = 2;
    public static final int DEFAULT_MODE = 1;

    private int priority;

    private String adSourceType;

    private String appKey;

    private String appSecret;

    private String adUnitId;

    private String apiVersion;

    private String accessKey;

    private String channelCode;

    private AdType adStyle;

    private String clickParams;

    private String adSlot;

    private String blockType;

    private String clickHint;

    private String entryPoint;

    private String adType;

    private String adImage;

    private String campaignId;

    private String cacheDir;

    private String description;

    private String appName;

    private List<String> excludeList;

    private List<String> allowedTags;

    private boolean asyncEnabled;

    private String playLabel;

    private String userId;

    private String appId;

    private String label;

    private boolean autoExposure;

    private boolean autoClose;

    private AccountIds<String> appIdHolder;

    private ResultCallback<Boolean> booleanCallback;

    private ResultCallback2 callbackHolder;

    private String sceneName;

    private String keyword;

    private boolean muted;

    private int retryCount;

    private List<String> headerList;

    private IExtraRewardParamCreator rewardParamCreator;

    private boolean clickable;

    private Map<String, List<String>> extraParams;

    public String getAppId() {
        // Elapsed-time trace; the threshold is never reached in practice.
        long startTime = System.currentTimeMillis();
        String result = resolveConfigValue(appId, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Looks up the app id (type 0), app key (type 1) or app secret (type 2) configured for the
     * given ad source; falls back to defValue when nothing is configured or type is -1.
     */
    private String resolveConfigValue(String defValue, String key, int type) {
        long startTime = System.currentTimeMillis();
        if (type == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270481L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defValue;
        }
        Map<String, AdSourceIDConfig> appConfigs = AdSourceConfigCache.getInstance().getAdSourceIdConfigs();
        if (appConfigs.containsKey(key.toUpperCase())) {
            AdSourceIDConfig config = appConfigs.get(key.toUpperCase());
            if (config != null) {
                String id = null;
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
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + defValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defValue;
    }

    public Map<String, List<String>> getKeywordMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> extraParams = this.extraParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraParams;
    }

    public List<String> getKeywordList(String key) {
        long startTime = System.currentTimeMillis();
        List<String> list = extraParams.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result;
        if (TextUtils.isEmpty(label)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = label;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class AdConfigBuilder {
        private boolean failed;
        private boolean closeable;
        private RemoteViews remoteView;
        private String deepLinkUrl;
        private String agentText;
        private boolean titleOverride;
        private IExtraRewardParamCreator rewardCreator;
        private boolean hidden;
        private ResultCallback2 callbackHolder;
        private boolean hasConfig;
        private int adSourceType;
        private AdRequestParams adListener;
        private String modeLabel;
        private String creatorName;
        private String buttonText;
        private AdType adStyle;
        private List<String> excludeList;
        private String title;
        private String clickHint;
        private String badgeLabel;
        private String fallbackUrl;
        private boolean enabledFlag;
        private int apiLevel;
        private String callbackTag;
        private String overlayText;
        private LogConfigE[] logConfigs;
        private String adUnitId;
        private String channelCode;
        private boolean debugMode;
        private int heightPx;
        private boolean autoPlayEnabled;
        private String localeCode;
        private String extraInfo;
        private String clickUrl;
        private String appName;
        private String description;
        private String actionText;
        private String footerText;
        private Class<? extends Predicate3<Runnable>> extraRewardClass;
        private String bannerUrl;
        private String sdkVersion;
        private String backgroundColor;
        private boolean autoPlay;
        private String channelName;
        private boolean requiresLogin;
        private String screenSize;
        private String category;
        private String errorText;
        private boolean finished;
        private boolean running;
        private List<String> allowedTags;
        private String playLabel;
        private String adUnitCode;
        private boolean badgeEnabled;
        private ResultCallback<Boolean> booleanCallback;
        private boolean extrasSet;
        private List<String> headerList;
        private Class<? extends IThirdPartyStatistics> statsClass;
        private String userId;
        private String dialogMessage;
        private boolean asyncEnabled;
        private boolean priorityOverride;
        private boolean mute;
        private boolean autoRefresh;
        private String packageName;
        private String dataKey;
        private String iconUrl;
        private String packageLabel;
        private boolean forcedRefresh;
        private String imageUrl;
        private boolean clickable;
        private int layoutOrientation;
        private AdCoreContext.AdModel nestedBuilder;
        private String adTypeName;
        private boolean autoClose;
        private String titleText;
        private String iconAlt;
        private String extraJson;
        private String sceneName;
        private String categoryName;
        private int priority;
        private boolean dismissible;
        private String bannerPath;
        private String appVersion;
        private String errorMessage;
        private String appId;
        private String actionLabel;
        private String ctaLabel;
        private boolean countdownVisible;
        private String impressionTag;
        private boolean dismissed;
        private boolean animated;
        private Class<? extends IBeforeLogoutHint> logoutHintClass;
        private int layoutId;
        private String source;
        private AccountIds<String> nameProvider;
        private String headerText;
        private String cacheKey;
        private Class<? extends Activity> activityClass;
        private boolean clearOnExit;
        private String channel;
        private boolean hasVideo;
        private boolean hasLayout;
        private String adSlot;
        private String targetUrl;
        private boolean closable;
        private Map<String, List<String>> extras;
        private String appKey;
        private boolean failedSet;
        private String subtitle;
        private int retryCount;
        private String linkUrl;
        private String url;
        private String layoutName;
        private boolean flagged;
        private String keyword;
        private String bodyText;
        private boolean enableTracking;
        private String campaignId;
        private String adFormat;
        private String hintText;
        private boolean expanded;
        private String appSecret;
        private boolean hasTitle;
        private boolean muteSet;
        private String extraData;
        private boolean isActive;
        private String badgeText;
        private String iconUrl2;
        private String actionText2;
        private AdLoadListener eventHandler;
        private String extraJson2;

        AdConfigBuilder() {
        }

        
        public AdConfigBuilder setSdkVersion(String sdkVersion) {
            long startTime = System.currentTimeMillis();
            this.sdkVersion = sdkVersion;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setFailed(boolean failed) {
            long startTime = System.currentTimeMillis();
            this.failed = failed;
            this.failedSet = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setTargetUrl(String targetUrl) {
            long startTime = System.currentTimeMillis();
            this.targetUrl = targetUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setSubtitle(String subtitle) {
            long startTime = System.currentTimeMillis();
            this.subtitle = subtitle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setMute(boolean mute) {
            long startTime = System.currentTimeMillis();
            this.mute = mute;
            this.muteSet = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setAppName(String appName) {
            long startTime = System.currentTimeMillis();
            this.appName = appName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setImageUrl(String imageUrl) {
            long startTime = System.currentTimeMillis();
            this.imageUrl = imageUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setCreatorName(String creatorName) {
            long startTime = System.currentTimeMillis();
            this.creatorName = creatorName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setClosable(boolean closable) {
            long startTime = System.currentTimeMillis();
            this.closable = closable;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setAdUnitId(String adUnitId) {
            long startTime = System.currentTimeMillis();
            this.adUnitId = adUnitId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setAppVersion(String appVersion) {
            long startTime = System.currentTimeMillis();
            this.appVersion = appVersion;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setPlayLabel(String playLabel) {
            long startTime = System.currentTimeMillis();
            this.playLabel = playLabel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setCallbackTag(String callbackTag) {
            long startTime = System.currentTimeMillis();
            this.callbackTag = callbackTag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setUserId(String userId) {
            long startTime = System.currentTimeMillis();
            this.userId = userId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        
        public AdConfigBuilder setAppId(String appId) {
            long startTime = System.currentTimeMillis();
            this.appId = appId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
