/*
 * Gathers every field reported for one ad request or show into a flat mutable bean on top of
 * AdStatisticsEventBean and AdSourceInfo, so a single object carries source, event and request
 * data. The class only stores values: each getter returns its field as is, and each setter
 * overwrites it with no checks. Prices that may be unknown start at -1 rather than 0, and several
 * values are boxed so that null can mean not recorded. Many fields have getters only and keep
 * their defaults unless filled outside these methods.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.json.JSONObject;

/**
 * 一次广告请求/展示的统计数据：广告位、广告源、价格、策略、各阶段耗时与结果，由 AdStatisticsReporter 上报
 */
public class StatisticsAdBean extends AdStatisticsEventBean {
    /**
     * Three separate strings, each null until its setter is called; nothing ties them together.
     */
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    /**
     * None of the timing fields ending in Take has a setter in this class, so each reads 0 unless
     * filled elsewhere.
     */
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * adEcpm and adEcpmReveal are plain doubles starting at 0, so unset and zero read the same.
     * Compare adPoolCachePlacementEcpm below, which starts at -1.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String adError;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private int adMode;
    private String adModule;
    private String adModuleName;
    /**
     * Starts at -1 so that 0 can remain a real price, and has no setter, so a reader sees -1
     * unless the value was filled outside this class.
     */
    private double adPoolCachePlacementEcpm = -1;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    /**
     * An int, so 0 reads the same as unset. adPositionTypeName is stored separately, and the class
     * does not keep the two in step.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String adReflectionAbnormalClassName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private String adStyle;
    private String adStyleName;
    private String adTitle;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private String autoStrategyVersion;
    private int bidLevel;
    /**
     * Defaults to -1 rather than 0, so a bid price never set can be told apart from a zero bid.
     */
    private double bidPrice = -1;
    private String bidRange;
    private String bidSourceId;
    private String bidType;
    private String cachePoolStrWhenAdShow;
    /**
     * Boxed Double, so null means no cached price was recorded; this differs from the -1
     * convention used by bidPrice.
     */
    private Double cachePrice;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;
    private String csjRequestId;
    private int ecpmLimit;
    private String fetchLocalStgReason;
    private String fillAdpos;
    private int fillType;
    /**
     * finishRequestTime and startRequestTime are plain longs set by callers; the bean does not
     * derive a duration from them.
     */
    private long finishRequestTime;
    private int impressionOrder;
    private int impressionType;
    /**
     * A primitive boolean, so unlike the boxed flags just below it cannot express not recorded.
     */
    private boolean install;
    /**
     * isCilckSame, isSameResource and isShowWithView are boxed Booleans with three states: null
     * when not filled, then true or false. Their accessors keep the is prefix after get and set,
     * as in getIsCilckSame.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * Both lists are kept by reference when set, so later changes to the caller's list show
     * through.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private int loadMode;
    private String mediation;
    private String mediationId;
    private boolean openShare;
    private String placementId;
    private String placementRequestId;
    /**
     * predict is a primitive flag. predictEcpm is held as a String, unlike the double price
     * fields, so it is null rather than 0 when unset.
     */
    private boolean predict;
    private String predictEcpm;
    private String predictId;
    /**
     * Boxed Double, null until filled.
     */
    private Double promotionPrdEcpm;
    private String reqSessionId;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private int showLimit;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private String sourceSessionId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    /**
     * Starts at -1 and is the only long here with a non-zero default; it has no setter.
     */
    private long stratifyBestWaiting = -1;
    /**
     * Only an int is kept, so the bean holds no reference to any worker object.
     */
    private int targetAdWorkerHashCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private double trueEcpm;
    private int unitRequestNum;
    private int unitRequestType;
    private boolean useLocalStg;
    /**
     * The getters for vAdPosId and vAdPosName are named getvAdPosId and getvAdPosName, with the v
     * kept in lowercase.
     */
    private String vAdPosId;
    private String vAdPosName;
    private int wtfLevel;
    private String wtfRange;
    /** 填充个数 */
    private int fillCount;
    /** 缓存里最好的代码位 */
    private String cachePlacementId;
    /**
     * Paired with cachePlacementId above. The cache and current placement fields below all have
     * getters only.
     */
    private String cacheSourceId;
    /** 未取到为 -1 */
    private double cachePlacementEcpm = -1;
    /**
     * An int defaulting to 0, so an unset priority cannot be told apart from a real 0, unlike the
     * -1 price beside it.
     */
    private int cachePlacementPriority;
    /** 本次请求的代码位 */
    private String currentPlacementId;
    private String currentSourceId;
    /** 未取到为 -1 */
    private double currentPlacementEcpm = -1;
    /**
     * Like the cache priority, a plain int that reads 0 when unset.
     */
    private int currentPlacementPriority;
    /** 从缓存取广告的耗时 */
    private long cacheTake;
    /** 聚合请求的会话 */
    private String mSessionId;
    /**
     * preloadType and configWtfFillCount are getter-only ints that read 0 unless filled elsewhere.
     */
    private int preloadType;
    /** 没有自动策略信息时为 null */
    private Boolean hasAutoConfig;
    private int configWtfFillCount;
    /** 调用方附带的事件数据，上报时并入事件，不随 bean 序列化 */
    @JSONField(serialize = false, deserialize = false)
    private transient JSONObject eventDataJsonObject;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public int getAdMode() {
        return adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    /**
     * Reads -1 unless the value was filled outside this class, since no setter exists here.
     */
    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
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

    /**
     * Does not update adPositionTypeName; set both fields to keep them consistent.
     */
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    /**
     * Returns -1 when no bid price was ever set.
     */
    public double getBidPrice() {
        return bidPrice;
    }

    /**
     * Replaces the -1 default with no range check; passing -1 back makes the price read as unset
     * again.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidRange() {
        return bidRange;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    /**
     * May return null, and unboxing the result straight into a double would throw
     * NullPointerException.
     */
    public Double getCachePrice() {
        return cachePrice;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    /**
     * configResultCode and configResultMessage have separate setters, and this class does not keep
     * them in step.
     */
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * Stored as given, with no check against startRequestTime.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    /**
     * Returns null until setIsCilckSame is called, so callers must check for null before unboxing.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Keeps the caller's list itself, not a copy; passing null clears the field.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public boolean isPredict() {
        return predict;
    }

    /**
     * Returns a String that callers must parse themselves, and null when nothing was filled.
     */
    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    /**
     * Boxed Double that may be null; check for null before using it as a number.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    /**
     * stgId, stgName and stgType are set one at a time, and nothing links them.
     */
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    /**
     * Named getvAdPosId with a lowercase v, matching the field; the value is returned as is.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public void setWtfRange(String wtfRange) {
        this.wtfRange = wtfRange;
    }

    public int getFillCount() {
        return fillCount;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    /**
     * Reads -1 unless the value was filled outside this class, since no setter exists here.
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    /**
     * The getter is named getMSessionId, with a capital M, while the field is mSessionId; it
     * returns the field as is.
     */
    public String getMSessionId() {
        return mSessionId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    /**
     * May return null, and unboxing it straight into a boolean would throw NullPointerException.
     */
    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public int getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    /**
     * Returns the stored object itself, so edits to it change what this bean holds. The field is
     * transient and marked for fastjson to skip in both directions, so neither Java serialization
     * nor fastjson carries it.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * Keeps the caller's object by reference; passing null clears it.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }
}
