package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

// Builds ad event payloads as JSON and passes them on for reporting.
public class AdStatisticsReporter {
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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

}
