package unnamed;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceInfo;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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
}
