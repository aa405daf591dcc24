package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;
import com.syvetor.vipgift.StringDecoder;
import java.util.List;
import java.util.Map;
import unnamed.AdLoadListener;
import unnamed.ResultCallback2;

public class AdConfig {

    public static final int DEFAULT_MODE = 1;

    public static final int FLAG_DEFAULT = 1;
    private boolean autoPlay;
    private String channel;
    private String appName;
    private String cacheDir;
    private String accessKey;
    private String adUnitCode;
    private String deepLink;
    private String adImage;
    private String adTitle;
    private String adAction;
    private int width;
    private int height;
    private String apiVersion;
    private String cacheKey;
    private String adMarker;
    private AdCoreContext.AdModel adModel;
    private AdType adStyle;
    private String bannerPath;
    private String actionText;
    private String bannerUrl;
    private String appVersion;
    private String extraParam;
    private String category;
    private String extraTag;
    private String brandName;
    private String categoryName;
    private String adFormat;
    private String actionLabel;
    private String buttonText;
    private String closeText;
    private String badgeText;
    private String coverUrl;
    private String adSlot;
    private String sceneName;
    private String buildId;
    private String packageName;
    private boolean clickable;
    private String adUnitId;
    private String adTypeName;
    private List<String> clickTrackers;
    private List<String> impressionTrackers;
    private boolean debugEnabled;
    private String carrier;
    private String cacheVersion;
    private String cacheSize;
    private String privacyUrl;
    private String landingUrl;
    private boolean adEnabled;
    private String fallbackUrl;
    private String iconUrl;
    private String description;
    private String subtitle;
    private String sourceName;
    private String extraData;
    private RemoteViews remoteViews;
    private boolean closeable;
    private AdLoadListener adCallback;
    private ResultCallback2 callbackHolder;
    private Class<? extends Activity> activityClass;
    private boolean debugMode;
    private Map<String, List<String>> extraParams;

    public static class AdConfigBuilder {

        private String errorText;
        private String channelName;
        private boolean closeable;
        private int layoutId;
        private String adTypeName;
        private String actionText;
        private String buttonText;
        private String actionText2;
        private int priority;
        private String packageName;
        private String iconUrl;
        private String packageLabel;
        private String fallbackUrl;
        private String bannerUrl;
        private String iconUrl2;
        private String accessKey;
        private String cacheKey;
        private String apiLevel;
        private boolean hasActivity;
        private String badgeText;
        private boolean debugMode;
        private String extraJson;
        private String extraTag;
        private String deepLink;
        private boolean dismissible;
        private boolean autoClose;
        private List<String> allowedTags;
        private String appName;
        private List<String> headerList;
        private String ctaLabel;
        private String buildTag;
        private boolean hasTitle;
        private String description;
        private String adUnitId;
        private String layoutName;
        private String iconAlt;
        private boolean hasVideo;
        private String adUnitCode;
        private boolean hasLayout;
        private AdCoreContext.AdModel adModel;
        private String cacheKey2;
        private String label;
        private String extraInfo;
        private String bannerPath;
        private String subtitle;
        private String modeLabel;
        private String backgroundColor;
        private String sourceName;
        private String errorMessage;
        private String remark;
        private String extraInfo2;
        private boolean enableTracking;
        private String adPosition;
        private boolean autoRefresh;
        private boolean dismissed;
        private String dialogMessage;
        private String category;
        private boolean hidden;
        private String sceneName;
        private String adSlot;
        private String appId;
        private boolean enabled;
        private String deepLinkUrl;
        private String extraJson2;
        private String clickUrl;


