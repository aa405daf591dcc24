package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.ImpressionExtra;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    // Lazily created singleton holder
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = bean.getAdImpressingTake();
            if (adImpressingTake > 0L) {
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adImpressingTake);
            }
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFetchLocalStgReason());
            }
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
            if (bean.getIsShowWithView() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getIsSameResource());
            }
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
            putEventData(object, bean);
            putBeanFields(object, bean, true);
            // A 200 code is reported as a different event than any other code
            if (code == 200) {
                getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        object);
            } else {
                getInstance().uploadStatistics(StringDecoder.decode(new byte[]{},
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
            if (bean.getIsCilckSame() != null) {
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(object, bean);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),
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
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270417L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
