package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdTimingListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Preload and cache per placement (AdCacheManager). The position config comes from the server set on this machine,
 * a local server that answers every config request with an error, so each preload ends in onAdFailed; a loaded ad
 * is put in the cache the way AdWorker.l1ii puts back an ad it did not show.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    private static final Pattern POSITION = Pattern.compile("\"positionId\":\"([^\"]+)\"");

    private HttpServer server;
    private final List<String> configRequests = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
        ReflectionHelpers.setStaticField(AdCacheManager.class, "instance", null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ad/position/config", exchange -> {
            Matcher m = POSITION.matcher(readAll(exchange.getRequestBody()));
            configRequests.add(m.find() ? m.group(1) : "?");
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
    }

    @After
    public void stop() {
        AdCacheManager.getInstance().setExpireMinutes(AdLoader.DEFAULT_CACHE_EXPIRE_MINUTES);
        server.stop(0);
        NetRequestHelper.reset();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Waits (bounded) until the server has seen n config requests, letting the main looper deliver replies if idle. */
    private void awaitRequests(int n, boolean idle) throws InterruptedException {
        await(() -> configRequests.size() >= n, idle);
    }

    private static void await(BooleanSupplier done, boolean idle) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
    }

    /** A loaded ad of one placement, as a network loader leaves it. */
    private static class LoadedAd extends AdLoader {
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

    private static class Result extends AdTimingListener {
        int loaded;
        int failed;

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String message) {
            failed++;
        }
    }

    private AdWorker worker(String placement, Result result) {
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        return new AdWorker(activity, new SceneAdRequest(placement), params, result);
    }

    @Test
    public void cachedAdIsHandedOnceToTheNextWorkerWithoutARequest() throws Exception {
        LoadedAd ad = new LoadedAd(activity, "p1");
        AdCacheManager.getInstance().putLoader("p1", ad);
        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("p1"));

        Result first = new Result();
        AdWorker worker = worker("p1", first);
        worker.iIl1ii1iI();
        assertEquals(1, first.loaded);
        assertSame(ad, worker.ii1iiI());

        Result second = new Result();
        worker("p1", second).iIl1ii1iI();
        await(() -> second.failed == 1, true);
        assertEquals(Arrays.asList("p1"), configRequests);
    }

    @Test
    public void expiredAdIsNotServedAndThePlacementLoadsAgain() throws Exception {
        AdCacheManager.getInstance().setExpireMinutes(0);
        AdCacheManager.getInstance().putLoader("p1", new LoadedAd(activity, "p1"));

        assertNull(AdCacheManager.getInstance().getLoader("p1"));
        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("p1"));
        awaitRequests(1, false);
        assertEquals(Arrays.asList("p1"), configRequests);
    }

    @Test
    public void atMostFiveLoadAtOnceTheRestWait() throws Exception {
        AdCacheManager.getInstance().preloadAll(activity, Arrays.asList("p1", "p2", "p3", "p4", "p5", "p1", "p6"));

        // replies reach the manager only through the main looper: until it runs, nothing more can be sent
        awaitRequests(5, false);
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5"), sorted(configRequests));

        awaitRequests(6, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6"), sorted(configRequests));
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
