/*
 * Defines the operations for opening content screens, a feed and a detail view, on top of the
 * lookups it inherits from ConfigRegistry, and supplies a nested no-op implementation.
 * DefaultContentOpener does nothing in its open methods and returns freshly built default objects
 * from findEntry and findSection. ContentSdk.getInstance returns it before initialization instead
 * of null, so callers can invoke any method without a null check.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.ConfigRegistry;
import unnamed.ContentInfoResult;
import unnamed.IntegralLauncher;
import unnamed.Request2;
import unnamed.Settings2;

/**
 * Implementations must also provide findEntry and findSection from ConfigRegistry; the nested
 * default implements both by returning newly built default objects.
 */
public interface ContentOpener extends ConfigRegistry {

    /**
     * Still part of the contract and overridden by the default. openContentWithContext takes the
     * same InfoConfig but accepts any Context rather than requiring an Activity.
     */
    @Deprecated
    void openContent(Activity activity, InfoConfig config);

    void openContentWithContext(Context context, InfoConfig config);

    void openFeed(Activity activity, Settings2 settings);

    void openDetail(Activity activity, Request2 request);

    /**
     * Fallback that ContentSdk.getInstance returns while no real opener exists. It keeps no state,
     * so one instance or many behave the same.
     */
    class DefaultContentOpener implements ContentOpener {

        /**
         * Ignores both arguments, so an open request made before initialization has no visible
         * effect.
         */
        @Override
        public void openContent(Activity activity, InfoConfig config) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void openContentWithContext(Context context, InfoConfig config) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void openFeed(Activity activity, Settings2 settings) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void openDetail(Activity activity, Request2 request) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Ignores locationId and returns a new ContentInfoResult.Default on every call, so the
         * result is never null and no two callers share an object.
         */
        @Override
        public ContentInfoResult findEntry(String locationId) {
            long startTime = System.currentTimeMillis();
            ContentInfoResult.Default result = new ContentInfoResult.Default();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        /**
         * Like findEntry, ignores the name and builds a new
         * IntegralLauncher.DefaultIntegralLauncher each time.
         */
        @Override
        public IntegralLauncher findSection(String name) {
            long startTime = System.currentTimeMillis();
            IntegralLauncher.DefaultIntegralLauncher launcher = new IntegralLauncher.DefaultIntegralLauncher();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return launcher;
        }
    }
}
