/*
 * Static helpers that style an activity's status bar and find its height, with each branch chosen
 * by the platform API level. The styling paths clear or add the translucent-status window flag,
 * lay content out behind the bar and set its color. setStatusBarMode works out the color and icon
 * choice and then hands off to setStatusBarColor. The height lookups share one static cache, which
 * getStatusBarHeight fills by reflection, then by resource identifier, then by a 36 dp default;
 * setLayoutHeightToStatusBar and getStatusBarHeightSafe read through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtil {
    /**
     * Shared by every caller and never cleared; once it is positive, later getStatusBarHeight
     * calls return it without repeating the lookups.
     */
    private static int cachedStatusBarHeight;
    private static final int DEFAULT_HEIGHT_DP = 36;

    private static int getDefaultHeight() {
        long start = System.currentTimeMillis();
        // Converts the 36 dp fallback with DensityUtils2.dpToPx; used when resources are null or
        // when both lookups give no positive height.
        int heightPx = DensityUtils2.dpToPx(DEFAULT_HEIGHT_DP);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return heightPx;
    }

    public static void setStatusBarTransparent(Activity activity) {
        long start = System.currentTimeMillis();
        // A null activity, or one with no window, leaves everything unchanged.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21, clears FLAG_TRANSLUCENT_STATUS (67108864), lays content out
                    // under the bar (1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN), and enables
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) so that the
                    // transparent color takes effect.
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // API 19 and 20 offer no status bar color, so the translucent flag is the only
                    // setting applied.
                    window.addFlags(67108864);
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void setStatusBarMode(Activity activity, boolean isLightMode) {
        long start = System.currentTimeMillis();
        if (activity == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270894L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        // The flag is inverted before delegating. isLightMode false sets the light-status-bar flag
        // on API 23+ over a transparent bar, and on API 21-22 gives a black bar at alpha 51 of
        // 255, about 20 percent. isLightMode true passes 0 for both colors and skips
        // setLightStatusBar.
        boolean isDarkMode = !isLightMode;
        setStatusBarColor(activity, isDarkMode, 0, isDarkMode ? Color.argb(51, 0, 0, 0) : 0);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        // Null resources fall back to the default height without reading or writing the cache.
        if (resources == null) {
            int defaultHeight = getDefaultHeight();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1698116270894L) {
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return defaultHeight;
        }
        // Try reflection first, then the resource identifier, then the default height.
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
                Object obj = clazz.newInstance();
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[0], new byte[0])).get(obj).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            // getStatusBarHeightByResId returns -1 when no identifier is found, so the next check
            // still falls through to the default.
            cachedStatusBarHeight = getStatusBarHeightByResId(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultHeight();
        }
        int result = cachedStatusBarHeight;
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1698116270894L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    private static int getStatusBarHeightByResId(Resources resources) {
        long start = System.currentTimeMillis();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        // getIdentifier returns 0 for an unknown name, which becomes -1 here instead of a read
        // with an invalid id.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return height;
    }

    public static int getStatusBarHeightSafe(Resources resources) {
        long start = System.currentTimeMillis();
        // Below API 19 this reports 0 without consulting getStatusBarHeight or its cache.
        int height = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return height;
    }

    public static void setStatusBarColor(Activity activity, boolean isDarkMode, int lollipopColor, int otherColor) {
        long start = System.currentTimeMillis();
        // Needs a non-null activity; setStatusBarMode screens out null before calling here.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            // lollipopColor applies from API 23, where icons can also be darkened; API 21-22 get
            // otherColor instead.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(lollipopColor);
                if (isDarkMode) {
                    // isDarkMode true sets the light-status-bar flag, which makes the system draw
                    // dark icons.
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(otherColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(67108864);
            // StatusBarHelper always requests dark icons here, and any exception it throws is
            // swallowed, which leaves only the translucent flag applied.
            try {
                StatusBarHelper helper = new StatusBarHelper(activity);
                helper.setDarkIcon(true);
                helper.setBackgroundColor(otherColor);
            } catch (Exception ignored) {
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs in SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) so that flags already set, such as the
            // 1280 layout flags, are kept; below API 23 nothing changes.
            decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void setLayoutHeightToStatusBar(Context context, View view) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());
            // A view without layout params is left as it is, though the height is still computed
            // and cached.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void setFullScreen(Window window) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            // setFlags(flag, mask) with 1024 sets FLAG_FULLSCREEN, which hides the bar below API
            // 19; from API 19 on, the translucent-status flag is used instead, so content draws
            // under a visible bar.
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270894L) {
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
