package com.telmeno.core.adcore.core;

import com.syvetor.vipgift.StringDecoder;

/**
 * Holds configuration strings; most getters pass the stored value through
 * resolveConfigValue together with a mode flag.
 */
public class AdConfig {

    public static final int FLAG_DEFAULT                 = 1;

    private String appKey;

    private String channel;

    private String label;

    private String packageName;

    private String appName;

    private String appVersion;

    private String categoryName;

    private String adTitle;

    private String adMarker;

    private String imageUrl;

    private String buttonText;

    private String adUnitId2;

    private String appKey2;

    private String actionText2;

    private String sceneName;

    private String brandName;

    private String extraText;

    private String adAction;

    private int width;

    private int height;

    private String bannerPath;

    private String buildId;

    private String iconUrl;

    private String adSource;

    private String placementId;

    private AdCoreContext.AdModel adModel;

    private AdCoreState coreState;

    private String sdkVersion;

    private String ratingText;

    private String channelName;

    private String categoryArray;

    private String configKey;

    private String adButton;

    private String adImage;

    private String adDesc;

    private String coverUrl;

    private String cacheKeyA;

    private String adSlot;

    private String apiVersion;

    private String badgeText;

    private String carrier;

    private String adTag;

    private String apiVersion2;

    private String adLabel;

    private String callbackTag;

    private String appName2;

    private String adUnitId;

    private String adUnitId4;

    private String bannerUrl;

    private String privacyUrl;

    private String adFormat;

    private String deepLink2;

    private String cacheVersion;

    private String actionLabel;

    private String appVersion2;

    private String adUnitCode;

    public String getRatingText() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(ratingText,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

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

    public String getCategoryArray() {
        long start = System.currentTimeMillis();
        String value = resolveConfigValue(categoryArray,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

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

}
