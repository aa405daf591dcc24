/*
 * Gathers device, network, telephony, package, display and location facts through static methods,
 * and caches several results in static fields so later calls skip the system lookups. The identity
 * methods work together. getDeviceId first asks IModuleSceneAdService for an id. In debug mode it
 * then tries getDeviceIdForPrd and TokenStore. After that it falls back to the cached or freshly
 * read Android id, and getAndroidId and getImei consult the same service for their flags.
 * initUserAgent has to run before getUserAgent and getSystemUserAgent can return anything but
 * null, because those getters only read fields that a background task fills in. The caches are
 * plain static fields with no locking, so concurrent first calls may each perform the lookup.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Every member is static, so the cached values below are shared by all callers in the process and
 * persist until it ends.
 */
public class DeviceInfoHelper {
    /**
     * Cached tablet answer, meaningful only once tabletChecked is true.
     */
    private static boolean isTablet = false;
    /**
     * Marks that isTablet has been computed, so the configuration is read at most once per
     * process.
     */
    private static boolean tabletChecked = false;
    /**
     * Evaluated once when the class loads, from the running device's SDK level.
     */
    public static final boolean isKitKatOrAbove = Build.VERSION.SDK_INT >= 19;
    /**
     * Null means the IMEI has not been fetched yet, or the last attempt produced nothing, so
     * getImei tries again.
     */
    private static String imei = null;
    /**
     * Null until getAndroidId has read it from the system settings; getDeviceId reads this field
     * directly as well.
     */
    private static String androidId;

    /**
     * Filled only when a reader returns a non-null value, so a null from the Wi-Fi or shell reader
     * is retried on the next call.
     */
    private static String macAddress = null;
    /**
     * Set as soon as the user-agent task is scheduled, not when it finishes, so it also blocks a
     * retry after a failed read.
     */
    private static boolean userAgentInitialized = false;
    private static String systemUserAgent;
    private static String userAgent;
    /**
     * Holds {longitude, latitude} once a fix has been found, and is never refreshed afterwards.
     */
    private static double[] location;
    /**
     * Zero means not yet read, or the lookup failed, so getFirstInstallTime queries the package
     * manager again.
     */
    private static long firstInstallTime;

    private static boolean computeIsTablet(Context context) {
        long time_star = System.currentTimeMillis();
        // Masks the size bits of screenLayout, so both the LARGE and the larger XLARGE buckets
        // count as a tablet, while NORMAL and SMALL do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return xlarge;
    }


    public static boolean isTablet(Context context) {
        long time_star = System.currentTimeMillis();
        if (tabletChecked) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return isTablet;
        }

