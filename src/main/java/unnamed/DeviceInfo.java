/*
 * Builds two JSONObjects describing the device for reporting: getStatus reads live state from
 * system services and the sticky battery broadcast, and getDetail reads build fields plus display
 * metrics. Both catch JSONException and RuntimeException and return whatever was filled before the
 * failure, so these failures yield a partial object instead of an exception.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示时的设备状态与设备信息，随展示打点一起上报
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /** 当前状态：亮屏、锁屏、充电、电量、联网 */
    public static JSONObject getStatus(Context context) {
        JSONObject status = new JSONObject();
        // A null context gives an empty object, since every value here needs a system service or
        // the context.
        if (context == null) {
            return status;
        }
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                status.put("screen_on", pm.isInteractive());
            }
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (km != null) {
                status.put("locked", km.isKeyguardLocked());
            }
            // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and only
            // returns the last sticky battery Intent, or null if there is none.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                status.put("charging", plugged != 0);
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // The percentage is skipped when either extra is missing; for example level 45 of
                // scale 50 gives 45*100/50 = 90, with integer division truncating.
                if (level >= 0 && scale > 0) {
                    status.put("battery", level * 100 / scale);
                }
            }
            status.put("network", DeviceInfoHelper.isNetworkConnected(context));
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return status;
    }

    /** 设备信息：品牌、型号、系统版本、屏幕 */
    public static JSONObject getDetail(Context context) {
        JSONObject detail = new JSONObject();
        try {
            detail.put("brand", Build.BRAND);
            detail.put("model", Build.MODEL);
            detail.put("os_version", Build.VERSION.RELEASE);
            detail.put("sdk_int", Build.VERSION.SDK_INT);
            // Build fields need no context, so a null context still yields brand, model and OS
            // values but no screen fields.
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                detail.put("screen_width", dm.widthPixels);
                detail.put("screen_height", dm.heightPixels);
                detail.put("density", dm.density);
                detail.put("tablet", DeviceInfoHelper.isTablet(context));
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return detail;
    }
}
