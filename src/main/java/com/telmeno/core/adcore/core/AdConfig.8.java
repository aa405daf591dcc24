package com.telmeno.core.adcore.core;

import android.app.Activity;
import com.syvetor.vipgift.StringDecryptor;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import java.util.List;
import unnamed.Predicate3;

public class AdConfig {
    public static final int MODE_API = 1;
    public static final int MODE_H5 = 2;
    public static final int DEFAULT_MODE = 1;
    private int retryCount;
    private boolean imageEnabled;
    private String appName2;
    private String channelCode;
    private String displayName;
    private String versionName;
    private String adUnitCode;
    private String accessToken;
    private String mediaId;
    private String description3;
    private String iconUrl2;
    private String title;
    private String packageName2;
    private String label;
    private String cacheKey;
    private String adSlot;
    private int priority2;
    private String themeName;
    private String skinName;
    private String appKey;
    private String appId;
    private String sourceTag;
    private String redirectUrl;
    private String targetUrl;
    private String placementId;
    private String footerText;
    private List<String> keywords;
    private boolean showClose;
    private boolean muted;
    private String dialogTitle;
    private String adSource;
    private String callbackTag;
    private boolean forceRefresh;
    private String clickHint;
    private boolean autoPlay;
    private boolean countdownVisible;
    private String loadTimeout;
    private boolean logoutHintEnabled;
    private int maxRetries;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private Class<? extends IBeforeLogoutHint> logoutHintClass;
    private Class<? extends Predicate3<Runnable>> extraRewardClass;
    private String iconUrl;
    private int rewardLevel;
    private List<String> tagNames;
    private boolean clickable;

    /**
     * Fluent builder. Setters that also raise a "...Set" flag record that the value was given explicitly.
     */
    public static class AdConfigBuilder {
        private boolean logoutHintEnabled;
        private boolean clickableSet;
        private boolean clickable;
        private List<String> tagNames;
        private String callbackTag;
        private boolean countdownVisibleSet;
        private boolean priority2Set;
        private int maxRetries;
        private boolean muted;
        private String footerText;
        private Class<? extends Predicate3<Runnable>> extraRewardClass;
        private String skinName;
        private String adUnitCode;
        private boolean showClose;
        private List<String> keywords;
        private String cacheKey;
        private boolean maxRetriesSet;
        private String dialogTitle;
        private boolean autoPlaySet;
        private boolean titleOverride;
        private String loadTimeout;
        private String versionName;
        private int priority2;
        private boolean logoutHintEnabledSet;
        private String themeName;
        private int rewardLevel;
        private String sourceTag;
        private boolean imageEnabledSet;
        private String description3;
        private boolean downloadEnabled;
        private Class<? extends IBeforeLogoutHint> logoutHintClass;
        private String adSource;
        private String appName2;
        private String mediaId;
        private Class<? extends Activity> activityClass;
        private String placementId;
        private boolean countdownVisible;
        private String appKey;
        private String appId;
        private String adSlot;
        private String accessToken;
        private int retryCount;
        private String displayName;
        private String title;
        private String iconUrl2;
        private boolean imageEnabled;
        private String iconUrl;
        private String targetUrl;
        private boolean forceRefresh;
        private String clickHint;
        private String label;
        private boolean externalDownload;
        private boolean autoPlay;
        private String packageName2;
        private String redirectUrl;
        private String channelCode;

        @Deprecated
        public AdConfigBuilder setAutoPlay(boolean autoPlay) {
            long currentTimeMillis = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            this.autoPlaySet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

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

        public AdConfigBuilder setCacheKey(String cacheKey) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cacheKey = cacheKey;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTagNames(List<String> tagNames) {
            long currentTimeMillis = System.currentTimeMillis();
            this.tagNames = tagNames;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setShowClose(boolean showClose) {
            long currentTimeMillis = System.currentTimeMillis();
            this.showClose = showClose;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setRetryCount(int retryCount) {
            long currentTimeMillis = System.currentTimeMillis();
            this.retryCount = retryCount;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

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

        public AdConfigBuilder setPlacementId(String placementId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.placementId = placementId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setKeywords(List<String> keywords) {
            long currentTimeMillis = System.currentTimeMillis();
            this.keywords = keywords;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setImageEnabled(boolean imageEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.imageEnabled = imageEnabled;
            this.imageEnabledSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setFooterText(String footerText) {
            long currentTimeMillis = System.currentTimeMillis();
            this.footerText = footerText;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPriority2(int priority2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.priority2 = priority2;
            this.priority2Set = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setClickHint(String clickHint) {
            long currentTimeMillis = System.currentTimeMillis();
            this.clickHint = clickHint;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setIconUrl2(String iconUrl2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.iconUrl2 = iconUrl2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setClickable(boolean clickable) {
            long currentTimeMillis = System.currentTimeMillis();
            this.clickable = clickable;
            this.clickableSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setRewardLevel(int rewardLevel) {
            long currentTimeMillis = System.currentTimeMillis();
            this.rewardLevel = rewardLevel;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setChannelCode(String channelCode) {
            long currentTimeMillis = System.currentTimeMillis();
            this.channelCode = channelCode;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setForceRefresh(boolean forceRefresh) {
            long currentTimeMillis = System.currentTimeMillis();
            this.forceRefresh = forceRefresh;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSourceTag(String sourceTag) {
            long currentTimeMillis = System.currentTimeMillis();
            this.sourceTag = sourceTag;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setRedirectUrl(String redirectUrl) {
            long currentTimeMillis = System.currentTimeMillis();
            this.redirectUrl = redirectUrl;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSkinName(String skinName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.skinName = skinName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setDescription3(String description3) {
            long currentTimeMillis = System.currentTimeMillis();
            this.description3 = description3;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setTitleOverride(boolean titleOverride) {
            long currentTimeMillis = System.currentTimeMillis();
            this.titleOverride = titleOverride;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setThemeName(String themeName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.themeName = themeName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAdUnitCode(String adUnitCode) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adUnitCode = adUnitCode;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLogoutHintEnabled(boolean logoutHintEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.logoutHintEnabled = logoutHintEnabled;
            this.logoutHintEnabledSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLabel(String label) {
            long currentTimeMillis = System.currentTimeMillis();
            this.label = label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPackageName2(String packageName2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.packageName2 = packageName2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCallbackTag(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            this.callbackTag = s;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setMaxRetries(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.maxRetries = i;
            this.maxRetriesSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setExtraRewardClass(Class<? extends Predicate3<Runnable>> c) {
            long currentTimeMillis = System.currentTimeMillis();
            this.extraRewardClass = c;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setAppName2(String appName2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.appName2 = appName2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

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

        public AdConfigBuilder setDialogTitle(String dialogTitle) {
            long currentTimeMillis = System.currentTimeMillis();
            this.dialogTitle = dialogTitle;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setVersionName(String versionName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.versionName = versionName;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCountdownVisible(boolean countdownVisible) {
            long currentTimeMillis = System.currentTimeMillis();
            this.countdownVisible = countdownVisible;
            this.countdownVisibleSet = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setLoadTimeout(String loadTimeout) {
            long currentTimeMillis = System.currentTimeMillis();
            this.loadTimeout = loadTimeout;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270480L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }
    }
}
