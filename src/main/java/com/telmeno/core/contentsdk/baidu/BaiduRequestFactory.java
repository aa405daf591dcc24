/*
 * Derives Baidu content SDK request objects and display settings from an InfoConfig, a
 * ContentConfig and a channel string. The channel string is parsed into a numeric channel id,
 * which picks channel-specific options in buildAdRequest; buildWebRequestParam builds its
 * parameter without consulting the channel. Both builders take the same device id, dark-mode flag
 * and optional sub-channel from the InfoConfig. The remaining getters expose single InfoConfig or
 * ContentConfig values to callers. All fields are set in the constructor and never reassigned, so
 * one instance can be asked repeatedly.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.LoadCallback;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatform;
import com.telmeno.core.contentsdk.base.model.ContentPlatformType;

final class BaiduRequestFactory {
    private final InfoConfig info;
    private final ContentConfig config;
    private final String channel;

    BaiduRequestFactory(InfoConfig info, ContentConfig config, String channel) {
        this.info = info;
        this.config = config;
        this.channel = channel;
    }

    String getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceId = this.config.sourceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Any parse failure falls back to 1090. For example, "1080" gives 1080, but null, "", "abc" or
     * "3000000000" (beyond int range) make Integer.parseInt throw, and the method returns 1090.
     */
    int getChannelId() {
        long currentTimeMillis = System.currentTimeMillis();
        int result;
        try {
            result = Integer.parseInt(this.channel);
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 1090;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike buildAdRequest, the font size is fixed at REGULAR whatever the InfoConfig text size
     * is. The city is always passed to setCityIfLocalChannel, with no channel check.
     */
    CPUWebAdRequestParam buildWebRequestParam() {
        long currentTimeMillis = System.currentTimeMillis();
        String deviceId = DeviceIdHelper.getOrCreateDeviceId();
        boolean darkMode = this.info.isEnabled();
        String city = this.info.getTitle();

        final CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(deviceId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(darkMode)
                .setCityIfLocalChannel(city);
        // The sub-channel is set only for a non-empty subtitle; null and "" both skip the call.
        if (!TextUtils.isEmpty(this.info.getSubtitle())) {
            builder.setSubChannelId(this.info.getSubtitle());
        }
        CPUWebAdRequestParam param = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return param;
    }

    CPUAdRequest buildAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        final CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // The device id is looked up from DeviceIdHelper on every build rather than stored in the
        // factory.
        builder.setCustomUserId(DeviceIdHelper.getOrCreateDeviceId());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(this.info.isEnabled());
        // 1080 adds the city from info.getTitle(). 1090, which is also the fallback for an
        // unparsable channel such as "abc", sets list scene 19. Any other id, for example 1022,
        // sets neither.
        int channelId = getChannelId();
        if (channelId == 1080) {
            builder.setCityIfLocalChannel(this.info.getTitle());
        } else if (channelId == 1090) {
            builder.setListScene(19);
        }
        if (!TextUtils.isEmpty(this.info.getSubtitle())) {
            builder.setSubChannelId(this.info.getSubtitle());
        }
        CPUAdRequest request = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * SMALL and LARGE map one-to-one and every other text size maps to REGULAR. Because this is a
     * switch on an enum, a null text size would throw NullPointerException.
     */
    CpuLpFontSize getFontSize() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuLpFontSize size;
        switch (this.info.getTextSize()) {
            case SMALL:
                size = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                size = CpuLpFontSize.LARGE;
                break;
            default:
                size = CpuLpFontSize.REGULAR;
                break;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    /**
     * The value comes straight from info.getLineCount(), with no bounds check.
     */
    int getAdCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int count = this.info.getLineCount();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return count;
    }

    /**
     * This reads the same source that both builders pass to setLpDarkMode, so callers and requests
     * agree.
     */
    boolean isDarkMode() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean darkMode = this.info.isEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return darkMode;
    }

    /**
     * Reads info.getIndex(), which is independent of the CpuLpFontSize chosen in getFontSize.
     */
    int getFontSizeLevel() {
        long currentTimeMillis = System.currentTimeMillis();
        int level = this.info.getIndex();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return level;
    }

    ContentConfig getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentConfig config = this.config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return config;
    }

    /** 百度内容联盟的 appsid：服务器下发的百度内容密钥 */
    String getAppSid() {
        // Looked up from PlatformKeyStore on each call for platform BAIDU and type CONTENT, with
        // an empty string as the third argument; the factory keeps no copy.
        return PlatformKeyStore.getInstance().getAppId(ContentPlatform.BAIDU, ContentPlatformType.CONTENT, "");
    }

    /**
     * Returns info.getStyle() unchanged; the factory does not wrap it.
     */
    LoadCallback getLoadCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadCallback style = this.info.getStyle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return style;
    }
}
