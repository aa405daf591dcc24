package com.xiaomi.analytics.a.b;

import android.content.Context;

/**
 * Stand-in for an obfuscated class of the Xiaomi analytics SDK (com.xiaomi.analytics), which no registry serves.
 * This one: its context helper; l gives the application context.
 */
public class c {
    public static Context l(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
