/*
 * Sets a view's background through an implementation chosen once from the SDK level: setBackground
 * on API 16 and above, the deprecated setBackgroundDrawable below it. A null view is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class BackgroundUtils {

    private static LegacyBackgroundImpl impl;

    public static void setBackground(View view, Drawable background) {

        if (view == null)
            return;

        // Chosen on the first call and kept in the static field for all later calls.
        if (impl == null) {
            int version = Build.VERSION.SDK_INT;
            if (version >= 16) {
                impl = new ModernBackgroundImpl();
            } else {
                impl = new LegacyBackgroundImpl();
            }
        }

        impl.apply(view, background);
    }


    private static class LegacyBackgroundImpl {
        @SuppressWarnings("deprecation")
        public void apply(View view, Drawable drawable) {
            view.setBackgroundDrawable(drawable);
        }
    }

    private static class ModernBackgroundImpl extends LegacyBackgroundImpl {

        @Override
        public void apply(View view, Drawable drawable) {
            view.setBackground(drawable);
        }
    }

}
