/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads and stays at 1 if system resources are unavailable.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils2 {

    private static float density = 1f;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {//防止极特殊情况空指针
            density = system.getDisplayMetrics().density;
        }
    }

    /** dp to px */
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int) (dp * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return px;
    }

    /** px to dp */
    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which truncates
        // to 10 dp.
        int dp = (int) (px / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return dp;
    }
}
