/*
 * Converts between dp and pixels with the system display density, either captured once in an
 * instance or read fresh on each static call.
 */
package unnamed;

import android.content.res.Resources;

public class DisplayScaler {
    public float density;

    public DisplayScaler() {
        this.density = Resources.getSystem().getDisplayMetrics().density;
    }

    public int scaleToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: density 2.75 times 10
        // dp gives 27.5, plus 0.5 is 28.
        return (int) ((this.density * dp) + 0.5f);
    }

    public float scaleToDp(int px) {
        return ((float) px) / this.density;
    }

    public static int dpToPx(float dp) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static float pxToDp(int px) {
        return ((float) px) / Resources.getSystem().getDisplayMetrics().density;
    }
}