        public AdConfigBuilder setClickUrl(String clickUrl) {
            long time = System.currentTimeMillis();
            this.clickUrl = clickUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAppId(String appId) {
            long time = System.currentTimeMillis();
            this.appId = appId;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPageTitle(String errorMessage) {
            long time = System.currentTimeMillis();
            this.errorMessage = errorMessage;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPageDescription(String dialogMessage) {
            long time = System.currentTimeMillis();
            this.dialogMessage = dialogMessage;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }
    
        public AdConfigBuilder setIconUrl(String iconUrl) {
            long time = System.currentTimeMillis();
            this.iconUrl2 = iconUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAdSlot(String adSlot) {
            long time = System.currentTimeMillis();
            this.adSlot = adSlot;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setDeepLink(String deepLink) {
            long time = System.currentTimeMillis();
            this.deepLink = deepLink;
            this.hasTitle = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSceneName(String sceneName) {
            long time = System.currentTimeMillis();
            this.sceneName = sceneName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setDescription2(String channelName) {
            long time = System.currentTimeMillis();
            this.channelName = channelName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAutoClose(boolean autoClose) {
            long time = System.currentTimeMillis();
            this.autoClose = autoClose;
            this.debugMode = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setDeepLinkUrl(String deepLinkUrl) {
            long time = System.currentTimeMillis();
            this.deepLinkUrl = deepLinkUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLayoutName(String layoutName) {
            long time = System.currentTimeMillis();
            this.layoutName = layoutName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTrackingId(String apiLevel) {
            long time = System.currentTimeMillis();
            this.apiLevel = apiLevel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLayoutId(int layoutId) {
            long time = System.currentTimeMillis();
            this.layoutId = layoutId;
            this.hasLayout = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTag(String actionText) {
            long time = System.currentTimeMillis();
            this.actionText = actionText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSkippable(boolean hidden) {
            long time = System.currentTimeMillis();
            this.hidden = hidden;
            this.closeable = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPosterUrl(String cacheKey2) {
            long time = System.currentTimeMillis();
            this.cacheKey2 = cacheKey2;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setVideoUrl(String extraJson2) {
            long time = System.currentTimeMillis();
            this.extraJson2 = extraJson2;
            this.hasVideo = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setBackgroundName(String backgroundColor) {
            long time = System.currentTimeMillis();
            this.backgroundColor = backgroundColor;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTitle(String label) {
            long time = System.currentTimeMillis();
            this.label = label;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setFallbackUrl(String fallbackUrl) {
            long time = System.currentTimeMillis();
            this.fallbackUrl = fallbackUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCategory(String category) {
            long time = System.currentTimeMillis();
            this.category = category;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTargetActivity(boolean hasActivity) {
            long time = System.currentTimeMillis();
            this.hasActivity = hasActivity;
            this.dismissed = true;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPackageName(String packageName) {
            long time = System.currentTimeMillis();
            this.packageName = packageName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setNote(String modeLabel) {
            long time = System.currentTimeMillis();
            this.modeLabel = modeLabel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSubtitle2(String buttonText) {
            long time = System.currentTimeMillis();
            this.buttonText = buttonText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setImageUrl2(String errorText) {
            long time = System.currentTimeMillis();
            this.errorText = errorText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setBannerPath(String bannerPath) {
            long time = System.currentTimeMillis();
            this.bannerPath = bannerPath;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setImagePath(String iconUrl) {
            long time = System.currentTimeMillis();
            this.iconUrl = iconUrl;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTargetUrl2(String adTypeName) {
            long time = System.currentTimeMillis();
            this.adTypeName = adTypeName;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setBadgeText(String badgeText) {
            long time = System.currentTimeMillis();
            this.badgeText = badgeText;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExtraInfo2(String extraInfo2) {
            long time = System.currentTimeMillis();
            this.extraInfo2 = extraInfo2;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setOrigin(String iconAlt) {
            long time = System.currentTimeMillis();
            this.iconAlt = iconAlt;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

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

        public AdConfigBuilder setPackageLabel(String packageLabel) {
            long time = System.currentTimeMillis();
            this.packageLabel = packageLabel;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPriority(int priority) {
            long time = System.currentTimeMillis();
            this.priority = priority;
            time = System.currentTimeMillis() - time;
            if (time > 1698116270480L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, 
                        new byte[]{}));
            }
            return this;
        }


    }
}
