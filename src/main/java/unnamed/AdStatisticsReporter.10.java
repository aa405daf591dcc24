package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.sensorsdata.SensorsDeviceHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Collects device information and reports ad statistics events through a singleton.
public class AdStatisticsReporter {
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
            PackageInfo packageInfo = AdCoreContext.getContext().getPackageManager().getPackageInfo(AdCoreContext.getContext().getPackageName(), 0);
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), packageInfo.versionName);
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), Integer.valueOf(packageInfo.versionCode));
            hashMap.put(StringFog.decode(new byte[0], new byte[0]), packageInfo.versionName);
        } catch (Exception unused) {
        }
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
            hashMap.put(StringFog.decode(new byte[]{9, 66, 91, 67, 84, 83, 91, 106, 65, 93, 87, 89, 89}, new byte[0]), SensorsDeviceHelper.getScreenWidth(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{9, 66, 91, 67, 84, 83, 91, 106, 94, 81, 90, 74, 89, 76}, new byte[0]), SensorsDeviceHelper.getScreenHeight(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 68, 68, 85, 76, 89}, new byte[0]), SensorsDeviceHelper.getScreenWidth(rotation, i, i2));
            hashMap.put(StringFog.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 91, 72, 88, 95, 89, 69}, new byte[0]), SensorsDeviceHelper.getScreenHeight(rotation, i, i2));
        } catch (Exception unused2) {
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
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), 23611);
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        hashMap.put(StringFog.decode(new byte[0], new byte[0]), StringFog.decode(new byte[0], new byte[0]));
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(hashMap);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270418L) {
            System.out.println(currentTimeMillis2 + StringFog.decode(new byte[0], new byte[0]));
        }
        return unmodifiableMap;
    }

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
        putEventData(jSONObject, statisticsAdBean);
        getInstance().reportAndUpload(StringFog.decode(new byte[0], new byte[0]), jSONObject);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270418L) {
            System.out.println(currentTimeMillis3 + StringFog.decode(new byte[0], new byte[0]));
        }
    }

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

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

}
