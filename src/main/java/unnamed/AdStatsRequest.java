/*
 * Carries the fields of one ad statistics event: callers chain Builder setters and putExtra, then
 * call build, which copies every builder field into a new AdStatsRequest that exposes them through
 * getters. The request has no setters of its own, but the extras map is handed over by reference
 * rather than copied. Nothing is validated, so any field may be null or empty when build runs.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

public final class AdStatsRequest {

    private String adUnitId;
    private String appId;
    private String scene;
    private UROIAdEnum.Operate operate;
    private String placement;
    private String sourceTag;
    private UROIAdEnum.ADN adn;
    private String extra;
    private UROIAdEnum.UnionType unionType;
    private String errorMsg;
    private UROIAdEnum.Channel channel;
    private String remark;
    private Boolean success;
    /**
     * This is the same HashMap instance the Builder filled, so later putExtra calls on that
     * Builder, or writes through getExtras, change this request and every other request built from
     * the same Builder.
     */
    private Map<String, Object> extras;

    /**
     * Reachable only through Builder.build, and copies field by field, so optional strings left
     * unset arrive as "" while adUnitId, appId, the enum fields and success arrive as null.
     */
    private AdStatsRequest(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.appId = builder.appId;
        this.scene = builder.scene;
        this.operate = builder.operate;
        this.placement = builder.placement;
        this.sourceTag = builder.sourceTag;
        this.adn = builder.adn;
        this.extra = builder.extra;
        this.unionType = builder.unionType;
        this.errorMsg = builder.errorMsg;
        this.channel = builder.channel;
        this.remark = builder.remark;
        this.success = builder.success;
        this.extras = builder.extras;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getExtra() {
        return extra;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getPlacement() {
        return placement;
    }

    public String getRemark() {
        return remark;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the live map, not a copy; when the Builder was never given a map it is an empty
     * HashMap, so this is not null.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getScene() {
        return scene;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    /**
     * Each setter overwrites one field and returns this for chaining; a second call keeps only the
     * last value, and passing null replaces the default.
     */
    public static final class Builder {
        /**
         * Identifier and enum fields start as null while the text fields below start as "", so
         * readers must check for null and for empty separately.
         */
        private String adUnitId = null;
        private String appId = null;
        private String scene = "";
        private UROIAdEnum.Operate operate = null;
        private String placement = "";
        private String sourceTag = "";
        private UROIAdEnum.ADN adn = null;
        private String extra = "";
        private UROIAdEnum.UnionType unionType = null;
        private String errorMsg = "";
        private UROIAdEnum.Channel channel = null;
        private String remark = "";
        /**
         * Boxed so that "never set" (null) stays distinct from false.
         */
        private Boolean success = null;
        private Map<String, Object> extras = new HashMap<>();

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType type) {
            this.unionType = type;
            return this;
        }

        public Builder setSuccess(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Backed by HashMap.put, so repeating a key replaces the earlier value for that key.
         */
        public Builder putExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        /**
         * May be called more than once; each result gets its own copy of the scalar fields, but
         * all results share the one extras map.
         */
        public AdStatsRequest build() {
            return new AdStatsRequest(this);
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }
    }
}
