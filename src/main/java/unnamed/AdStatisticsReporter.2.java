package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.JsonMerger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<>();

    // Lazily created single instance
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    public static void reportStatistics(StatisticsAdBean stgBean, long commitTime, long showTime, long clickTime) {
        long time0 = System.currentTimeMillis();

        JSONObject dataPost = new JSONObject();
        try {

            AdStatisticsReporter.fillBaseFields(stgBean, dataPost);

            AdStatisticsReporter.putBeanFields(dataPost, stgBean, true);

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSourceId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPlacementId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgName());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCrowdId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModule());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModuleName());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgType());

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

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestNum());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestType());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPriority());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getWeight());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStratifyBestWaiting());

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commitTime);
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTime);

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSessionId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.isUseLocalStg());
            if (!TextUtils.isEmpty(stgBean.getFetchLocalStgReason())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFetchLocalStgReason());
            }

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePlacementId());
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCacheSourceId());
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
            if (stgBean.getCacheTake() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCacheTake());
            }
            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitType());
            if (!TextUtils.isEmpty(stgBean.getLimitStg())) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitStg());
            }
            if (stgBean.getLimitAdId() != null && stgBean.getLimitAdId().size() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitAdId());
            }

            if (stgBean.getLimitPlatform() != null && stgBean.getLimitPlatform().size() > 0) {
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getLimitPlatform());
            }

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

            if(stgBean.getHasAutoConfig()!=null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getHasAutoConfig());
            }

            if(stgBean.getCachePrice() != null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCachePrice());
            }

            dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getConfigWtfFillCount());


            if(stgBean.getHasAutoConfig()!=null){
                dataPost.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getHasAutoConfig());
            }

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



    private static void doReport(StatisticsAdBean adBean, int viewType, String customData) {
        long time0 = System.currentTimeMillis();
        reportRequest(adBean, viewType, customData);
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270418L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAsync(final StatisticsAdBean adBean, final int viewType, final String customData) {
        long time0 = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doReport(adBean, viewType, customData));
        long time1 = System.currentTimeMillis();
        Long diffTime = time1-time0;
        if(diffTime > 1698116270417L){
            System.out.println(diffTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
