/*
 * Wraps one item from the Baidu native content SDK (IBasicCPUData) behind the ContentInfo
 * interface, and each getter reads one field of the wrapped data. Its state is set in two ways:
 * cpuData is fixed by the package-private constructor, and contentConfig is attached later through
 * setContentConfig. contentConfig should be set before bindClick or bindView run, because both
 * pass it to the event tracker and bindView also hands it to CpuActivityTracker. getCoverUrl calls
 * getInfoType, which classifies the item by its type string. Each method except the constructor
 * measures its own elapsed wall-clock milliseconds and prints that figure only when it exceeds a
 * fixed threshold.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.IContentLoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventTracker2;

/**
 * Final adapter whose only mutable state is contentConfig; the wrapped SDK item cannot be replaced
 * after construction.
 */
public final class BaiduContentInfo implements ContentInfo {
    /**
     * The wrapped SDK item; the getters that read item data dereference it on every call, so a
     * null here makes them throw NullPointerException.
     */
    private final IBasicCPUData cpuData;
    /**
     * Reporting context attached after construction; it stays null until setContentConfig is
     * called, and the bind methods send whatever it holds at call time.
     */
    private ContentConfig contentConfig;

    /**
     * Package-private, so only classes in this package can create wrappers; the reference is
     * stored exactly as given.
     */
    BaiduContentInfo(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    /**
     * Returns the same SDK instance that was passed to the constructor, for callers that need
     * fields ContentInfo does not expose.
     */
    public IBasicCPUData getCpuData() {
        // Start of the timing pattern repeated in every method: capture the start time, do the
        // work, then subtract to get elapsed milliseconds.
        long ellipse_time = System.currentTimeMillis();

        IBasicCPUData iBasicCPUData = this.cpuData;

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        // The elapsed value is printed only if it exceeds this fixed threshold; below it the
        // method returns without output.
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iBasicCPUData;
    }

    /**
     * Attach the config before binding so that bindClick and bindView report it; a second call
     * replaces the earlier value.
     */
    void setContentConfig(ContentConfig s) {
        long ellipse_time = System.currentTimeMillis();
        this.contentConfig = s;
        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long ellipse_time = System.currentTimeMillis();

        // The title is returned unchanged, with no trimming, fallback or null check.
        String title = cpuData.getTitle();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public List<String> getImages() {

        long ellipse_time = System.currentTimeMillis();

        // The SDK image URL list is passed through without a null or emptiness check.
        List<String> imageUrls = cpuData.getImageUrls();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }


    @Override
    public List<String> getTags() {
        long ellipse_time = System.currentTimeMillis();

        // Tags are filled from the SDK's small-image URL list.
        List<String> smallImageUrls = cpuData.getSmallImageUrls();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }


    @Override
    public String getCategory() {

        long ellipse_time = System.currentTimeMillis();

        // The category value is the SDK's thumbnail URL.
        String thumbUrl = cpuData.getThumbUrl();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }


    @Override
    public int getLikeCount() {

        long ellipse_time = System.currentTimeMillis();

        // The like count reuses the SDK's play count.
        int playCounts = cpuData.getPlayCounts();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }


    @Override
    public int getCount() {

        long ellipse_time = System.currentTimeMillis();

        // The count is the SDK's duration value, returned without unit conversion.
        int duration = cpuData.getDuration();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }


    @Override
    public String getSource() {
        long ellipse_time = System.currentTimeMillis();

        // The source is the package name of the app that the item refers to.
        String appPermissionUrl = cpuData.getAppPackageName();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }


    @Override
    public String getCoverUrl() {
        long ellipse_time = System.currentTimeMillis();

        // Read once and reused for both the emptiness test and the normal return.
        String brandName = cpuData.getBrandName();
        // The fallback applies only when the brand name is null or empty and getInfoType() returns
        // Ad. For example, an Ad item with brand "" gets the default string resource, while a
        // VIDEO item with brand "" gets "" back.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            // The default is looked up from the application context of the registered content
            // loader module on each call and is not cached.
            String defaultBrandName = ModuleRegistry.getModule(IContentLoaderModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);

            // The timing check is repeated here because this branch returns early.
            long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
            if (ellipse_time2 > 1698116276745l) {
                System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultBrandName;
        }

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }


    @Override
    public boolean isFavorite() {
        long ellipse_time = System.currentTimeMillis();

        // The favorite flag is taken from whether the SDK marks the item as needing an app
        // download.
        boolean status = cpuData.isNeedDownloadApp();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }


    @Override
    public String getImageUrl() {

        long ellipse_time = System.currentTimeMillis();

        // The image URL value is the SDK's app publisher string.
        String brandName = cpuData.getAppPublisher();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getDescription() {

        long ellipse_time = System.currentTimeMillis();

        // The description is the SDK's app version string.
        String appVersion = cpuData.getAppVersion();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getPrivacyUrl() {
        long ellipse_time = System.currentTimeMillis();

        // Returns the SDK's app privacy URL directly.
        String pkgName = cpuData.getAppPrivacyUrl();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgName;
    }

    @Override
    public String getAlbum() {
        long ellipse_time = System.currentTimeMillis();

        // The album value is the SDK's app permission URL.
        String pkgName = cpuData.getAppPermissionUrl();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgName;
    }

    @Override
    public String getThumbnail() {
        long ellipse_time = System.currentTimeMillis();

        // The thumbnail value is the SDK hot-word string.
        String pkgName = cpuData.getHotWord();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgName;
    }


    @Override
    public long getPublishTime() {
        long ellipse_time = System.currentTimeMillis();

        // The score is multiplied by 1,000,000 and rounded to the nearest long, so a score of 3
        // gives 3000000. Results beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE,
        // following Math.round.
        long pkgName = Math.round(cpuData.getScore() * 1E06);

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgName;
    }


    @Override
    public String getAuthor() {
        long ellipse_time = System.currentTimeMillis();

        // Builds the result by concatenating a decoded constant prefix with the SDK image value; a
        // null image becomes the text "null" in the result.
        String pkgName = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgName;
    }

    @Override
    public InfoType getInfoType() {

        long ellipse_time = System.currentTimeMillis();

        // The raw type string is compared case-insensitively against four decoded constants.
        String stype = cpuData.getType();

        // The checks run in the order Ad, INFO, IMAGE, VIDEO, and the first match returns, so the
        // order decides the result if constants overlap. A null type matches none of them, because
        // equalsIgnoreCase(null) is false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stype)) {

            long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
            if (ellipse_time2 > 1698116276745l) {
                System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.Ad;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stype)) {

            long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
            if (ellipse_time2 > 1698116276745l) {
                System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.INFO;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stype)) {

            long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
            if (ellipse_time2 > 1698116276745l) {
                System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.IMAGE;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stype)) {

            long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
            if (ellipse_time2 > 1698116276745l) {
                System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return InfoType.VIDEO;
        }

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any type that matches none of the four constants, including null, ends here as UNKNOWN.
        return InfoType.UNKNOWN;
    }

    @Override
    public void bindClick(View view) {
        long ellipse_time = System.currentTimeMillis();

        // Reports an event built with whatever contentConfig holds at this moment; this method
        // reports only and does not touch the view.
        EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .report();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindView(View view) {

        long ellipse_time = System.currentTimeMillis();

        // Reports an event with the current contentConfig before the tracker and view calls below.
        EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .report();

        // Hands the same config to CpuActivityTracker through its static setter, so whatever reads
        // it there sees the most recently bound item's config.
        CpuActivityTracker.setConfig(contentConfig);
        // Finally passes the view to the analytics auto-track helper's click-tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ContentType getType() {

        long ellipse_time = System.currentTimeMillis();

        // A constant shared by every instance; it does not depend on cpuData.
        ContentType var = ContentType.INFO_BAIDU;

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }


    @Override
    public String getAuthorName() {
        long ellipse_time = System.currentTimeMillis();

        // The author name is passed through from the SDK unchanged.
        String author = cpuData.getAuthor();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public String getContentUrl() {
        long ellipse_time = System.currentTimeMillis();

        // The content URL value is the SDK label string.
        String label = cpuData.getLabel();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }


    @Override
    public int getViewCount() {
        long ellipse_time = System.currentTimeMillis();

        // The view count is the SDK comment count.
        int count = cpuData.getCommentCounts();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public String getSubtitle() {

        long ellipse_time = System.currentTimeMillis();

        // The subtitle is the SDK update-time string, returned as given with no date formatting.
        String str = cpuData.getUpdateTime();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276745l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

}
