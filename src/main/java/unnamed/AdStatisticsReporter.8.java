package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter   {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private final Map<String, Object> commonParams = collectDeviceInfo();
    public static String logTag = StringDecoder.decode(
            new byte[]{}, new byte[]{});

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

    public static void reportJson(String eventName, JSONObject json) {
        long start = System.currentTimeMillis();
        getInstance().report(eventName, json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270418L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private JSONObject buildEventJson(String eventName, JSONObject json) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject(commonParams);
        String networkName = NetworkTypeHelper.getNetworkName(AdCoreContext.getContext());
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        WxUserLoginResult wxLoginResult = ServiceLocator.get(IUserService.class).getWxUserInfo();
        String city = wxLoginResult != null ? wxLoginResult.getCurrentCity() : null;
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.fillSensorsFields(json,eventJson);
        boolean isWifiConnected = networkName.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isWifiConnected);
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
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
}
