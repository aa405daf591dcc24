/*
 * Checks how AdSourceResolver limits how many loaders of one source may load at once, using limits
 * taken from the cached global config. Tests build CountingLoaders and ask the callback from
 * resolve() whether a loader may start. Starts are posted to the main looper and run when it
 * idles. A result reported through notifyLoaderResult frees a slot. Two further tests go through
 * the app: one fetches the config from a local server at startup, the other loads a real position
 * through AdProxy.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mobads.sdk.api.BaiduAds;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.telmeno.core.adcore.AdTestRun.bidding;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static com.telmeno.core.adcore.AdTestRun.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loader priority strategies (AdSourceResolver): how many loaders of a source may load at once, read from
 * GlobalConfigBean.channelConcurrentConfig through AdCache.getGlobalConfig(). The four named strategies compare the
 * source type with hidden strings ("" here), so a source with a real type goes to the default strategy. The app
 * requests the global config when the ad SDK starts, and the engine starts each source of a load through the resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSourceResolverTest {

    private Activity activity;

    @Before
    public void start() throws Exception {
        activity = AppHost.start();
        // Clears any config left by an earlier test, so tests that skip saveCounts run with no
        // global config; the engine test relies on that.
        AdCache.saveGlobalConfig(null);
    }

    /** A loader of one source that only counts its load() calls. */
    private static class CountingLoader extends AdLoader {
        int loads;

        CountingLoader(Activity activity, String positionId, String sessionId) {
            // All CountingLoaders report the same source type, so the resolver counts them against
            // the same slots even when they come from separate resolve() calls.
            super(activity, new AdSource() {
                @Override
                public String getSourceType() {
                    return "CSJ";
                }
            }, item(positionId), null, null, "scene");
            // The session id, together with the position id, is what notifyLoaderResult uses to
            // find the slot to free, as the second test shows.
            getStatisticsAdBean().setSessionId(sessionId);
        }

        private static PositionConfigBean.PositionConfigItem item(String positionId) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(positionId);
            return item;
        }

        @Override
        public void load() {
            // Only counts, so no request is made; the counter shows whether the resolver started
            // this loader.
            loads++;
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    /**
     * The other four counts are fixed at 7, while the limits the tests see follow defaultCount,
     * the value the default strategy uses.
     */
    private static void saveCounts(int defaultCount) {
        GlobalConfigBean config = new GlobalConfigBean();
        config.channelConcurrentConfig = new GlobalConfigBean.ChannelConcurrentConfig();
        config.channelConcurrentConfig.todayStartCount = 7;
        config.channelConcurrentConfig.totalStartCount = 7;
        config.channelConcurrentConfig.concurrentCount = 7;
        config.channelConcurrentConfig.missCount = 7;
        config.channelConcurrentConfig.defaultCount = defaultCount;
        AdCache.saveGlobalConfig(config);
    }

    @Test
    public void sourceLoadsAsManyAtOnceAsTheConfigAllows() {
        saveCounts(2);
        AdSourceResolver resolver = new AdSourceResolver();
        CountingLoader a = new CountingLoader(activity, "u1", "s1");
        CountingLoader b = new CountingLoader(activity, "u2", "s1");
        CountingLoader c = new CountingLoader(activity, "u3", "s1");
        AdLoaderCallback limit = resolver.resolve(a);

        // With defaultCount 2, a and b each take a slot and c is refused.
        assertTrue(limit.isLoaderAvailable(a));
        assertTrue(resolver.resolve(b).isLoaderAvailable(b));
        assertFalse(resolver.resolve(c).isLoaderAvailable(c));
        // Loads are posted to the main looper, so the counters change only once it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.loads);
        assertEquals(1, b.loads);
        assertEquals(0, c.loads);
        // The priority reported is the configured count, 2.
        assertEquals(2, limit.getPriority());

        // A successful result for a frees its slot. The next availability check admits c and also
        // starts it, as c.loads shows after idling.
        limit.notifyLoaderResult(a, true);
        assertTrue(limit.isLoaderAvailable(c));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, c.loads);
    }

    @Test
    public void resultOfSameSessionAndPositionFreesTheSlot() {
        saveCounts(1);
        // With a count of 1, resolve() alone does not fill the slot: the first availability check
        // takes it.
        AdLoaderCallback limit = new AdSourceResolver().resolve(new CountingLoader(activity, "u1", "s1"));
        assertTrue(limit.isLoaderAvailable(new CountingLoader(activity, "u1", "s1")));

        // A result for u2 in session s1 matches no running loader, so the slot stays taken.
        limit.notifyLoaderResult(new CountingLoader(activity, "u2", "s1"), false);
        assertFalse(limit.isLoaderAvailable(new CountingLoader(activity, "u3", "s1")));

        // A different object with the same position and session frees the slot, and a failed
        // result frees it just like a success.
        limit.notifyLoaderResult(new CountingLoader(activity, "u1", "s1"), false);
        assertTrue(limit.isLoaderAvailable(new CountingLoader(activity, "u3", "s1")));
    }

    @Test
    public void countsArriveFromTheServerWhenTheAppStarts() throws Exception {
        String config = "{\"channelConcurrentConfig\":{\"defaultCount\":3}}";
        // The local server answers the global config path with defaultCount 3.
        AdTestRun run = AdTestRun.start(AdTestRun.serving("/api/ad/global/config", config));
        // The restart starts the ad SDK, which requests the global config; the await then waits
        // for it to be cached.
        AppRestart.restart();

        RecordingServer.await(() -> AdCache.getGlobalConfig() != null);
        assertEquals(3, AdCache.getGlobalConfig().channelConcurrentConfig.defaultCount);
        run.stop();
    }

    @Test
    public void engineStartsNoMoreSourcesAtOnceThanTheCountAllows() throws Exception {
        AdTestRun run = AdTestRun.start(() -> BaiduAds.get().reset());
        // bd_silent is set never to answer, so the slot it takes stays taken.
        BaiduAds.get().answer("bd_silent", BaiduAds.Answer.NONE);
        saveConfig("pos_two", bidding(source(BaiduSource.TYPE, "bd_silent", 10, 1)),
                bidding(source(BaiduSource.TYPE, "bd_other", 10, 1)));

        // no global config: one at a time, the second waits for the silent first
        new AdProxy(activity, new SceneAdRequest("pos_two"), new AdWorkerParams(), null).loadAd();
        RecordingServer.await(() -> !BaiduAds.get().requests().isEmpty());
        RecordingServer.idle();
        // With no global config only one source starts, and the second waits behind the silent
        // first.
        assertEquals(Arrays.asList("bd_silent"), BaiduAds.get().requests());

        BaiduAds.get().reset();
        BaiduAds.get().answer("bd_silent", BaiduAds.Answer.NONE);
        // With two slots, both Baidu sources are requested even though the first still never
        // answers.
        saveCounts(2);
        new AdProxy(activity, new SceneAdRequest("pos_two"), new AdWorkerParams(), null).loadAd();
        RecordingServer.await(() -> BaiduAds.get().requests().size() == 2);
        run.stop();
    }
}
