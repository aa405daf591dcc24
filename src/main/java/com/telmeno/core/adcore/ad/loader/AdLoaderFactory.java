/*
 * Builds ad loaders and ad sources by reflection from a source type string. createLoader turns the
 * type into a generator class name and instantiates that class. If it cannot be loaded or cast,
 * each class in GENERATORS is tried in order, and the first loader that is not null wins.
 * createSource works the same way with a source class name, then falls back to instantiating each
 * class in SOURCES. It picks the first whose own type matches case-insensitively. No instance is
 * cached: every call reflects and instantiates anew, and any reflective failure becomes null
 * rather than an exception.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.syvetor.vipgift.AdWorkerConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.LogUtil;

/**
 * Creates ad loaders through a generator class, and ad sources, resolved by reflection from the source type.
 */
public class AdLoaderFactory {
    /** Loader generators of the ad networks; each makes loaders only for its own source type */
    private static final String[] GENERATORS = {"unnamed.AdLoaderFactory2", "unnamed.AdLoaderFactory3",
            "unnamed.AdLoaderFactory4", "unnamed.AdLoaderFactory5", "unnamed.AdLoaderFactory6"};
    /** Ad sources of the networks, asked in turn when no source is found by class name; the one whose type equals the configured source type is it */
    private static final String[] SOURCES = {"com.telmeno.core.sigmobcore.SigmobSource", "com.telmeno.core.baiducore.BaiduSource", "com.telmeno.core.csjcore.CsjSource",
            "com.telmeno.core.kuaishoucore.KuaiShouSource", "com.telmeno.core.bingomobicore.BingomobiSource", "com.telmeno.core.gdtcore.GDTSource"};

    static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig,
                                 IAdListener adWorkerAdapter, AdWorkerParams params, String positionId) {
        long startTime = System.currentTimeMillis();
        // A null source is treated as the empty type, so a class name is still built and the
        // fallback generators still get a chance.
        String sourceType = source != null ? source.getSourceType() : "";
        // sourceType is reused to hold the generator class name, so the log line below shows the
        // built name, not the raw type.
        sourceType = buildGeneratorName(sourceType);

        String logPrefix = AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + positionId +
                AdWorkerConfig.decode(new byte[]{}, new byte[]{});
        LogUtil.info(logPrefix, AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + sourceType);
        // Returns null on any failure to load, instantiate or cast the class, which sends the call
        // to the generator list.
        IAdComponentLoaderGenerator generator = createGenerator(sourceType);
        if (generator == null) {
            return createByGenerators(context, source, adConfig, adWorkerAdapter, params, positionId);
        }
        if(generator != null) {
            LogUtil.info(logPrefix, AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + sourceType +
                    AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + generator.getClass().getSimpleName());
            // adConfig is dereferenced here, so this path requires a non-null item, unlike the
            // fallback path, which only forwards it.
            LogUtil.info(logPrefix, AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + adConfig.getAdId());
            // The generator may itself return null; that value is returned as is, without trying
            // the generator list.
            AdLoader loader = generator.createLoader(context, source, adConfig, adWorkerAdapter, params, positionId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270367L) {
                System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /** When the class name finds nothing, hands over to the network generators and takes the first that knows this source type */
    private static AdLoader createByGenerators(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig,
                                               IAdListener listener, AdWorkerParams params, String positionId) {
        // A fresh generator instance is created per name on each call; names that cannot be
        // instantiated are skipped, and if none yields a loader the result is null.
        for (String name : GENERATORS) {
            IAdComponentLoaderGenerator generator = createGenerator(name);
            AdLoader loader = generator != null
                    ? generator.createLoader(context, source, adConfig, listener, params, positionId) : null;
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    private static String buildGeneratorName(String sourceType) {
        long startTime = System.currentTimeMillis();
        // The name is the normalized (lowercased, wrapped) type, then a fixed piece, the type in
        // its original case, and a closing piece; buildSourceClassName uses the same shape with
        // its own pieces.
        String rt = normalizeSourceType(sourceType) + AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + sourceType
                + AdWorkerConfig.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }

    private static String normalizeSourceType(String sourceType) {
        long startTime = System.currentTimeMillis();
        // Calls toLowerCase on the argument, so a null sourceType throws NullPointerException
        // here; createLoader avoids this by substituting the empty string.
        String st = AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + sourceType.toLowerCase() +
                AdWorkerConfig.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return st;
    }

    private static IAdComponentLoaderGenerator createGenerator(String className) {
        long startTime = System.currentTimeMillis();
        IAdComponentLoaderGenerator generator = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor; any exception,
            // including a ClassCastException for a class of the wrong type, is caught below and
            // turned into null.
            generator = (IAdComponentLoaderGenerator) Class.forName(className).newInstance();
        } catch(Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270367L) {
                System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return generator;
    }

    /**
     * A null sourceType throws in normalizeSourceType before any lookup; for an unknown type both
     * steps fail and null is returned.
     */
    public static AdSource createSource(String sourceType) {
        long startTime = System.currentTimeMillis();
        AdSource rt = instantiateSource(buildSourceClassName(sourceType));
        if (rt == null) {
            rt = findSource(sourceType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }
    /** When the class name, built from hidden strings, is not found in this build, hands over to the ad source that knows this type */
    private static AdSource findSource(String sourceType) {
        // Each candidate is instantiated just to read its type, so a lookup can create up to six
        // throwaway sources and log six attempts.
        for (String name : SOURCES) {
            AdSource source = instantiateSource(name);
            // Compared case-insensitively, so a configured type in any letter case matches the
            // source's own type.
            if (source != null && source.getSourceType().equalsIgnoreCase(sourceType)) {
                return source;
            }
        }
        return null;
    }
    private static String buildSourceClassName(String sourceType) {
        long startTime = System.currentTimeMillis();
        String rt = normalizeSourceType(sourceType) + AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + sourceType +
                AdWorkerConfig.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }
    private static AdSource instantiateSource(String className) {
        long startTime = System.currentTimeMillis();
        // Logs every attempted class name, including those that then fail to load.
        LogUtil.info(AdWorkerConfig.decode(new byte[]{}, new byte[]{}), AdWorkerConfig.decode(new byte[]{}, new byte[]{}) + className);
        AdSource source = null;
        try {
            // Any exception during loading, construction or the cast yields null, which
            // createSource and findSource read as "not available".
            source = (AdSource)Class.forName(className).newInstance();
        } catch(Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270367L) {
                System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270367L) {
            System.out.println(elapsed + AdWorkerConfig.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }
}
