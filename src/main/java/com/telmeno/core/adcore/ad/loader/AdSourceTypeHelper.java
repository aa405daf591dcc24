/*
 * Maps a loader's position type number to the form of ad it loads. Several numbers can share one
 * form, and any number not listed maps to OTHER.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 按加载器的广告类型（adType，广点通的编号见 unnamed.AdLoaderFactory3）得出它加载的广告形态
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        switch (loader.getPositionType()) {
            case 3:
                return AdSourceType.FULL_VIDEO;
            case 7:
            case 13:
                return AdSourceType.SPLASH;
            case 9:
                return AdSourceType.INTERACTION;
            case 10:
            case 11:
            case 23:
                return AdSourceType.REWARD_VIDEO;
            case 12:
            case 22:
                return AdSourceType.FEED;
            // This case also covers loaders with no config, whose position type is 0.
            default:
                return AdSourceType.OTHER;
        }
    }
}
