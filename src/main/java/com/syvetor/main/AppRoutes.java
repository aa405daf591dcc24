/*
 * Writes a fixed set of route classes and the current app version into ARouter's
 * shared-preferences cache, then initialises ARouter. The cache write has to come before
 * ARouter.init, which reads it.
 */
package com.syvetor.main;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 路由表：启动时初始化 ARouter。要登记的路由类（ARouter 自带的服务：依赖注入、拦截器等）写进
 * ARouter 的路由表缓存，版本与本应用一致时 ARouter 按表登记，不扫描 dex，在 Robolectric 下同样可用。
 */
public final class AppRoutes {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.";
    /**
     * Class names ARouter loads from the cache; a new routing module needs its class added here.
     */
    private static final String[] ROUTE_CLASSES = {
            ROUTES + "ARouter$$Root$$arouterapi",
            ROUTES + "ARouter$$Providers$$arouterapi",
    };

    private AppRoutes() {
    }

    public static void init(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // ARouter 的路由表缓存（SP_AROUTER_CACHE）：路由类和记下它们时的应用版本
            app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Still runs when the package lookup fails, in which case the cache is left as it was.
        ARouter.init(app);
    }
}
