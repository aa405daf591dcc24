/*
 * Tests AdCacheManager, which keeps loaded ads per placement and preloads placements through
 * AdWorker. Each test resets the manager singleton and starts a local server that fails every
 * config request, so preloads end in failure and only the requests are counted, by the positionId
 * each body names. A LoadedAd put in with putLoader stands for an ad already loaded, and workers
 * built with useCache take it from the manager before going to the server.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Preload and cache per placement (AdCacheManager). The position config comes from the server set on this machine,
 * a local server that answers every config request with an error, so each preload ends in onAdFailed; a loaded ad
 * is put in the cache the way AdWorker.recycle puts back an ad it did not show.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    /**
     * Pulls the positionId value out of a JSON request body; a body without one is listed as "?".
     */
    private static final Pattern POSITION = Pattern.compile("\"positionId\":\"([^\"]+)\"");

    private static final String CONFIG = "/api/ad/position/config";

    private RecordingServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        // Clears the singleton by reflection so the cached ads and expiry set by one test do not
        // reach the next.
        ReflectionHelpers.setStaticField(AdCacheManager.class, "instance", null);
        server = RecordingServer.start(RecordingServer.FAILING);
    }

    @After
    public void stop() {
        // Restores the default expiry that the expiry test lowers to zero.
        AdCacheManager.getInstance().setExpireMinutes(AdLoader.DEFAULT_CACHE_EXPIRE_MINUTES);
        server.stop();
    }

    /** The placements of the config requests the server got, in order. */
    private List<String> configRequests() {
        List<String> placements = new ArrayList<>();
        for (RecordingServer.Request request : server.to(CONFIG)) {
            Matcher m = POSITION.matcher(request.body);
            placements.add(m.find() ? m.group(1) : "?");
        }
        return placements;
    }

    /** A loaded ad of one placement, as a network loader leaves it. */
    private static class LoadedAd extends AdLoader {
        /**
         * Passes nulls for all but the placement; with empty loadAfterInit and doShow it never
         * loads or shows anything and only stands for a finished load.
         */
        LoadedAd(Activity activity, String placement) {
            super(activity, null, null, null, null, placement);
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    private AdWorker worker(String placement, Events result) {
        AdWorkerParams params = new AdWorkerParams();
        // useCache makes the worker look in the manager's cache before loading.
        params.setUseCache(true);
        return new AdWorker(activity, new SceneAdRequest(placement), params, result);
    }

    @Test
    public void cachedAdIsHandedOnceToTheNextWorkerWithoutARequest() throws Exception {
        LoadedAd ad = new LoadedAd(activity, "p1");
        AdCacheManager.getInstance().putLoader("p1", ad);
        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("p1"));

        Events first = new Events();
        AdWorker worker = worker("p1", first);
        // The cached ad is handed over inside load() itself: loaded is already 1 and the loader is
        // the very instance put in, with no await.
        worker.load();
        assertEquals(1, first.loaded);
        assertSame(ad, worker.getSucceedLoader());

        Events second = new Events();
        worker("p1", second).load();
        await(() -> second.failed.size() == 1);
        // One config request in all, from the second worker: the cache gave its ad only once, so
        // that worker had to ask the server and got its error.
        assertEquals(Arrays.asList("p1"), configRequests());
    }

    @Test
    public void expiredAdIsNotServedAndThePlacementLoadsAgain() throws Exception {
        // With an expiry of zero minutes an ad is stale the moment it is put in: getLoader returns
        // null and the preload asks the server.
        AdCacheManager.getInstance().setExpireMinutes(0);
        AdCacheManager.getInstance().putLoader("p1", new LoadedAd(activity, "p1"));

        assertNull(AdCacheManager.getInstance().getLoader("p1"));
        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("p1"));
        server.awaitRequests(CONFIG, 1);
        assertEquals(Arrays.asList("p1"), configRequests());
    }

    @Test
    public void atMostFiveLoadAtOnceTheRestWait() throws Exception {
        // Seven entries but six distinct placements, since p1 appears twice.
        AdCacheManager.getInstance().preloadAll(activity, Arrays.asList("p1", "p2", "p3", "p4", "p5", "p1", "p6"));

        // replies reach the manager only through the main looper: until it runs, nothing more can be sent
        server.awaitRequests(CONFIG, 5);
        // Sorted because concurrent requests arrive in any order; exactly p1 to p5 arrive first,
        // so no more than five load at once.
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5"), sorted(configRequests()));

        await(() -> server.to(CONFIG).size() >= 6);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, p6 is sent and p1 is still listed once, so the duplicate entry is
        // not loaded again.
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6"), sorted(configRequests()));
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
