package unnamed;

import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

// This file holds one part of the AdStatisticsReporter class: the request reporting
// path, which builds JSON payloads for ad requests and either logs or uploads them.
// Members used here but declared in other parts:
//   private AdStatisticsReporter()
//   private static AdStatisticsReporter getInstance()
//   private static boolean isInValueList(int code, String message)
//   private static void putExtraFields(JSONObject object, StatisticsAdBean bean)
//   private static void fillExtraFields(StatisticsAdBean bean, JSONObject object)
public class AdStatisticsReporter {
    public static String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * 上报广告请求结果
     */
    public static void reportRequest(StatisticsAdBean bean, int errorCode, String errorInfo) {
        long startTime = System.currentTimeMillis();
        if (null == bean) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270417L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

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
                    if (bean.getS2SRequestPriceTake() > 0) {
                        requestObj.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if(bean.getS2SRequestMaterialTake()> 0){
                        requestObj.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), bean.getS2SRequestMaterialTake());
                    }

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
            String specialPriority = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            if (!specialPriority.equals(bean.getPriority())) {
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
            if (bean.getCachePrice() != null) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }
            //put bid, wtf etc
            putBeanFields(requestObj,bean,false);
            putExtraFields(requestObj, bean);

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
}
