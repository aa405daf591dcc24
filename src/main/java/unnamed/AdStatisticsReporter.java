/*
 * Builds JSON payloads for ad lifecycle events from a StatisticsAdBean or a source-info bean and
 * passes them to the statistics pipeline. These events cover config and position requests,
 * per-source requests, impressions, clicks, rewards, closes and errors. Many bean reporters follow
 * one path: fillExtraFields (which starts with fillBaseFields) writes shared fields, the method
 * adds its own, putEventData merges the bean's free-form event data, and the singleton's
 * reportAndUpload wraps the result. reportAndUpload, like report, passes the payload through
 * buildEventJson, adding the shared device parameters, before StatisticsController sends it;
 * report skips the third-party upload that reportAndUpload adds for two event names. The device
 * map is gathered once, when the singleton is first built, so AdCoreContext must already hold a
 * context on the first report. Each method also times itself and prints only when the elapsed time
 * passes a fixed limit.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceInfo;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.ImpressionExtra;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.DeviceUtils;
import com.telmeno.core.sensorsdata.JsonMerger;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.sensorsdata.SensorsDeviceHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad statistics reporter.
 * Used to centrally manage all ad statistics events.
 */
public class AdStatisticsReporter {

    /** Lazily created singleton holder. */
    private static class Holder {
        /**
         * Created when Holder is first touched; the JVM initializes a class only once, so
         * concurrent first calls still share one instance and therefore one device-parameter map.
         */
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        /**
         * Returns the single instance; the first call anywhere triggers construction, which runs
         * collectDeviceInfo through the commonParams field initializer.
         */
        static AdStatisticsReporter instance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdStatisticsReporter reporter = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return reporter;
        }
    }
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tag for the debug output that prints formatted request payloads in reportRequest and built
     * events in buildEventJson; public and non-final, so outside code can reassign it before
     * reports run.
     */
    public static String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Maps a result code to the message text that isInValueList accepts for it. An entry may hold
     * several messages joined by a separator, and an empty entry accepts any message. It is filled
     * once in the static block and only read afterwards.
     */
    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<>();
    /**
     * Device and app parameters gathered once by collectDeviceInfo while the singleton is
     * constructed; buildEventJson copies them into every event, so they reflect the state at first
     * use, not at each report.
     */
    private final Map<String, Object> commonParams = collectDeviceInfo();

    static {
        // Only codes registered here can pass the reportRequest filter; for any other code
        // isInValueList returns false, whatever the message.
        ERROR_MESSAGES.put(310001,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ERROR_MESSAGES.put(40021,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ERROR_MESSAGES.put(40006,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ERROR_MESSAGES.put(40004,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ERROR_MESSAGES.put(40003,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ERROR_MESSAGES.put(20001,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ERROR_MESSAGES.put(6000,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ERROR_MESSAGES.put(5004,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 gets an empty entry, so isInValueList accepts any message text for it,
        // including null.
        ERROR_MESSAGES.put(200, "");
    }

    /**
     * Private so that Holder.INSTANCE stays the only instance and the device map is collected
     * once.
     */
    private AdStatisticsReporter() {}

    /**
     * Private accessor the static reporters use to reach report or reportAndUpload on the single
     * instance; the first call here also builds the device map.
     */
    private static AdStatisticsReporter getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatisticsReporter reporter = Holder.instance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return reporter;
    }

    /**
     * Public wrapper that returns DeviceUtils.getDeviceId() unchanged; nothing here caches the
     * value.
     */
    public static String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = DeviceUtils.getDeviceId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return s;
    }

    /** Serializes the bean with a class-based filter and uploads it as one event. */
    public static void uploadBean(BaseStatisticsBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        // fastjson serializes the bean through a BeanPropertyFilter keyed on the runtime class,
        // and the text is then parsed back into an org.json object because reportAndUpload takes
        // that type.
        String s = JSON.toJSONString(bean, new BeanPropertyFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            // If parsing fails, the exception is only printed and no event is sent. Unlike the
            // StatisticsAdBean reporters, no event data is merged, so the payload is exactly the
            // filtered bean plus the common parameters.
            JSONObject object = new JSONObject(s);
            getInstance().reportAndUpload(StringDecoder.decode(new byte[]{},
                    new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /** Reports nothing; only the timing check runs. */
    public static void skipReport(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Sends a position-request event with four identifiers: position id, session id, the current
     * config id and the product id. It skips fillBaseFields, so only these ids, the bean's event
     * data and the common device parameters reach the payload.
     */
    public static void reportAdPositionRequest(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdPosId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    AdConfigManager.getInstance().getConfigId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdCoreContext.getInstance().getProductId());
        } catch (JSONException e) {
            // A failed put is only printed; the partly filled object still goes on to putEventData
            // and is sent, because both calls sit after the catch.
            e.printStackTrace();
        }
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reports a strategy config request on top of fillBaseFields: strategy type, id and name,
     * crowd, module, config result code and message, request start, finish and duration, session
     * id and the limit fields. A JSONException partway through still sends whatever was put before
     * it.
     */
    public static void reportConfigRequest(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            // fillBaseFields catches its own JSONException, so the base position fields are
            // written even when a later put in this try fails.
            fillBaseFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgType());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getCrowdId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdModule());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSessionId());
            putLimitFields(object, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Config-failure counterpart of reportConfigRequest. It adds the ad error and the
     * auto-strategy type and version, leaves out strategy type, crowd and module fields, and
     * writes the result message twice.
     */
    public static void reportConfigRequestError(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            fillBaseFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultMessage());
            // Same message value as the line above, put again under the next fixed key.
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdError());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSessionId());
            // Auto-strategy type and version are written as returned, even when null or empty,
            // unlike putBeanFields, which skips an empty version.
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoStrategyType());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoStrategyVersion());
            putLimitFields(object, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reports the summary of one strategy run. commitTime, showTime and clickTime come from the
     * caller and are written as given. Here the merge and upload sit inside the try, so any
     * JSONException drops the whole event rather than sending part of it.
     */
    public static void reportStatistics(StatisticsAdBean stgBean, long commitTime, long showTime, long clickTime) {
        long time0 = System.currentTimeMillis();

        JSONObject dataPost = new JSONObject();
        try {

            // Base position fields come first; fillStatistics adds source, strategy and price
            // fields directly instead of through fillExtraFields.
            AdStatisticsReporter.fillBaseFields(stgBean, dataPost);

            // Passing true adds the auto-config wtf count, which reportRequest leaves out by
            // passing false.
            AdStatisticsReporter.putBeanFields(dataPost, stgBean, true);

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSourceId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPlacementId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgName());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCrowdId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModule());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModuleName());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgType());

            // fillCount decides whether the bean's prices are reported. For example, fillCount 0
            // writes 0 for both price keys even if the bean still holds an earlier eCPM. fillCount
            // 2 writes getAdEcpm() and getAdEcpmReveal() as they are.
            int fillCount = stgBean.getFillCount();
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // Nothing was filled: report both prices as 0
            if (fillCount == 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdEcpm());
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdEcpmReveal());
            }

            // Unit request count and type, priority, weight and best-waiting time are written
            // unconditionally, including the -1 best-waiting value that fillExtraFields would
            // leave out.
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestNum());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestType());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPriority());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getWeight());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStratifyBestWaiting());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commitTime);
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTime);

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSessionId());
            // Local-strategy flag always goes in; the reason for fetching the local strategy is
            // added only when non-empty.
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.isUseLocalStg());
            if (!TextUtils.isEmpty(stgBean.getFetchLocalStgReason())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFetchLocalStgReason());
            }

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePlacementId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCacheSourceId());
            // -1 marks an unknown cached-placement eCPM, so the key is left out rather than sent
            // as -1; the current-placement eCPM below follows the same rule.
            if (stgBean.getCachePlacementEcpm() != -1) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePlacementEcpm());
            }
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePlacementPriority());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCurrentPlacementId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCurrentSourceId());
            if (stgBean.getCurrentPlacementEcpm() != -1) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCurrentPlacementEcpm());
            }
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCurrentPlacementPriority());
            // Cache wait time is sent only when positive; a zero or negative take is omitted.
            if (stgBean.getCacheTake() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCacheTake());
            }
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitType());
            // These three limit checks match putLimitFields, which runs again near the end with
            // the same bean and the same conditions.
            if (!TextUtils.isEmpty(stgBean.getLimitStg())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitStg());
            }
            if (stgBean.getLimitAdId() != null && stgBean.getLimitAdId().size() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitAdId());
            }

            if (stgBean.getLimitPlatform() != null && stgBean.getLimitPlatform().size() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitPlatform());
            }

            // Secondary session id and the predict values are optional strings and go in only when
            // non-empty; preload type and the predict flag are always written.
            if(!TextUtils.isEmpty(stgBean.getMSessionId())){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getMSessionId());
            }

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPreloadType());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.isPredict());

            if (!TextUtils.isEmpty(stgBean.getPredictEcpm())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPredictEcpm());
            }

            if (!TextUtils.isEmpty(stgBean.getPredictId())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPredictId());
            }

            // hasAutoConfig and cachePrice are boxed values and are written only when non-null.
            if(stgBean.getHasAutoConfig()!=null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getHasAutoConfig());
            }

            if(stgBean.getCachePrice() != null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePrice());
            }

            // The configured wtf fill count is written unconditionally, next to the auto-config
            // wtf count that putBeanFields added earlier.
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getConfigWtfFillCount());


            // Repeats the hasAutoConfig put from above; with an unchanged bean, the second put
            // writes the same value again.
            if(stgBean.getHasAutoConfig()!=null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getHasAutoConfig());
            }

            // Runs after all fixed fields; putEventData then merges the bean's free-form event
            // data as the last step before upload.
            putLimitFields(dataPost, stgBean);

            putEventData(dataPost, stgBean);

            getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), dataPost);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the bean's limit strategy and limit id/platform lists only when present. An empty
     * string, or a null or empty list, leaves its key out. applyLimitConfig is the setter in this
     * class for these values.
     */
    private static void putLimitFields(JSONObject dataPost, StatisticsAdBean stgBean) throws JSONException {
        long time0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(stgBean.getLimitStg())) {
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitStg());
        }
        if (stgBean.getLimitAdId() != null && stgBean.getLimitAdId().size() > 0) {
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitAdId());
        }
        if (stgBean.getLimitPlatform() != null && stgBean.getLimitPlatform().size() > 0) {
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitPlatform());
        }
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Decides whether a request result passes the filter in reportRequest. A code absent from
     * ERROR_MESSAGES gives false. An entry containing the separator is split, and the value must
     * equal one part. For example, an entry of messages A and B joined by the separator accepts A
     * or B but not C. An entry without the separator must equal the value exactly, so a null value
     * never matches a non-empty entry.
     */
    private static boolean isInValueList(int code, String value) {
        long time0 = System.currentTimeMillis();
        if (ERROR_MESSAGES.containsKey(code)) {
            String errorMessageLog = ERROR_MESSAGES.get(code);
            // An empty entry matches any value
            if (TextUtils.isEmpty(errorMessageLog)) {
                long time1 = System.currentTimeMillis();
                Long diffTime = time1-time0;
                if(diffTime > 1698116270417L){
                    System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (errorMessageLog != null) {
                if (errorMessageLog.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // split takes a regular expression, so the separator text is read as a
                    // pattern.
                    String[] erroMessages = errorMessageLog.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String errorMsg : erroMessages) {
                        if (errorMsg.equals(value)) {
                            long time1 = System.currentTimeMillis();
                            Long diffTime = time1 - time0;
                            if (diffTime > 1698116270417L) {
                                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    long time1 = System.currentTimeMillis();
                    Long diffTime = time1 - time0;
                    if (diffTime > 1698116270417L) {
                        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return errorMessageLog.equals(value);
                }
            }
        }
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Merges the bean's extra event JSON into the payload through JsonMerger; a null event object
     * leaves the payload as it is. The StatisticsAdBean reporters call it after writing their own
     * fields.
     */
    private static void putEventData(JSONObject dataPost, StatisticsAdBean stgBean) {
        long time0 = System.currentTimeMillis();
        if (stgBean.getEventDataJsonObject() != null) {
            JsonMerger.merge(stgBean.getEventDataJsonObject(), dataPost);
        }
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Runs on the executor thread for reportAsync; viewType becomes reportRequest's errorCode and
     * customData its errorInfo, so the strategy filter sees them under those roles.
     */
    private static void doReport(StatisticsAdBean adBean, int viewType, String customData) {
        long time0 = System.currentTimeMillis();
        reportRequest(adBean, viewType, customData);
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270418L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queues the request report on TaskExecutor2 and returns at once. The bean is read later on
     * another thread, so changes made to it after this call can show up in the payload.
     */
    public static void reportAsync(final StatisticsAdBean adBean, final int viewType, final String customData) {
        long time0 = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doReport(adBean, viewType, customData));
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告请求结果
     */
    public static void reportRequest(StatisticsAdBean bean, int errorCode, String errorInfo) {
        long startTime = System.currentTimeMillis();
        // A null bean sends and logs nothing.
        if (null == bean) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // When source-request upload is off for the bean, the payload is only built and
        // debug-logged under logTag, and only once AdCoreContext is initialized. Nothing is
        // uploaded, and the method returns here.
        if(!bean.isSourceRequestUpload()){
            if(AdCoreContext.isInitialized()){
                try {
                    JSONObject requestObj = new JSONObject();
                    fillExtraFields(bean, requestObj);
                    requestObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), errorCode);
                    requestObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), errorInfo);
                    requestObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), bean.getStartRequestTime());
                    requestObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), bean.getFinishRequestTime());
                    requestObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), bean.getAdRequestTake());
                    // S2S price and material request times go in only when positive; 0 means they
                    // are left out.
                    if (bean.getS2SRequestPriceTake() > 0) {
                        requestObj.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if(bean.getS2SRequestMaterialTake()> 0){
                        requestObj.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), bean.getS2SRequestMaterialTake());
                    }

                    // Wraps requestObj under one key next to a fixed label entry; the formatted
                    // text goes to LogUtil.debug and is not sent.
                    JSONObject messageObj = new JSONObject();
                    messageObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    messageObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), requestObj);
                    LogUtil.debug(logTag, JsonUtils.formatJson(messageObj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // for these strategy types, only requests passing the value filter are uploaded
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{},
                new byte[]{})) || bean.getStgType().equals(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            // getStgType() is dereferenced directly above, so it must be non-null once upload is
            // enabled. When the priority equals this special value, the filter is skipped and the
            // request is uploaded after an info log. Any other priority must pass isInValueList.
            String specialPriority = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            if (!specialPriority.equals(bean.getPriority())) {
                // For example, errorCode 200 always passes because its entry is empty. A code
                // missing from ERROR_MESSAGES fails, so the request is only logged and nothing is
                // sent.
                boolean inValueList = isInValueList(errorCode, errorInfo);
                if(!inValueList) {
                    if(AdCoreContext.isInitialized()) {
                        try {
                            JSONObject requestObj = new JSONObject();
                            fillExtraFields(bean, requestObj);
                            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo);
                            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }

                            JSONObject messageObj = new JSONObject();
                            messageObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            messageObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestObj);
                            LogUtil.debug(logTag, JsonUtils.formatJson(messageObj.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270417L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            } else {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached when upload is enabled and one of three holds: the strategy type is not one of
        // the two filtered ones, the priority is the special one, or the code and message passed
        // isInValueList.
        JSONObject requestObj = new JSONObject();
        try {
            fillExtraFields(bean, requestObj);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if(bean.getS2SRequestMaterialTake()> 0){
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }
            // Cache price and bid type are added only on this uploading path, not in the two
            // log-only payloads above; each needs a non-null or non-empty value.
            if (bean.getCachePrice() != null) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }
            //put bid, wtf etc
            putBeanFields(requestObj,bean,false);
            putEventData(requestObj, bean);

            // Only this path uploads; the two early returns above build the same core fields but
            // just log them.
            getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), requestObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Adds bid and auto-strategy fields for reportStatistics and reportImpression, which pass true
     * for put_wtf_count, and for reportRequest, which passes false. bidPrice is written only when
     * 0 or more, so a negative price stays out. wtfRange and wtfLevel are written together, and
     * only when the range is non-empty. bidLevel and the auto-strategy type are always written.
     */
    private static void putBeanFields(JSONObject jsonObject,StatisticsAdBean bean, boolean put_wtf_count) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getBidRange());
        }
        if (bean.getBidPrice() >= 0.0) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getBidPrice());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getWtfRange());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                     new byte[]{}), bean.getBidSourceId());
        }
        // The auto-strategy version goes in only when non-empty, while the type at the end is
        // written even when empty.
        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoStrategyVersion());
        }
        if(put_wtf_count) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoConfigWtfCount());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), bean.getAutoStrategyType());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Simpler request report with no strategy filter. The result is written as its decimal string,
     * so 3 becomes "3", while reportRequestTimesWithCode writes the int itself.
     */
    public static void reportRequest(StatisticsAdBean statisticsAdBean, int result) {
        long time1 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            // A null bean is only warned about; nothing is sent.
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - time1;
            // prints the elapsed time when the call took unusually long
            if (usedTime > 1698116270417L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Logs the placement id before building the payload, for every non-null bean.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsAdBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            fillExtraFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(result));
            putEventData(jsonObject, statisticsAdBean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long usedTime = System.currentTimeMillis() - time1;
        if (usedTime > 1698116270417L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same request timing payload as reportRequest(bean, result), but with no result field at all.
     */
    public static void reportRequestTimes(StatisticsAdBean statisticsAdBean) {
        long time1 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long usedTime = System.currentTimeMillis() - time1;
            if (usedTime > 1698116270417L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillExtraFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            putEventData(jsonObject, statisticsAdBean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long usedTime = System.currentTimeMillis() - time1;
        if (usedTime > 1698116270417L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same as reportRequestTimes plus the result, stored as an int rather than the string form
     * used by reportRequest(bean, result).
     */
    public static void reportRequestTimesWithCode(StatisticsAdBean statisticsAdBean, int result) {
        long time1 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long usedTime = System.currentTimeMillis() - time1;
            if (usedTime > 1698116270417L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillExtraFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            putEventData(jsonObject, statisticsAdBean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long usedTime = System.currentTimeMillis() - time1;
        if (usedTime > 1698116270417L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Impression report for ad-pool shows. The caller's priority, scene tag and pool position are
     * written after fillExtraFields; the last two go in only when non-empty.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, String adpoolAdpos, int priority, String sceneTag) {
        long time1 = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long usedTime = System.currentTimeMillis() - time1;
            if (usedTime > 1698116270417L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillExtraFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
            if (!TextUtils.isEmpty(sceneTag)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneTag);
            }
            if (!TextUtils.isEmpty(adpoolAdpos)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adpoolAdpos);
            }
            // The cache-pool snapshot string taken when the ad was shown is included only when
            // non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            // -1.0 marks an unknown pool cache eCPM, so the key is left out rather than sent as
            // -1.0.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            // Today's and total impression counts are written as the bean holds them.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());

            putEventData(jsonObject, statisticsAdBean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long usedTime = System.currentTimeMillis() - time1;
        if (usedTime > 1698116270417L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main impression report. code and msg are always written. Optional values go in only when
     * set: non-empty strings, non-null objects, a positive impressing take, or an eCPM other than
     * -1.0. Device status, device detail and runtime info are sampled at call time. Unlike most
     * reporters, it merges event data before putBeanFields, which therefore writes its bid keys
     * last.
     */
    public static void reportImpression(StatisticsAdBean bean, ImpressionExtra extra,
            int code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCachePoolStrWhenAdShow());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // The impression take is always written, unlike the impressing take below, which needs
            // to be positive.
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = bean.getAdImpressingTake();
            // Only a positive take is sent; 0 stays out.
            if (adImpressingTake > 0L) {
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adImpressingTake);
            }
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFetchLocalStgReason());
            }
            // extra is optional; its tag must be non-empty and its payload non-null to be written.
            if (extra != null) {
                if (!TextUtils.isEmpty(extra.getTag())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.getTag());
                }
                if (extra.getExtra() != null) {
                    object.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), extra.getExtra());
                }
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            // The show-with-view and same-resource flags are boxed and written only when non-null.
            if (bean.getIsShowWithView() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsSameResource());
            }
            // Status and detail are read from the application at report time, not taken from the
            // cached device map.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceInfo.getStatus(AdCoreContext.getApplication()));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DeviceInfo.getDetail(AdCoreContext.getApplication()));
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), RuntimeInfo.get());
            if (bean.getCachePrice() != null) {
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bean.getCachePrice());
            }
            // Event data merges before putBeanFields here, the reverse of most reporters' order.
            putEventData(object, bean);
            putBeanFields(object, bean, true);
            // A 200 code is reported as a different event than any other code
            if (code == 200) {
                getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        object);
            } else {
                getInstance().reportAndUpload(StringDecoder.decode(new byte[]{},
                        new byte[]{}), object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Click report with request count and type, timing, click take and install flag. It differs
     * from reportUnitClick only by the event name and the optional isCilckSame field.
     */
    public static void reportClick(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdClickTake());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.isInstall());
            // Boxed flag, written only when non-null; reportAdClose reports the same value.
            if (bean.getIsCilckSame() != null) {
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(object, bean);
            getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Unit-level click report carrying the same fields as reportClick except isCilckSame.
     */
    public static void reportUnitClick(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdClickTake());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.isInstall());
            putEventData(object, bean);
            getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * reportBasicEvent, reportCommonEvent, reportDefaultEvent and reportAd send the same
     * fillExtraFields payload plus event data; only the event name differs. No try block is needed
     * because fillExtraFields handles its own JSONException.
     */
    public static void reportBasicEvent(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        fillExtraFields(bean, object);
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same payload as reportBasicEvent under its own event name.
     */
    public static void reportCommonEvent(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        fillExtraFields(bean, object);
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same payload as reportBasicEvent under its own event name.
     */
    public static void reportDefaultEvent(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        fillExtraFields(bean, object);
        putEventData(object, bean);
        getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same payload as reportBasicEvent under its own event name.
     */
    public static void reportAd(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270417L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        fillExtraFields(bean, object);
        putEventData(object, bean);
        AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270417L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show report with request count and type, timing and the optional show-with-view flag. The
     * duration written is getAdRewardTake(), the same getter reportAdReward and reportAdError use.
     */
    public static void reportAdShowed(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270417L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();

        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            if(bean.getIsShowWithView() != null){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            putEventData(object, bean);

            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270417L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error report with the ErrorInfo code and message plus timing. errorInfo must be non-null
     * whenever bean is, since its code and message are read without a check.
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270417L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            // Duration comes from getAdRewardTake(), as in reportAdShowed and reportAdReward.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(object, bean);

            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270417L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-close report with request count and type, timing and the reward-close take.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270418L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(object, bean);

            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270418L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward report with request count and type, timing and the reward take.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270418L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(object, bean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270418L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close report with request count and type, timing and close take; adds isCilckSame when set,
     * as reportClick does.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270418L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            fillExtraFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());
            if(bean.getIsCilckSame() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(object, bean);
            AdStatisticsReporter.getInstance().reportAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270418L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position-level fields that bean-based payloads start with. These include config
     * report value, core report info, load mode, optional request ids and the user's current IP
     * and city. Its own catch means a failing put leaves the later fields out but lets the caller
     * carry on.
     */
    private static void fillBaseFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // Without a virtual position id, the real id and name fill the virtual slots. For
            // example, an empty vAdPosId with adPosId X sends X for both the real and the virtual
            // id.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigReportValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getReportInfo());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            // Request ids from the ad network and the placement are optional and go in only when
            // non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }

            // IP and city come from the user service only when it is registered and has login
            // info; otherwise both keys are absent.
            IUserService iUserService = ServiceLocator.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult userInfo = iUserService.getWxUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            // The target worker hash code is always written, as the last base field.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if(duration > 1698116270418L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extends fillBaseFields with source, mediation, strategy, creative, price, session and
     * predict fields, and many reporters call this instead of fillBaseFields. Optional strings go
     * in only when non-empty and optional objects only when non-null.
     */
    private static void fillExtraFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        fillBaseFields(statisticsAdBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            // -1 marks no best-waiting time; any other value, including 0, is written.
            if (stratifyBestWaiting != -1L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdDesc());
            }
            // The promotion eCPM is boxed and written only when non-null, while the eCPM and
            // reveal eCPM below are always written.
            if(statisticsAdBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceSessionId());
            }
            // The SDK version code depends on the name: with an empty name, neither value is
            // written.
            if(!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }
            // Fill type is written only together with a non-empty fill position.
            if(!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }

            // The reveal price factor is written only when reveal is switched on in
            // AdConfigManager and a factor is configured; the open-share flag is written either
            // way.
            boolean openAdReveal = AdConfigManager.isOpenAdReveal();

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            if(openAdReveal){
                Double adRevealWinPriceFactor = AdConfigManager.getAdRevealWinPriceFactor();
                if(adRevealWinPriceFactor != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRevealWinPriceFactor.doubleValue());
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if(duration > 1698116270418L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Copies limit settings from the position config onto the bean for putLimitFields to report
     * later. limitType becomes 7 when the config has a limit strategy and 0 otherwise. Limit id
     * and platform lists are copied only when non-empty, so an empty or null config list leaves
     * the bean's current list unchanged. config must be non-null.
     */
    public static void applyLimitConfig(StatisticsAdBean bean, PositionConfigBean config) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLimitStg());
            bean.setLimitStg(config.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebug()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + JSON.toJSONString(config.getLimitAdId()));
            }
            bean.setLimitAdId(config.getLimitAdId());
        }
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + JSON.toJSONString(config.getLimitPlatform()));
            }
            bean.setLimitPlatform(config.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for callers with a ready payload; it goes through report, so no third-party
     * upload happens.
     */
    public static void reportJson(String eventName, JSONObject json) {
        long start = System.currentTimeMillis();
        getInstance().report(eventName, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final event. It starts from a fresh object holding commonParams, then adds the
     * network name, the user's current city (null without login info) and a java.sql.Timestamp
     * text of the current time. SensorsDataHelper.fillSensorsFields then receives the caller's
     * json and this event; it is the only step here that takes the caller's fields. A boolean set
     * when the network name equals a fixed name, the network name again and a true flag follow.
     */
    private JSONObject buildEventJson(String eventName, JSONObject json) throws JSONException {
        long start = System.currentTimeMillis();
        // Copying into a new object keeps the shared unmodifiable map untouched while each event
        // adds its own keys.
        JSONObject eventJson = new JSONObject(commonParams);
        String networkName = NetworkTypeHelper.getNetworkName(AdCoreContext.getContext());
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        WxUserLoginResult wxLoginResult = ServiceLocator.get(IUserService.class).getWxUserInfo();
        String city = wxLoginResult != null ? wxLoginResult.getCurrentCity() : null;
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // Timestamp.toString gives the local-time text with fractional seconds, taken when the
        // event is built rather than when the ad action happened.
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.fillSensorsFields(json,eventJson);
        boolean isWifiConnected = networkName.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isWifiConnected);
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug builds the event is logged under its name. Names with the fixed prefix log the
        // caller's raw json; all others log the built event.
        if (AdCoreContext.isDebug()) {
            JSONObject reportJson = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                reportJson.put(eventName, json);
            } else {
                reportJson.put(eventName, eventJson);
            }
            LogUtil.debug(logTag, JsonUtils.formatJson(reportJson.toString()));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return eventJson;
    }

    /**
     * Reports three ids from the event bean through report, without third-party upload; a failed
     * put is printed and the partial object is still sent.
     */
    public static void reportAdBean(AdStatisticsEventBean bean) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSource());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdUnitId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(
                new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the source fields from putBeanFields plus request number and result code, then sends
     * through report.
     */
    public static void reportAdBeanWithExtras(AdStatisticsEventBean bean) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putBeanFields(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getRequestNumber());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getResultCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Detailed source event: putBeanFields output plus name, strategy, type and priority, then
     * duration when above 0, custom key, SDK version, error code and retry count. For example,
     * errorCode -3 sends a fixed string instead of the number, while errorCode 0 sends 0.
     * retryCount 0 sends -1, and retryCount 2 sends 2.
     */
    public static void reportAdBeanDetailed(AdStatisticsEventBean bean) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putBeanFields(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getEventName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getStrategy());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getAdType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getPriority());
            //时长类型数据，只有大于零才上报
            long duration = bean.getDurationMillis();
            if (duration > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        duration);
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getCustomKey());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getSdkVersion());

            int errorCode = bean.getErrorCode();
            // 负值时上报一个字符串代替
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    errorCode >= 0 ? Integer.valueOf(errorCode) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            int retryCount = bean.getRetryCount();
            //未使用-1
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    retryCount > 0 ? retryCount : -1);
            // Debug output only; it prints the values sent above and does not change the payload.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + duration+
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            bean.getCustomKey() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            bean.getSdkVersion() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            errorCode +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            retryCount +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(
                new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one key/value pair under a fixed event name through report; null values are put as
     * given.
     */
    public static void reportKeyValue(String key, String value) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    key);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(
                new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the source, position, priority, weight, eCPM, load and show time and session fields
     * of an AdSourceInfo. AdStatisticsEventBean is passed here, so it is assignable to
     * AdSourceInfo.
     */
    private static void putBeanFields(AdSourceInfo bean, JSONObject jsonObject) throws JSONException {
        //当前时间戳
        long startTime = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceType());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionName());

        // Without a real source id the plain ids are reported in its place
        if (TextUtils.isEmpty(bean.getRealSourceId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
        } else {
            // When a real source id is set, the real position id is used with it, even if that id
            // is empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRealSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRealPositionId());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpm());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadTime());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowTime());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());

        //结束时间戳
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }





    /**
     * Builds the full event and sends it through StatisticsController only. A JSONException from
     * buildEventJson is swallowed, so the event is dropped without any log.
     */
    public void report(String tag, JSONObject extJson){
        //当前时间戳
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(tag, extJson);
            StatisticsController.getInstance(AdCoreContext.getContext())
                    .sendEvent(tag, eventJson);
        } catch (JSONException e) {
        }

        //结束时间戳
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same as report, then forwards the built event to ThirdPartyStatistics when tag equals one of
     * two fixed event names; other names go to StatisticsController only.
     */
    public void reportAndUpload(String tag, JSONObject extJson){
        //当前时间戳
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(tag, extJson);
            StatisticsController.getInstance(AdCoreContext.getContext())
                    .sendEvent(tag, eventJson);
            if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance()
                        .execUpload(AdCoreContext.getContext(), tag, eventJson);
            }

        } catch (JSONException e) {
        }

        //结束时间戳
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }



    /**
     * Sends an event code and message under one fixed name via reportJson. If either put fails,
     * nothing is sent, because reportJson is inside the try.
     */
    public static void reportEvent(int event, String msg) {
        //当前时间戳
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
        }

        //结束时间戳
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Gathers the device and app parameters once, when the singleton is constructed, and returns
     * them unmodifiable so every event shares one map. Most values are put twice under consecutive
     * keys. A null OS release or an empty model falls back to fixed strings, a failed package
     * lookup just omits the version keys, and the Android id is added only when non-empty.
     */
    private Map<String, Object> collectDeviceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> hashMap = new HashMap();
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE == null ? StringFog.decode(new byte[0], new byte[0]) : Build.VERSION.RELEASE);
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE == null ? StringFog.decode(new byte[0], new byte[0]) : Build.VERSION.RELEASE);
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), SensorsDeviceHelper.getDeviceInfo());
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), SensorsDeviceHelper.getDeviceInfo());
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), Build.BRAND);
        if (TextUtils.isEmpty(Build.MODEL)) {
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        } else {
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Build.MODEL.trim());
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Build.MODEL.trim());
        }
        try {
            // Any failure in the package lookup is ignored, leaving the version name and code keys
            // out of every event.
            PackageInfo packageInfo = AdCoreContext.getContext().getPackageManager().getPackageInfo(AdCoreContext.getContext().getPackageName(), 0);
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), packageInfo.versionName);
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(packageInfo.versionCode));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), packageInfo.versionName);
        } catch (Exception unused) {
        }
        // Starts from the DisplayMetrics size; on API 17 and up, getRealSize replaces it with the
        // display's real size.
        DisplayMetrics displayMetrics = AdCoreContext.getContext().getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AdCoreContext.getContext().getSystemService(StringFog.decode(new byte[0], new byte[0]))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                i = point.x;
                i2 = point.y;
            }
            // Width and height are computed by SensorsDeviceHelper from the rotation and the
            // measured size, and each is stored under two keys.
            hashMap.put(StringFog.decode(new byte[]{9, 66, 91, 67, 84, 83, 91, 106, 65, 93, 87, 89, 89}, new byte[0]), SensorsDeviceHelper.getScreenWidth(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{9, 66, 91, 67, 84, 83, 91, 106, 94, 81, 90, 74, 89, 76}, new byte[0]), SensorsDeviceHelper.getScreenHeight(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 68, 68, 85, 76, 89}, new byte[0]), SensorsDeviceHelper.getScreenWidth(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 91, 72, 88, 95, 89, 69}, new byte[0]), SensorsDeviceHelper.getScreenHeight(rotation, i, i2));
        } catch (Exception unused2) {
            // If getting the window service or display fails, the measured size is stored
            // unrotated.
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(i));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(i2));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(i));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(i2));
        }
        String androidId = DeviceInfoHelper.getAndroidId(AdCoreContext.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), androidId);
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), androidId);
        }
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), AdCoreContext.getAppParam());
        // A fixed integer written into every event.
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), 23611);
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        // Unmodifiable, so events can only copy it, as buildEventJson does.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(hashMap);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270418L) {
            System.out.println(currentTimeMillis2 + StringFog.decode(new byte[0], new byte[0]));
        }
        return unmodifiableMap;
    }

    /**
     * Reports an ad event with a label chosen by z, i as a string, source, placement and eCPM. The
     * session key prefers reqSessionId, then sessionId, then an empty string, so the key is always
     * present.
     */
    public static void reportAdEvent(StatisticsAdBean statisticsAdBean, boolean z, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116270418L) {
                System.out.println(currentTimeMillis2 + StringFog.decode(new byte[0], new byte[0]));
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), z ? StringFog.decode(new byte[0], new byte[0]) : StringFog.decode(new byte[0], new byte[0]));
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), String.valueOf(i));
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), statisticsAdBean.getSourceId());
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), statisticsAdBean.getPlacementId());
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), statisticsAdBean.getAdEcpm());
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                jSONObject.put(StringFog.decode(new byte[0], new byte[0]), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                jSONObject.put(StringFog.decode(new byte[0], new byte[0]), statisticsAdBean.getSessionId());
            } else {
                jSONObject.put(StringFog.decode(new byte[0], new byte[0]), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data is merged even when a put above failed, and the partial payload is still
        // uploaded.
        putEventData(jSONObject, statisticsAdBean);
        getInstance().reportAndUpload(StringFog.decode(new byte[0], new byte[0]), jSONObject);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270418L) {
            System.out.println(currentTimeMillis3 + StringFog.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Sends four caller strings under fixed keys through report, so there is no third-party
     * upload; a failed put still sends the partial object.
     */
    public static void reportCustomEvent(String str, String str2, String str3, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), str);
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), str2);
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), str3);
            jSONObject.put(StringFog.decode(new byte[0], new byte[0]), str4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringFog.decode(new byte[0], new byte[0]), jSONObject);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270418L) {
            System.out.println(currentTimeMillis2 + StringFog.decode(new byte[0], new byte[0]));
        }
    }
}
