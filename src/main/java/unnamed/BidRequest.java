/*
 * Plain data model of an ad bid request, read and written by fastjson: each @JSONField name maps a
 * public field to its JSON key, so the Java names can differ from the wire names. The top-level
 * object carries the request id, currencies, a list of impressions, and nested App, Device2 and
 * SdkExt objects. Device2 holds DeviceExt and Geo, and each Impression may hold a Video. There is
 * no behaviour or validation, so every object field stays null when its key is absent, while
 * primitive int fields fall back to 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    public static class SdkExt {
        @JSONField(name = "opensdk_ver")
        public String sdkVersion;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        /**
         * Boolean wrappers rather than boolean, so an absent flag stays null and can be told apart
         * from false.
         */
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportsSplashZoomout;
        @JSONField(name = "support_h265")
        public Boolean supportsH265;
        @JSONField(name = "buyer_id")
        public String buyerId;
    }

    public static class Device2 {
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "language")
        public String language;
        /**
         * Primitive int, so a missing connectiontype reads as 0, the same as an explicit 0; h and
         * w below behave the same way.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "ipv6")
        public String ipv6Address;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ifa")
        public String advertisingId;
        @JSONField(name = "ext")
        public DeviceExt deviceExt;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "geo")
        public Geo geo;

        public static class DeviceExt {
            @JSONField(name = "time_zone")
            public String timeZone;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "oaid")
            public String oaid;
        }

        public static class Geo {
            /**
             * The JSON key is long, which cannot be a Java field name, hence the mapping;
             * coordinates are kept as strings, not numbers.
             */
            @JSONField(name = "long")
            public String longitude;
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "country")
            public String country;
        }
    }

    public static class App {
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "id")
        public String appId;
    }

    public static class Impression {
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "id")
        public String impId;

        public static class Video {
            /**
             * Durations are Integer so an absent limit stays null, while the video's h and w are
             * int and default to 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
            @JSONField(name = "w")
            public int width;
        }
    }

    @JSONField(name = "ext")
    public SdkExt extension;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "imp")
    public List<Impression> impressions;
    @JSONField(name = "cur")
    public List<String> currencies;
    @JSONField(name = "device")
    public Device2 device;
    @JSONField(name = "id")
    public String requestId;
}
