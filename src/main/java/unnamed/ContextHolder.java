package unnamed;

import android.content.Context;

public final class ContextHolder {

    private static Context context;

    /**
     * Returns the stored application context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Stores the application context of the given context; a null context is ignored.
     */
    public static void setContext(Context context) {
        if (null != context) {
            ContextHolder.context = context.getApplicationContext();
        }
    }
}
