/*
 * Static entry point that sets up the content module once and then hands out the opener callers
 * use. init checks the initialized flag and AdCoreContext.shouldInit, then marks itself done,
 * validates the environment, calls ModuleRegistry.initAll, sets logging from the options, creates
 * a ContentLoaderImpl and updates the network controller. getInstance returns that loader, or a
 * no-op DefaultContentOpener if init has not reached that point, so init must run first for real
 * behaviour.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdk {

    /**
     * Set only by init, just before the environment check, and never cleared, so a second init
     * call logs an error and returns.
     */
    private static boolean initialized;
    /**
     * Null until init gets past both guards and the environment check; getInstance treats null as
     * the signal to return the fallback.
     */
    private static ContentOpener instance;

    /**
     * Throws even when reached by reflection, so the class can only be used through its static
     * methods.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void init(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        if (initialized) {
            ContentSdkLog.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Returning here leaves initialized false, so a later init call can still complete if
        // shouldInit then passes.
        if (!AdCoreContext.shouldInit(application)) {
            ContentSdkLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The flag is set before checkEnvironment, which can throw. If it does, initialized stays
        // true while instance stays null, so every later init returns early and getInstance keeps
        // returning the no-op opener.
        initialized = true;
        checkEnvironment();
        ModuleRegistry.initAll(application, options);
        // A null options object disables logging. checkEnvironment ran before this line, so it
        // read the logging flag as it stood before this init call set it.
        ContentSdkLog.setEnabled(options != null && options.isEnabled());
        instance = new ContentLoaderImpl();
        ContentNetworkController.update(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static ContentOpener getInstance() {
        long startTime = System.currentTimeMillis();
        // The static field is read once, so the null test and the returned value refer to the same
        // object.
        ContentOpener current = ContentSdk.instance;
        if (current == null) {
            ContentSdkLog.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ContentOpener.DefaultContentOpener fallback = new ContentOpener.DefaultContentOpener();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fallback;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return current;
    }

    public static int getVersionCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 2232;
    }

    public static String getVersionName() {
        long startTime = System.currentTimeMillis();
        // The name is produced by StringDecoder on each call rather than held in a field.
        String versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionName;
    }

    /**
     * Checks run only when logging is enabled; otherwise the method returns at once and init
     * proceeds without them.
     */
    private static void checkEnvironment() {
        long startTime = System.currentTimeMillis();
        if (!ContentSdkLog.getEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Either AdCoreContext condition is enough to reach the version check. When both are
        // false, the else branch throws and aborts init after initialized was already set.
        if (AdCoreContext.isEnvironmentReady() || AdCoreContext.isEnvironmentCompatible()) {

            // If the module from ServiceLocator reports a version code below 22303, a toast is
            // shown and a RuntimeException propagates out of init. For example, 22302 fails and
            // 22303 passes.
            if (ServiceLocator.getModule(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {

                ContentSdkLog.showToast(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                throw exception;
            }

        } else {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw exception;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