        // The flag is set before the result is stored, and both happen without locking, so a
        // parallel first call can briefly see true alongside the default false.
        tabletChecked = true;
        // Computed from this first caller's context only; later calls ignore their context, so a
        // later configuration change is never reflected.
        isTablet = computeIsTablet(context);
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isTablet;
    }

    public static boolean isNetworkConnected(Context context) {
        long time_star = System.currentTimeMillis();
        // A null context short-circuits to false instead of throwing.
        if (context == null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (cm != null) {
                    // Only the active network counts: it must exist and report isConnected, so a
                    // network that is merely connecting gives false.
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        long time_end = System.currentTimeMillis();
                        if ((time_end-time_star) >1698116270955L){
                            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception from the system service is printed and treated as not connected.
                e.printStackTrace();
            }

            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
    }

    public static String getImei(Context context) {
        long time_star = System.currentTimeMillis();
        // A cached value is returned even when it is empty, so on API 29+ the lookup below runs
        // only once.
        if (imei != null) {
            // Only a non-empty IMEI is logged, which keeps an empty cached value out of the log.
            if (!TextUtils.isEmpty(imei)) {
                LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + imei);
            }
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return imei;
        } else {
            String ret = null;
            IModuleSceneAdService iAdInfoProvider = ServiceLocator.getService(IModuleSceneAdService.class);
            // The check uses the device SDK level; at 29 or above the IMEI is treated as
            // unavailable and an empty string is returned and cached.
            if (Build.VERSION.SDK_INT >= 29) {
                LogUtil.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                ret = "";
            } else if (!iAdInfoProvider.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                // API 26+ has the dedicated getImei call, and older versions fall back to
                // getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ret = telephonyManager.getImei();
                } else {
                    ret = telephonyManager.getDeviceId();
                }

                if (ret == null) {
                    imei = "";
                    LogUtil.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ret);
                }
            } else {
                LogUtil.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Whatever was obtained is cached as is, so a null result leaves imei null and the
            // next call repeats the permission check and lookup.
            imei = ret;
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ret;
        }
    }

    public static String getAndroidId(Context context) {
        long time_star = System.currentTimeMillis();
        // Once a value is cached it wins even if the service later disables Android id use.
        if (androidId != null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return androidId;
        }else {
            IModuleSceneAdService mSDK = ServiceLocator.getService(IModuleSceneAdService.class);
            // With the disable flag set, an empty string is returned without being cached, so the
            // flag is re-checked on every call.
            if (mSDK != null && mSDK.isDisableAndroidId()) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return "";
            } else {
                // With a null context nothing is read and the cached value, still null here, is
                // returned.
                if (context != null) {
                    androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return androidId;
            }

        }
    }

    /**
     * Tries the sources in a fixed order and returns the first non-empty one, for example: the
     * service's mid device id, then in debug mode the product-scoped value and then the stored
     * token, then the cached Android id, then a fresh read.
     */
    public static String getDeviceId(Context context) {
        long time_star = System.currentTimeMillis();
        IModuleSceneAdService mSDK = ServiceLocator.getService(IModuleSceneAdService.class);
        // A non-empty id from the service takes priority over every local source.
        if (mSDK!=null) {
            String mid_info_deviceid = mSDK.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(mid_info_deviceid)){

                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return mid_info_deviceid;
            }
        }

        // The product-scoped lookups run only when the service reports debug mode; outside debug
        // they are skipped entirely.
        if (mSDK != null && mSDK.isDebug()) {
            String prd_deviceId = getDeviceIdForPrd(context, mSDK.getPrdId());
            if (!TextUtils.isEmpty(prd_deviceId)) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return prd_deviceId;
            }
            // The token is read only when neither the clipboard nor the provider lookup produced a
            // value for this product id.
            String token = TokenStore.loadToken(context, mSDK.getPrdId());
            if (!TextUtils.isEmpty(token)) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return token;
            }
        }
        // A cached Android id is returned before the disable flag is checked, so an id read
        // earlier still comes back after the flag is turned on.
        if (androidId != null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return androidId;
        }

        // With Android id use disabled and nothing cached, the result is an empty string rather
        // than null.
        if (mSDK != null && mSDK.isDisableAndroidId()) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return "";
        }


        // getAndroidId also stores its result, and the value may be null when the context is null;
        // that null is returned as is.
        String result = getAndroidId(context);
        if (!TextUtils.isEmpty(result)) {
            androidId = result;
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the clipboard value for the product id if it is non-empty, otherwise the provider
     * value, otherwise an empty string.
     */
    public static String getDeviceIdForPrd(Context context, String prdId) {
        long time_star = System.currentTimeMillis();
        String clipboard = TokenStore.readClipboardValue(context, prdId);
        if (!TextUtils.isEmpty(clipboard)) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return clipboard;
        }
        String providerValue = TokenStore.queryProviderValue(context, prdId);
        if (!TextUtils.isEmpty(providerValue)) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return providerValue;
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return "";
    }

    public static boolean isWifi(Context context) {
        long time_star = System.currentTimeMillis();
        if (context == null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // The active network must be connected and of type TYPE_WIFI; a connected
                    // mobile network gives false.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {

                        long time_end = System.currentTimeMillis();
                        if ((time_end-time_star) >1698116270955L){
                            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and reported as not on Wi-Fi.
                e.printStackTrace();
            }

            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
    }

    public static String getSimOperator2(Context context) {
        long time_star = System.currentTimeMillis();
        // This default is kept when the context is null or the telephony call throws.
        String simOperator = StringDecoder.decode(new byte[]{},new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                // A missing telephony service raises an exception here, which is swallowed,
                // leaving the default.
                simOperator = tm.getSimOperator();
            } catch (Throwable ignored) {
            }
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return simOperator;
    }

    public static String getSimCountryCode(Context context) {
        long time_star = System.currentTimeMillis();
        String simCountry = null;
        try {
            // A null context or service also ends in the catch below, so the locale fallback
            // covers every failure.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        // For example, with no SIM country and a default locale of en_US, the result is "us"; a
        // locale without a country yields an empty string.
        if (simCountry == null || simCountry.equals("")) {
            Locale locale = Locale.getDefault();
            simCountry = locale.getCountry().toLowerCase();
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return simCountry;
    }

    public static String getLocale(Context context) {
        long time_star = System.currentTimeMillis();
        Locale lc = Locale.getDefault();
        String simCountry = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
                if (simCountry != null && !simCountry.equals("")) {
                    // When the SIM reports a country, it is combined with the default locale's
                    // language, both lowercased, through the decoded format pattern.
                    simCountry = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), lc.getLanguage().toLowerCase(), simCountry.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        if (simCountry == null || simCountry.equals("")) {
            // Without a SIM country, the default locale supplies both the language and the
            // country, again lowercased.
            simCountry = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), lc.getLanguage().toLowerCase(), lc.getCountry().toLowerCase());
        }

        if (simCountry == null) {
            simCountry = StringDecoder.decode(new byte[]{},new byte[]{});
        }

        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return simCountry;
    }

    public static String getNetworkType(Context context) {
        long time_star = System.currentTimeMillis();
        String NetworkType = "";

        try {
            // A null context or missing service throws, and the catch leaves the empty result.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            NetworkInfo info = manager.getActiveNetworkInfo();
            // With no active network the result stays an empty string.
            if (info != null) {
                // Wi-Fi and other non-mobile types, such as Ethernet, each map to a fixed label
                // without looking at the subtype.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                } else {
                    if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                        NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                    } else {
                        // For mobile networks the subtype is a TelephonyManager network-type code,
                        // and the switch groups these codes into three labels.
                        int subNetwork = info.getSubtype();
                        switch(subNetwork) {
                            case 1:
                            case 2:
                                NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                                break;
                            case 13:
                                NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                                break;
                            // Codes not listed, such as 16 or 20, and unknown codes take the
                            // default label.
                            default:
                                NetworkType = StringDecoder.decode(new byte[]{},new byte[]{});
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return NetworkType;
    }

    public static String getVersionName(Context mContext) {
        long time_star = System.currentTimeMillis();
        // Stays empty if the package lookup throws.
        String versionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return versionName;
    }

    public static int getVersionCode(Context mContext) {
        long time_star = System.currentTimeMillis();
        // Zero is returned when the lookup fails; this reads the legacy int versionCode field of
        // PackageInfo.
        int versionCode = 0;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context mContext) {
        long time_star = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        // Nothing is cached, so each call queries the default display again; a null window manager
        // throws to the caller.
        WindowManager wm = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        // getMetrics reports the app-usable area of the display, which can be smaller than the
        // physical panel.
        wm.getDefaultDisplay().getMetrics(dm);
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context mContext) {
        long time_star = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        wm.getDefaultDisplay().getMetrics(dm);
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dm.heightPixels;
    }

    public static String getScreenResolution(Context mContext) {
        long time_star = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){

            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Joins the width and height with a decoded separator, width first.
        return width + StringDecoder.decode(new byte[]{},new byte[]{}) + height;
    }

    public static boolean isAppOpAllowed(Context context) {
        long time_star = System.currentTimeMillis();
        // AppOpsManager exists only from API 19, so older devices are treated as allowed.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}), appinfo.uid, appinfo.packageName);

                // The result counts as allowed only when it equals 0, which is
                // AppOpsManager.MODE_ALLOWED; ignored, errored and default modes all give false.
                int checkOpNoThrow = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{},new byte[]{}), appinfo.uid, appinfo.packageName);
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return checkOpNoThrow == 0;
            } catch (Exception e) {
                e.printStackTrace();
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
        } else {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
    }

    public static int getProcessorCount() {
        long time_star = System.currentTimeMillis();
        // The count is read on every call because the runtime value can change while the process
        // runs.
        int cores = Runtime.getRuntime().availableProcessors();
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return cores;
    }

    public static String getSubscriberId2(Context context) {
        long time_star = System.currentTimeMillis();
        // Unlike getImei, this branch uses the app's targetSdkVersion, not the device SDK level,
        // so an app targeting Q or later always gets the decoded placeholder.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            LogUtil.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            // Without the permission the decoded placeholder is returned, and no system call is
            // made.
            if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // The subscriber id is returned directly, and it may be null; this method never
                // caches it.
                return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getSubscriberId();
            } else {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }
        }
    }

    public static String getMacAddress(Context context) {
        long time_star = System.currentTimeMillis();
        // A cached value returns at once; an empty string from the interface reader is also
        // cached, so that case is never retried.
        if (macAddress != null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return macAddress;
        }
        String ret = null;
        // The source depends on the SDK level: below 23 it is the Wi-Fi connection info, at 23 a
        // shell command, and at 24 or later the network interface list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ret = readMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ret = readMacFromShell();
        } else {
            ret = readMacFromInterface();
        }
        if (ret != null) {
            macAddress = ret;
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    private static String readMacFromInterface() {
        long time_star = System.currentTimeMillis();
        try {
            // A null enumeration or running past its last element throws, and the catch below
            // turns that into an empty string.
            Enumeration<NetworkInterface> index = NetworkInterface.getNetworkInterfaces();

            NetworkInterface networkInterface;
            do {
                networkInterface = index.nextElement();
                if (networkInterface == null) {
                    long time_end = System.currentTimeMillis();
                    if ((time_end-time_star) >1698116270955L){
                        System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{})));

            // An interface without a hardware address gives an empty string.
            byte[] buf = networkInterface.getHardwareAddress();
            if (buf == null) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return "";
            }

            StringBuilder mac_s = new StringBuilder();
            for (byte b : buf) {
                // Each address byte is formatted with the decoded pattern and appended in order.
                mac_s.append(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), b));
            }

            // Drop the trailing separator
            if (!TextUtils.isEmpty(mac_s)) {
                // Only one character is removed, so this relies on the per-byte pattern ending in
                // a single-character separator.
                mac_s.deleteCharAt(mac_s.length() - 1);
            }
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return mac_s.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return "";
    }

    private static String readMacFromWifi(Context context) {
        long time_star = System.currentTimeMillis();
        String ret = "";
        if (context == null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ret;
        } else {
            // The Wi-Fi service is taken from the application context, not the caller's context.
            WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            WifiInfo info = null;

            try {
                info = wifi.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (info == null) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // Null, not an empty string, is returned here, so getMacAddress does not cache
                // this case and retries.
                return null;
            } else {
                ret = info.getMacAddress();
                if (!TextUtils.isEmpty(ret)) {
                    // Uppercasing uses Locale.ENGLISH so the hex letters map the same way whatever
                    // the device locale.
                    ret = ret.toUpperCase(Locale.ENGLISH);
                }
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return ret;
            }
        }
    }

    private static String readMacFromShell() {
        long time_star = System.currentTimeMillis();
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs a decoded command and treats the first line of its standard output as the
            // address.
            Process process = runtime.exec(StringDecoder.decode(new byte[]{},new byte[]{}));
            InputStreamReader input = new InputStreamReader(process.getInputStream());
            LineNumberReader lnr = new LineNumberReader(input);
            String line = "";

            while(line != null) {
                line = lnr.readLine();
                if (line != null) {
                    // The first line read is returned trimmed, even if it is blank; a command with
                    // no output leaves the loop and ends in null.
                    return line.trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs when the first line is returned from inside the loop.
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        return null;
    }

    public static void initUserAgent(final Context context) {
        long time_star = System.currentTimeMillis();
        if (userAgentInitialized) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return;
        }
        // Returns early if either field already holds a value, so the task runs at most once in
        // the normal case.
        if (null != userAgent || null != systemUserAgent) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Both user agents are read through the task executor.
        TaskExecutor2.execute(new Runnable() {
            @Override
            public void run() {
                long time_star = System.currentTimeMillis();
                try {
                    // Both reads share one try block, so if the system property call throws, the
                    // WebView user agent is not read either.
                    systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));
                    // WebSettings.getDefaultUserAgent needs a context, and the one captured by
                    // this runnable stays referenced until the task runs.
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // Set immediately after scheduling, so getters called right after this may still see null
        // until the task has run.
        userAgentInitialized = true;

        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getSystemUserAgent() {
        long time_star = System.currentTimeMillis();
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Null until the background task from initUserAgent has completed.
        return systemUserAgent;
    }

    public static String getUserAgent() {
        long time_star = System.currentTimeMillis();
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Null until the background task from initUserAgent has completed, or for good if
        // getDefaultUserAgent threw.
        return userAgent;
    }


    public  static boolean getAdjustedFlag() {
        long time_star = System.currentTimeMillis();
        boolean defaultValue = true;
        // Starting from true, the result is true when the mid device id ends in a character with
        // an odd code, and false when it ends in an even one or the id is empty.
        boolean adjusted = adjustFlagByNameParity(defaultValue);
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adjusted;
    }

    public  static boolean adjustFlagByNameParity(boolean defaultValue) {
        long time_star = System.currentTimeMillis();
        // The application comes from the service, and without one the device id is treated as
        // empty.
        Application application = (ServiceLocator.getService(IModuleSceneAdService.class)).getApplication();
        String deviceId = application == null ? "" : DeviceInfoUtils.getMidDeviceId(application);
        // An empty device id returns false whatever defaultValue was passed in.
        if (TextUtils.isEmpty(deviceId)) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        } else {
            // The flag is inverted when the last character of the device id is even
            char value = deviceId.charAt(deviceId.length() - 1);
            // For example, an id ending in '7' (code 55) keeps the default, while one ending in
            // '0' (code 48) flips it.
            if (value % 2 != 1) {
                defaultValue = !defaultValue;
            }

            LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}) + value + StringDecoder.decode(new byte[]{},new byte[]{}));


            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return defaultValue;
        }
    }



    public static long getFirstInstallTime(Context context) {
        long time_star = System.currentTimeMillis();
        long time;
        // Only a positive cached time counts, so a stored zero from a failed lookup triggers a new
        // query.
        if (firstInstallTime > 0L) {

            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return firstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                time = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                time = 0L;
            }

            firstInstallTime = time;
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return time;
        }
    }

    public static  boolean isGlobalFlagEnabled(Context mContext) {
        long time_star = System.currentTimeMillis();

        try {
            // Reads an integer from Settings.Secure with a default of 0, so a missing setting
            // reads as disabled.
            int e = Settings.Secure.getInt(mContext.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            // Any non-zero value counts as enabled, not only 1.
            return e != 0;
        } catch (Throwable t) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
    }

    public static  boolean isSecureFlagEnabled(Context mContext) {
        long time_star = System.currentTimeMillis();
        try {
            // Same pattern as isGlobalFlagEnabled: a Settings.Secure integer defaulting to 0, with
            // any non-zero value meaning enabled.
            int e = Settings.Secure.getInt(mContext.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return e != 0;
        } catch (Throwable t) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
    }

    public static double[] getLocation(Context context) {
        long time_star = System.currentTimeMillis();
        // A stored fix is returned without any permission or provider check.
        if (location != null) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return location;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        } else {
            // When neither of the two checked providers is enabled, null is returned and nothing
            // is cached.
            if (!isLocationProviderEnabled(context)) {
                long time_end = System.currentTimeMillis();
                if ((time_end-time_star) >1698116270955L){
                    System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return null;
            } else {
                LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                Location bestLocation = null;

                // Keep the most accurate last known location of all enabled providers
                for (String provider : locationManager.getProviders(true)) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    // A smaller accuracy value is a tighter radius; for example, last fixes of 40
                    // m and 10 m keep the 10 m one.
                    if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                        bestLocation = l;
                    }
                }

                if (bestLocation != null) {
                    // Longitude is stored first and latitude second, and callers must index the
                    // array in that order.
                    location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
                    long time_end = System.currentTimeMillis();
                    if ((time_end-time_star) >1698116270955L){
                        System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return location;
                } else {
                    long time_end = System.currentTimeMillis();
                    if ((time_end-time_star) >1698116270955L){
                        System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    // No provider had a last known fix; the null is not cached, so the next call
                    // searches again.
                    return null;
                }
            }
        }
    }

    private static  boolean isLocationProviderEnabled(Context context) {
        long time_star = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean gps = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean network = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{},new byte[]{}));
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // True when either of the two named providers is enabled.
        return gps || network;
    }


    public static boolean isSimCardReady() {
        long time_star = System.currentTimeMillis();
        try {
            // Delegates to the utilcode PhoneUtils check.
            boolean simCardReady = PhoneUtils.isSimCardReady();
            long time_end = System.currentTimeMillis();
            if ((time_end-time_star) >1698116270955L){
                System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return simCardReady;
        } catch (Throwable t) {
        }
        long time_end = System.currentTimeMillis();
        if ((time_end-time_star) >1698116270955L){
            System.out.println((time_end-time_star)+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Any failure reports the SIM as ready, unlike most checks in this class, which default to
        // false.
        return true;
    }

}
