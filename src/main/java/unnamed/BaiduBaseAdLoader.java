/*
 * Base loader for Baidu ads that turns the SDK's eCPM string into a stored price, builds Baidu
 * request parameters from bid records, reports show failures, and copies advertiser details into
 * the statistics bean. parseEcpm sets the shared ecpm field, and getEcpmText then picks a label
 * from it, so the label is only meaningful after a parse. setAdvertisersEvent reads fields by
 * reflection from whatever object fetchAdInfoObject returns. buildEcpmParams works the other way,
 * turning a winning loader's price and source back into integer codes.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaiduBaseAdLoader extends BaseAdLoader {
    /**
     * Smallest positive double, used as the "not yet parsed" marker for ecpm; it cannot collide
     * with the negative markers or with a parsed price of zero.
     */
    private static final double ECPM_MIN = Double.MIN_VALUE;
    private static final double ECPM_ERROR = -2.0d;
    private static final double ECPM_NONE = -1.0d;
    /**
     * Holds the parsed price, ECPM_NONE, ECPM_ERROR, or ECPM_MIN until parseEcpm runs for the
     * first time.
     */
    private double ecpm = ECPM_MIN;

    public BaiduBaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener iAdLoadListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdLoadListener, adWorkerParams, str);
    }


    final boolean isBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when the inherited property field equals 5; both the label choice and the
        // bid-record lookup depend on it.
        boolean bidding = property == 5;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bidding;
    }

    /**
     * Returns the price divided by 100, or a negative marker, and stores the same value in ecpm.
     * For example, "1250" gives 12.5. A null or empty string gives -1, and text that does not
     * parse gives -2.
     */
    final double parseEcpm(String str) {
        double result = ECPM_NONE;
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null || str.isEmpty()) {
            this.ecpm = ECPM_NONE;
        } else {
            try {
                this.ecpm = Double.parseDouble(str);
                // Dividing by 100 undoes the multiplication by 100 in buildEcpmParams.
                this.ecpm /= 100.0d;
            } catch (Exception e) {
                this.ecpm = ECPM_ERROR;
            }
            result = this.ecpm;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses one of four labels. Any value other than ECPM_MIN and ECPM_NONE takes the second
     * branch, including ECPM_ERROR. Only a loader that was never parsed reaches the bidding check.
     */
    final String getEcpmText() {
        long currentTimeMillis = System.currentTimeMillis();
        String text;
        if (this.ecpm == ECPM_NONE) {
            text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (this.ecpm != ECPM_MIN) {
            text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (isBidding()) {
            text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return text;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supported = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return supported;
    }

    /**
     * Does nothing when there is no listener. An IAdListener2 receives the code and text wrapped
     * in an ErrorInfo; a plain IAdListener receives only the event, and the details are lost.
     */
    protected void notifyAdShowFailed(int errorCode, String errorText) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorText));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns an empty map when bestAd is null. Otherwise the map holds the winner's price in
     * hundredths and a numeric code for its source type.
     */
    protected HashMap<String, Object> buildEcpmParams(AdLoader bestAd) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        if (bestAd != null) {
            // The cast truncates instead of rounding; for example, 12.5 becomes 1250, and any
            // fraction of a hundredth is dropped.
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Integer.valueOf((int) (bestAd.getEcpm() * 100.0d)));
            String sourceType = bestAd.getSource().getSourceType();
            // The constant is the receiver of equals, so a null source type matches no branch and
            // falls through to code 10.
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(1));
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(2));
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(3));
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(4));
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(5));
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(9));
            } else {
                // Every source type not matched above shares code 10.
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(10));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return params;
    }

    protected RequestParameters.Builder createRequestParameters() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Looks up parameters by position type and by whether this load is a bid; a null result
        // leaves the builder without custom extensions.
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        LogUtil.verbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionType + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isBidding() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + (baiduParams != null ? baiduParams.toString() : ""));
        if (baiduParams != null) {
            // Copies four entries from the record map into the request's custom extensions. A key
            // missing from the ArrayMap makes get return null, so that extension is added with a
            // null value.
            builder.addCustExt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            // The whole parameter map is stored as text on the statistics bean through this
            // setter.
            mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null here, so setAdvertisersEvent records only nulls unless an override returns the
     * SDK's ad object.
     */
    protected Object fetchAdInfoObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adInfo = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void setAdvertisersEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        Object adInfo = null;
        // Any Throwable from the fetch is logged and treated as having no ad object, so the
        // statistics below are still written.
        try {
            adInfo = fetchAdInfoObject();
        } catch (Throwable throwable) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        // Six fields are read by reflection, but only the five String values are kept. The sixth
        // is used only in the log line, and a non-String value in any of the five leaves its
        // variable null.
        if (adInfo != null) {
            ReflectUtils reflect = ReflectUtils.reflect(adInfo);
            Object titleValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            Object descValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            Object appNameValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            Object packageNameValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            Object developerNameValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            Object extraValue = reflect.field(StringDecoder.decode(new byte[]{},
                    new byte[]{})).get();
            if (titleValue instanceof String) {
                title = (String) titleValue;
            }
            if (descValue instanceof String) {
                desc = (String) descValue;
            }
            if (appNameValue instanceof String) {
                appName = (String) appNameValue;
            }
            if (packageNameValue instanceof String) {
                packageName = (String) packageNameValue;
            }
            if (developerNameValue instanceof String) {
                developerName = (String) developerNameValue;
            }
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + title + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + desc + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + appName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + packageName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + developerName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + extraValue);
        }
        // All five setters run even when nothing was found, so earlier values on the bean are
        // overwritten with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Lists the declared fields of the object's runtime class, without inherited fields, each
     * followed by the text of a system property. A null obj throws at getClass.
     */
    protected String dumpFieldValues(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        Class cls = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String property = System.getProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(cls.getName());
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(property);
        for (Field declaredField : cls.getDeclaredFields()) {
            // Makes private fields readable so that get below can succeed.
            declaredField.setAccessible(true);
            sb.append("  ");
            sb.append(declaredField.getName());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Object value = null;
            try {
                // If access is still refused, the exception is swallowed and value stays null,
                // which StringBuilder writes as "null".
                value = declaredField.get(obj);
            } catch (IllegalAccessException e) {
            }
            sb.append(value);
            sb.append(property);
        }
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
