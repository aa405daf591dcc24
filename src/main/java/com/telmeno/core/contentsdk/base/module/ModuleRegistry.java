/*
 * Holds one module instance per SDK module interface, keyed by that interface's canonical name. A
 * static block fills the table when the class is first used. For each key it instantiates a class
 * named by a decoded string; if that fails, it tries a second class name built from the key, and
 * if both fail the key is skipped. initAll then calls init on each stored module, and getModule
 * looks a module up by its interface class. Registration finishes during class initialisation,
 * before any initAll or getModule call can run.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * A Hashtable, so each single get or put is synchronized. Entries are added only by
     * registerModule, which is called only from the static block.
     */
    private static final Map<String, ISdkModule> modules = new Hashtable<>();


    static {
        // Each call maps one interface name to one implementation class name. This order sets the
        // order of instantiation, not the order in which initAll later iterates.
        registerModule(IBaseSceneModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(ActivityContentModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IXiaomanSceneModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IContentLoaderModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IContentModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IActivityContentModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IActivityLaunchModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Instantiates through the public no-argument constructor by reflection, so each
     * implementation class needs one. Any failure, including a ClassCastException from the cast,
     * leads to the second attempt.
     */
    private static void registerModule(String iSdkModuleName, String classname) {
        long start = System.currentTimeMillis();
        ISdkModule module = null;
        try {
            module = (ISdkModule) Class.forName(classname).newInstance();
        } catch (Exception e) {
            try {
                // The second attempt loads a class whose name is the key's canonical name followed
                // by a decoded suffix.
                module = (ISdkModule) Class.forName(iSdkModuleName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {
                module = null;
            }
        }
        // A key whose two attempts both failed is left out, so getModule returns null for it. A
        // repeated key would replace the earlier module.
        if (module != null) {
            modules.put(iSdkModuleName, module);
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1698116276720L) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls init once per stored module, passing the same application and options to each.
     * Hashtable iteration order is unspecified, so no module can count on another being
     * initialised first. Calling initAll twice initialises every module twice.
     */
    public static void initAll(Application application, ContentOptions contentOptions) {
        long start = System.currentTimeMillis();
        Iterator<Map.Entry<String, ISdkModule>> iterator = modules.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ISdkModule> item = iterator.next();
            ISdkModule module = item.getValue();
            // Hashtable never stores null values, so this guard only matters if the map type
            // changes.
            if (null != module) {
                module.init(application, contentOptions);
            }
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1698116276720L) {
            System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static <T extends ISdkModule> T getModule(Class<T> clazz) {
        long start1 = System.currentTimeMillis();
        // The lookup uses the canonical name of the requested class, which must be the exact class
        // used as the key at registration. Asking with a subinterface or an implementation class
        // returns null.
        ISdkModule module = modules.get(clazz.getCanonicalName());
        long use1 = System.currentTimeMillis() - start1;
        if (use1 > 1698116276720L) {
            System.out.println(use1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast. A missing key returns null, and a module of the wrong type fails only at
        // the caller's assignment, with a ClassCastException.
        return (T) module;
    }
}
