/*
 * Loads one ad placement through an ad source built from the SDK config, with a priority floor and
 * a tag set beforehand by the chaining setters. load runs its checks in order: context present,
 * config present, a source created, the source not one of two rejected source types, and the
 * placement's registry priority not below the floor. A failing check returns early, and all but
 * the context check log the placement id. Only when every check passes is loaded set, and the
 * source is initialised only if it is not ready yet. isReady needs both loaded and a ready source,
 * and handleFailure can clear loaded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;

public final class AdLoader2 {

    /**
     * Fixed at construction and used as the key for both the source factory and the priority
     * registry.
     */
    private final String placementId;
    private AdSource adSource;
    private String tag;
    /**
     * Defaults to Integer.MIN_VALUE, so no registered priority can be below it and the check in
     * load rejects nothing until setMinPriority raises it.
     */
    private int minPriority=Integer.MIN_VALUE;
    /**
     * Set only when load passes every check, cleared by handleFailure, and required by isReady.
     */
    private boolean loaded;
    AdLoader2(String pId) {
        this.placementId = pId;
        this.loaded = false;
    }

    /**
     * Returns this so calls can chain; the new floor applies from the next load call.
     */
    public AdLoader2 setMinPriority(int priority) {
        long l = System.currentTimeMillis();
        minPriority = priority;
        long ld = System.currentTimeMillis() - l;
        if(ld > 1698116276731l) {
            System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        return this;
    }

    /**
     * The tag is used only in the log line written when the priority check in load rejects the
     * placement.
     */
    public AdLoader2 setTag(String tag) {
        long l = System.currentTimeMillis();
        this.tag = tag;
        long ld = System.currentTimeMillis() - l;
        if(ld > 1698116276731l) {
            System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        return this;
    }

    public void load(Context context) {
        long l = System.currentTimeMillis();
        // The config is read before the context check but is used only after context is known to
        // be non-null.
        com.telmeno.core.adcore.core.AdSdkConfig config = com.telmeno.core.adcore.core.AdSdkContext.getConfig();
        if (context == null) {
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return;
        }
        if(config == null) {
            com.telmeno.core.contentsdk.base.ContentSdkErrorLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    placementId+StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return;
        }
        // Runs on each load that gets past the config check, before the source is created.
        AdSourceConfigCache.init(context);
        // The field is overwritten on every call that reaches here, even when a later check
        // rejects the source, and those early returns do not reset loaded.
        adSource = com.telmeno.core.adcore.core.AdSourceFactory.getInstance(config).createSource(placementId);
        if(adSource == null) {
            com.telmeno.core.contentsdk.base.ContentSdkErrorLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    placementId+StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return ;
        }
        // Sources of either of these two types are not used; the placement id is logged and load
        // stops.
        if(adSource instanceof com.telmeno.core.adcore.ad.source.li1llI1ll
                || adSource instanceof com.telmeno.core.adcore.ad.source.l) {
            com.telmeno.core.contentsdk.base.ContentSdkErrorLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    placementId+StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return ;
        }
        com.telmeno.core.adcore.ad.loader.LoaderPriorityRegistry.LoaderInfo loaderInfo =
                com.telmeno.core.adcore.ad.loader.LoaderPriorityRegistry.getLoaderInfo(placementId);
        // A placement with no registry entry has no limit; with minPriority 5, priority 3 is
        // rejected and logged with the tag, while 5 passes.
        if(loaderInfo != null && loaderInfo.getPriority() < minPriority) {
            com.telmeno.core.contentsdk.base.ContentSdkErrorLog.log(StringDecoder.decode(new byte[]{}, new byte[]{})+placementId+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+tag);
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return;
        }
        // loaded is set before the readiness check, so a source that is already ready counts as
        // ready without a second init.
        loaded = true;
        if (adSource.isReady()) {
            long ld = System.currentTimeMillis() - l;
            if(ld > 1698116276731l) {
                System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
            }
            return;
        }
        // The source is initialised with the same config that was used to build it.
        adSource.init(context, config);
        long ld = System.currentTimeMillis() - l;
        if(ld > 1698116276731l) {
            System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
    }

    public boolean isReady() {
        long l = System.currentTimeMillis();
        // All three conditions must hold, so a null source, or a load that returned before setting
        // loaded, gives false.
        boolean result = loaded && adSource != null && adSource.isReady();
        long ld = System.currentTimeMillis() - l;
        if(ld > 1698116276731l) {
            System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        return result;
    }

    /**
     * Only an empty or null error code (TextUtils.isEmpty) logs the message and clears loaded; any
     * non-empty code leaves the state unchanged.
     */
    public void handleFailure(String errorCode,
            String errorMessage) {
        long l = System.currentTimeMillis();
        if (TextUtils.isEmpty(errorCode)) {
            com.telmeno.core.contentsdk.base.ContentSdkErrorLog.log(errorMessage);
            loaded = false;
        }
        long ld = System.currentTimeMillis() - l;
        if(ld > 1698116276731l) {
            System.out.println(ld + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
    }
}
