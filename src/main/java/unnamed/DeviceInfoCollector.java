/*
 * Fills an analytics event builder with key-value pairs about the host app, the device, the
 * network, the screen and a content or scene configuration, and builds random hashed identifiers.
 * Each reporting method receives an EventTracker2.EventBuilder and only adds entries to it;
 * reportContentConfig and reportSceneConfig chain put calls, so put returns the builder. Every key
 * comes from StringDecoder.decode. Each method times itself with wall-clock milliseconds and
 * prints the elapsed time only when it exceeds a fixed constant. The class has no usable
 * instances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataUtils;

import java.util.UUID;

public final class DeviceInfoCollector {

    /**
     * Throws from the private constructor, so even a reflective instantiation fails and the class
     * is used only through its static methods.
     */
    private DeviceInfoCollector() {
        throw new RuntimeException(DeviceInfoCollector.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds app id, city from the SDK config service, fixed values, OS release, model, network
     * name, device info, app version, screen size and Android id, in that order; later steps still
     * run when the version lookup or screen lookup fails.
     */
    static void reportDeviceInfo(EventTracker2.EventBuilder builder) {
        long startTimeMillis = System.currentTimeMillis();
        Context context = AdCoreContext.getContext();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getAppId());

        String city = ServiceLocator.getService(ISdkConfigService.class).getCity();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty is true for both null and "", so trim() is only reached on a non-empty
        // string and a fallback value is put otherwise.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim()));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim()));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkName(context));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getDeviceInfo());

        // getPackageInfo can throw for an unknown package; the exception is logged and only the
        // two version entries are skipped.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            ContentSdkLog.errorException(e);
        }

        // Starts from the DisplayMetrics size, which on API 17+ is then replaced by the display's
        // real size.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // Display.getRealSize exists only from API 17 (JELLY_BEAN_MR1), so older devices keep
            // the DisplayMetrics values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                displayWidth = point.x;
                displayHeight = point.y;
            }
            // Size adjusted to the current rotation
            builder.put(StringDecoder.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 68, 68, 85, 76, 89}, new byte[]{}), SensorsDataUtils.getScreenWidth(rotation, displayWidth, displayHeight));
            builder.put(StringDecoder.decode(new byte[]{85, 92, 103, 66, 82, 68, 80, 80, 88, 107, 91, 72, 88, 95, 89, 69}, new byte[]{}), SensorsDataUtils.getScreenHeight(rotation, displayWidth, displayHeight));
        } catch (Exception e) {
            // Reached if any call in the try block throws, such as a null window manager; the
            // values put are whatever width and height were assigned before the failure,
            // unadjusted for rotation.
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayWidth);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayHeight);
        }

        // The Android id entry is left out entirely when the id is null or empty, rather than put
        // as an empty value.
        String androidId = DeviceInfoHelper.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        // Despite its name this holds elapsed milliseconds; the print below runs only when that
        // duration exceeds the constant.
        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1698116276728L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies nine ContentConfig fields into the builder; the channel id is converted with
     * String.valueOf, so a null object would become "null". A null config throws
     * NullPointerException.
     */
    static void reportContentConfig(EventTracker2.EventBuilder builder, ContentConfig config) {
        long startTimeMillis = System.currentTimeMillis();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                , config.contentPosId).put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1698116276728L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies six SceneConfig values into the builder through its getters; a null config throws
     * NullPointerException.
     */
    static void reportSceneConfig(EventTracker2.EventBuilder builder, SceneConfig config) {
        long startTimeMillis = System.currentTimeMillis();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                , config.getId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1698116276728L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hashes the Android id concatenated with a random UUID, the current time and elapsed-realtime
     * nanoseconds, so the hash input differs on every call; a null id is concatenated as "null".
     */
    public static String generateId() {
        long startTimeMillis = System.currentTimeMillis();

        String androidId = DeviceInfoHelper.getAndroidId(AdCoreContext.getContext());
        String generatedId = Md5Utils.hashString(androidId + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());

        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1698116276728L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return generatedId;
    }
}
