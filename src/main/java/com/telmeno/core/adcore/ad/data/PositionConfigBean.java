/*
 * Carries one position's ad configuration: the priority list and bidding list of ad sources, a
 * show limit, strategy flags, and descriptive ids and names. The same descriptive fields are
 * repeated on each PositionConfigItem. Both classes are mutable Serializable beans with a getter
 * and setter per field. The only logic is isEmpty, isBidStrategy, isAlgStrategy and isBidding,
 * which read the two lists, stgType and property. PositionConfigNetController fills an instance
 * from the server reply with fastjson.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：服务端下发的广告源列表（瀑布流与竞价）及广告位信息
 */
public class PositionConfigBean implements Serializable {
    /** 竞价策略 */
    public static final int STG_TYPE_BID = 1;
    /** 算法策略 */
    public static final int STG_TYPE_ALG = 2;

    /** 按优先级加载的广告源 */
    private ArrayList<PositionConfigItem> adConfig;
    /** 参与竞价的广告源 */
    private ArrayList<PositionConfigItem> bidConfigs;
    /** 展示上限 */
    private int showLimit;
    /** 服务端要求沿用本地策略 */
    private boolean usePreStg;
    /** 本次配置来自本地缓存 */
    private boolean localCacheConfig;
    /**
     * Free text that is stored and returned as is; nothing in this class reads it, or reads
     * usePreStg and localCacheConfig.
     */
    private String useLocalStgReason;
    /** 广告池 id（高价池配置） */
    private String adPoolId;
    /**
     * Name paired with adPoolId, stored and returned unchanged.
     */
    private String adPoolName;
    /** 策略类型 */
    private int stgType;
    /** 虚拟广告位 id */
    private String vAdPosId;
    /**
     * Name paired with vAdPosId. Like stgName, moduleName, adPosName and adPositionTypeName, it is
     * only stored and returned; no logic here uses it.
     */
    private String vadPosName;
    /** 策略 id */
    private String stgId;
    private String stgName;
    /** 人群 id */
    private String crowdId;
    /**
     * moduleId and moduleName are plain strings with no check or default beyond null.
     */
    private String moduleId;
    private String moduleName;
    /** 产品广告位 id */
    private String cpAdPosId;
    private String adPosName;
    /** 广告位类型 */
    private int adPositionType;
    private String adPositionTypeName;
    /** ecpm 下限 */
    private double ecpmLimit;
    /** 视频静音 */
    private int muted;
    private String ip;
    /** 自动策略 id */
    private String autoStrategyId;
    /**
     * Integer paired with autoStrategyId. No constant in this class names its values, and it stays
     * 0 when never set.
     */
    private int autoStrategyType;
    /** 竞价策略类型 */
    private int bidStrategyType;
    /** 限制策略及被限制的广告源、平台 */
    private String limitStg;
    /**
     * Both limit lists are kept by reference: the setters store the caller's list and the getters
     * return it, so changes on either side are shared. Either list may be null when never set.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;

    /**
     * limitStg is returned as stored, or null when never set.
     */
    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that sorts or removes entries changes
     * this bean, and isEmpty sees the change.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Takes an ArrayList, so a List of another kind must be copied into one before it can be set.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * The bidding list is shared in the same way as getAdConfig's list.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /**
     * Defaults to 0 when never set; the value is stored as given, with no range check.
     */
    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * Both strategy flags default to false, so a bean with neither one set reads as a plain server
     * configuration.
     */
    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    /**
     * Nothing in this class sets localCacheConfig, so whoever builds a bean from cached data must
     * set it.
     */
    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    /**
     * Returns the raw strategy type; the convenience checks below compare it with STG_TYPE_BID and
     * STG_TYPE_ALG.
     */
    public int getStgType() {
        return stgType;
    }

    public void setStgType(int stgType) {
        this.stgType = stgType;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    /**
     * ecpmLimit is a double that defaults to 0.0 when never set; this class does not compare it
     * with any price.
     */
    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * muted is an int rather than a boolean, and this class gives no meaning to its values.
     */
    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * autoStrategyId is stored and returned as is; nothing here links it to the automatic strategy
     * table.
     */
    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    /** 没有任何广告源 */
    public boolean isEmpty() {
        // True only when both lists are null or empty. For example, adConfig null and bidConfigs
        // [] gives true, while adConfig [] and one bidding item gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public boolean isBidStrategy() {
        // stgType 1 gives true here. stgType 2 gives false here and true from isAlgStrategy. The
        // default 0 gives false from both.
        return stgType == STG_TYPE_BID;
    }

    public boolean isAlgStrategy() {
        return stgType == STG_TYPE_ALG;
    }

    /**
     * 单个广告源配置
     */
    public static class PositionConfigItem implements Serializable {
        /** 竞价加载 */
        public static final int PROPERTY_BIDDING = 5;

        /** 广告源的广告位 id */
        private String adId;
        /** 广告平台（广告源类型） */
        private String adPlatform;
        /** 广告类型 */
        private int adType;
        /** 配置价格 */
        private double ecpmPrice;
        /** 优先级，数字越小越先加载 */
        private int priority;
        /** 同优先级内的权重 */
        private int weight;
        /** 加载方式，5 为竞价 */
        private int property;
        /** 渲染样式 */
        private int adStyle;
        /**
         * Both ids are stored as given; this class does not relate them to adId or cpAdPosId.
         */
        private String adProductID;
        private String adPositionID;
        /** 展示上限 */
        private int maxShowCount;
        /** 虚拟广告位 id */
        private String vAdPosId;
        /**
         * Name paired with vAdPosId on this item, stored and returned unchanged.
         */
        private String vadPosName;
        /** 策略 id */
        private String stgId;
        private String stgName;
        /** 人群 id */
        private String crowdId;
        /**
         * moduleId and moduleName are copied per item; the item keeps its own value even when the
         * outer bean differs.
         */
        private String moduleId;
        private String moduleName;
        /** 产品广告位 id */
        private String cpAdPosId;
        private String adPosName;
        /** 广告位类型 */
        private int adPositionType;
        private String adPositionTypeName;
        /** ecpm 下限 */
        private double ecpmLimit;
        /** 视频静音 */
        private int muted;
        private String ip;
        /** 自动策略 id */
        private String autoStrategyId;
        /**
         * Integer paired with autoStrategyId, defaulting to 0 when never set.
         */
        private int autoStrategyType;
        /** 竞价策略类型 */
        private int bidStrategyType;
        /** 开屏结束后缩成小窗（点睛）继续展示 */
        private boolean useIcon;

        /**
         * adId is returned as stored, or null when never set.
         */
        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public double getEcpmPrice() {
            return ecpmPrice;
        }

        public void setEcpmPrice(double ecpmPrice) {
            this.ecpmPrice = ecpmPrice;
        }

        /**
         * Returns the stored priority as is. This class never sorts by it, so any ordering of the
         * lists is up to whoever reads them.
         */
        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * weight is stored as given; zero and negative values are not rejected here.
         */
        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * property is compared with PROPERTY_BIDDING in isBidding; no constant here names its
         * other values.
         */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getAdStyle() {
            return adStyle;
        }

        /**
         * useIcon defaults to false when never set.
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        /**
         * maxShowCount defaults to 0 when never set; this class does not count shows against it.
         */
        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public double getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        /**
         * Decided only by property, not by which list holds the item. For example, property 5
         * gives true, while property 0 or 1 gives false even for an item kept in bidConfigs.
         */
        public boolean isBidding() {
            return property == PROPERTY_BIDDING;
        }
    }
}
