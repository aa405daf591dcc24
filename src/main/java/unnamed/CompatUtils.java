/*
 * Hides API-level differences for location time, the WebView media gesture setting, WebView scale
 * and the default User-Agent behind static methods. A static initializer picks one implementation
 * once per class load: ModernImpl from SDK 17, LegacyImpl below it. Every public method forwards
 * to that choice. ModernImpl extends LegacyImpl and overrides all four methods. LegacyImpl leaves
 * the gesture setting as a no-op and returns null for the User-Agent.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 适配
 * 需要注意：子类不要使用Context相关的私有成员变量，因为是static的
 */
public class CompatUtils {

    private static final long MICROS_PER_SECOND = 1000000L;

    static final boolean DEBUG = false;

    /**
     * Assigned only by the static initializer; typed as LegacyImpl so either implementation fits.
     */
    private static LegacyImpl impl;

    static
    {
        // WebSettings.setMediaPlaybackRequiresUserGesture and WebSettings.getDefaultUserAgent
        // appear at API 17, which is why the cutoff sits here.
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new ModernImpl();
        } else {
            impl = new LegacyImpl();
        }
    }

    /**
     * 返回定位时间，即 {@link Location#getTime} 的值（UTC毫秒）
     */
    public static long getLocationTime(Location location) {
        // Both implementations call location.getTime() directly, so the location must be non-null.
        return impl.getLocationTime(location);
    }

    /**
     * 设置播放媒体的手势操作
     */
    public static void setMediaPlaybackGesture(WebSettings webSettings, boolean allow) {
        impl.setMediaPlaybackGesture(webSettings, allow);
    }

    /**
     * 获取WebView的缩放系数
     */
    public static float getWebViewScale(WebView webView) {
        // Both implementations return 1.0 for a null WebView or when getScale throws an Exception.
        return impl.getWebViewScale(webView);
    }

    /**
     * 获取系统的User-Agent
     */
    public static String getUserAgent(Context context) {
        // On SDK 17 and above a null result means the lookup threw; below 17 it is always null, so
        // callers must handle null.
        return impl.getUserAgent(context);
    }

    private static class ModernImpl extends LegacyImpl {
        @Override
        public long getLocationTime(Location location) {
            return location.getTime();
        }

        @Override
        public void setMediaPlaybackGesture(WebSettings webSettings, boolean allow) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(allow);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public float getWebViewScale(WebView webView) {
            if (webView == null) {
                return 1.0f;
            }
            float scale = 1.0f;
            try {
                scale = webView.getScale();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scale;
        }

        @Override
        public String getUserAgent(Context context) {
            // Any Throwable from the system lookup is printed and turned into null, the same value
            // LegacyImpl returns.
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        }
    }

    private static class LegacyImpl
    {
        public long getLocationTime(Location location) {
            return location.getTime();
        }

        public void setMediaPlaybackGesture(WebSettings webSettings, boolean allow) {
        }

        public float getWebViewScale(WebView webView) {
            if (webView == null) {
                return 1.0f;
            }
            float scale = 1.0f;
            try {
                scale = webView.getScale();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scale;
        }

        public String getUserAgent(Context context) {
            return null;
        }


    }


}
