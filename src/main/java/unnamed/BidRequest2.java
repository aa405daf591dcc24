/*
 * Fastjson-mapped bid request made of a top-level id, auction and test flags and an SDK token,
 * followed by nested app, device and impression objects. Each JSON key is fixed by @JSONField, so
 * Java names such as impressions, version or userAgent can be renamed without changing the JSON,
 * but editing a key string does change it. The nested types only hold public fields and have no
 * logic, and Device2 in turn nests Geo. Int fields that are left unset hold 0, and object fields
 * hold null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {

    @JSONField(name ="id")
    public String id;

    @JSONField(name ="at")
    public int at;

    @JSONField(name ="test")
    public int test;

    /**
     * The key here is all-lowercase "sdktoken", while AdResponse2 reads "sdkToken", so a token
     * passed between the two classes moves through the Java fields, not by matching keys.
     */
    @JSONField(name ="sdktoken")
    public String sdkToken;

    @JSONField(name ="app")
    public App app;

    @JSONField(name ="device")
    public Device2 device;

    @JSONField(name ="imp")
    public List<Imp> impressions;

    public static class App {
        @JSONField(name ="id")
        public String id;
        @JSONField(name ="name")
        public String name;
        @JSONField(name ="bundle")
        public String bundle;
        @JSONField(name ="ver")
        public String version;
        @JSONField(name ="orientation")
        public int orientation;
    }

    public static class Device2 {
        @JSONField(name ="devicetype")
        public int deviceType;
        @JSONField(name ="make")
        public String make;
        @JSONField(name ="model")
        public String model;
        @JSONField(name ="brand")
        public String brand;
        @JSONField(name ="ua")
        public String userAgent;
        @JSONField(name ="w")
        public int width;
        @JSONField(name ="h")
        public int height;
        @JSONField(name ="language")
        public String language;
        @JSONField(name ="connectiontype")
        public int connectionType;
        @JSONField(name ="ip")
        public String ip;
        @JSONField(name ="ipv6")
        public String ipv6;
        @JSONField(name ="timezone")
        public String timezone;
        /**
         * This is the only field in Device2 with an initializer, so it is filled from
         * StringDecoder.decode at construction instead of starting as null.
         */
        @JSONField(name ="os")
        public String os = StringDecoder.decode(new byte[]{},
                new byte[]{});
        @JSONField(name ="imei")
        public String imei;
        @JSONField(name ="imeimd5")
        public String imeiMd5;
        @JSONField(name ="ifa")
        public String ifa;
        @JSONField(name ="dpidmd5")
        public String dpidMd5;
        @JSONField(name ="dpid")
        public String dpid;
        @JSONField(name ="oaid")
        public String oaid;
        @JSONField(name ="oaidmd5")
        public String oaidMd5;
        @JSONField(name ="mccmnc")
        public String mccMnc;
        @JSONField(name ="screenheight")
        public int screenHeight;
        @JSONField(name ="scrennwidth")
        public int screenWidth;
        @JSONField(name ="osv")
        public String osVersion;
        @JSONField(name ="geo")
        public Geo geo;

        /**
         * Coordinates and accuracy are stored as strings, so callers format the numbers themselves
         * before setting them.
         */
        public static class Geo {
            @JSONField(name ="lat")
            public String latitude;
            @JSONField(name ="lon")
            public String longitude;
            @JSONField(name ="accuracy")
            public String accuracy;
        }
    }

    /**
     * One element of the imp list; every field is a string, including the display manager version.
     */
    public static class Imp {
        @JSONField(name ="id")
        public String id;
        @JSONField(name ="placementid")
        public String placementId;
        @JSONField(name ="bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name ="displaymanager")
        public String displayManager;
        @JSONField(name ="displaymanagerver")
        public String displayManagerVersion;
    }
}
