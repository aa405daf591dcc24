package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.DeviceUtils;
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
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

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
    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<>();
    private final Map<String, Object> commonParams = createCommonParams();

    static {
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
        ERROR_MESSAGES.put(200, "");
    }

    private AdStatisticsReporter() {}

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
        String s = JSON.toJSONString(bean, new BeanPropertyFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject object = new JSONObject(s);
            getInstance().upload(StringDecoder.decode(new byte[]{},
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
            e.printStackTrace();
        }
        putCommonInfo(object, bean);
        getInstance().upload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void reportConfigRequest(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            putBaseAdInfo(bean, object);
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
            putExtraInfo(object, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putCommonInfo(object, bean);
        getInstance().upload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void reportConfigRequestError(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            putBaseAdInfo(bean, object);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getConfigResultMessage());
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
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoStrategyType());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAutoStrategyVersion());
            putExtraInfo(object, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putCommonInfo(object, bean);
        getInstance().upload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
