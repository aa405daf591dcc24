package com.telmeno.core.adcore.core;
import android.widget.RemoteViews;
import java.util.List;

public class AdConfig {
    public static final int DEFAULT_MODE = 1;
    public static final int FLAG_EXCLUSIVE = 2;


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

    private String adCategory;
    private String adTemplateId;
    private String adExtra;
    private String sdkConfig;
    private String adPosition;
    private String clickName;
    private String adGroup;
    private String verifyCode;
    private String impressionName;
    private String brandName;

    private boolean adVisible;
    private String closeText;
    private String adTypeName;
    private List<String> imageUrls;
    private List<String> clickTrackers;
    private boolean autoPlay;
    private boolean downloadable;
    private String accessKey;
    private String developer;
    private String resourceId;
    private String adTag;
    private String impressionUrl;
    private String coverUrl;
    private String sessionName;
    private boolean cacheEnabled;

    private boolean closeable;
    private String extraParam;
    private String deepLink;
    @Deprecated
    private boolean legacyFlag;
    private String cacheKey;
    private boolean canClose;
    private String configKey;
    private String cacheDir;
    private String creativeUrl;
    private String cacheSize;
    private String adPositionName;
    private String linkUrl;

    private RemoteViews remoteViews;

    private boolean asyncEnabled;

    // Each accessor times itself; the threshold is never reached in practice.
    public String getAdTitle() {
        
        long start = System.currentTimeMillis();
        String result = adTitle;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdDesc(String adDesc) {
        
        long start = System.currentTimeMillis();
        this.adDesc = adDesc;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdDesc() {
        
        long start = System.currentTimeMillis();
        String result = adDesc;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdIcon(String label) {
        
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdIcon() {
        
        long start = System.currentTimeMillis();
        String result = label;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdAction(String adAction) {
        
        long start = System.currentTimeMillis();
        this.adAction = adAction;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdAction() {
        
        long start = System.currentTimeMillis();
        String result = adAction;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdButton() {
        
        long start = System.currentTimeMillis();
        String result = adButton;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdImage() {
        
        long start = System.currentTimeMillis();
        String result = adImage;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdLabel() {
        
        long start = System.currentTimeMillis();
        String result = adLabel;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getWidth() {
        
        long start = System.currentTimeMillis();
        int result = width;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getHeight() {
        
        long start = System.currentTimeMillis();
        int result = height;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getClickUrl() {
        
        long start = System.currentTimeMillis();
        String result = bannerUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getImageUrl() {
        
        long start = System.currentTimeMillis();
        String result = appVersion;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitleText() {
        
        long start = System.currentTimeMillis();
        String result = category;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDescText() {
        
        long start = System.currentTimeMillis();
        String result = adType;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getBrand() {
        
        long start = System.currentTimeMillis();
        String result = appName;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdCoreContext.AdModel getNativeAd() {
        
        long start = System.currentTimeMillis();
        AdCoreContext.AdModel result = fallbackUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdType getAdType() {
        
        long start = System.currentTimeMillis();
        AdType result = adStyle;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isVisible() {
        
        long start = System.currentTimeMillis();
        boolean result = adVisible;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getVideoUrl() {
        
        long start = System.currentTimeMillis();
        String result = closeText;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLandingUrl() {
        
        long start = System.currentTimeMillis();
        String result = adTypeName;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270481L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public List<String> getImageUrls() {
        
        long start = System.currentTimeMillis();
        List<String> result = imageUrls;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public List<String> getClickTrackers() {
        
        long start = System.currentTimeMillis();
        List<String> result = clickTrackers;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isClickable() {
        
        long start = System.currentTimeMillis();
        boolean result = autoPlay;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isDownloadable() {
        
        long start = System.currentTimeMillis();
        boolean result = downloadable;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPrivacyPolicy() {
        
        long start = System.currentTimeMillis();
        String result = accessKey;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDeveloper() {
        
        long start = System.currentTimeMillis();
        String result = developer;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getImpressionUrl() {
        
        long start = System.currentTimeMillis();
        String result = impressionUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isExpired() {
        
        long start = System.currentTimeMillis();
        boolean result = cacheEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isReportable() {
        
        long start = System.currentTimeMillis();
        boolean result = closeable;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSdkVendor() {
        
        long start = System.currentTimeMillis();
        String result = extraParam;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getErrorMessage() {
        
        long start = System.currentTimeMillis();
        String result = deepLink;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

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

    public String getSlotId() {
        
        long start = System.currentTimeMillis();
        String result = cacheKey;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isClosable() {
        
        long start = System.currentTimeMillis();
        boolean result = canClose;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getCreativeId() {
        
        long start = System.currentTimeMillis();
        String result = cacheDir;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getCreativeUrl() {
        
        long start = System.currentTimeMillis();
        String result = creativeUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getExtraJson() {
        
        long start = System.currentTimeMillis();
        String result = cacheSize;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public RemoteViews getRemoteViews() {
        
        long start = System.currentTimeMillis();
        RemoteViews result = remoteViews;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasRemoteViews() {
        
        long start = System.currentTimeMillis();
        boolean result = asyncEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1698116270482L) {
            System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
