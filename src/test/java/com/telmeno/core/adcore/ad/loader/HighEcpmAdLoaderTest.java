package com.telmeno.core.adcore.ad.loader;

import android.os.Looper;

import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.main.AppHost;
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The high-eCPM pool: the pool config comes from the server setting, each pool position is loaded through the
 * engine (Sigmob's stand-in) and the winner lands in BaseAdCache's pool under its position type.
 */
@RunWith(RobolectricTestRunner.class)
public class HighEcpmAdLoaderTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        AppHost.start();
        byte[] config = ("{\"successConfigs\":[{\"adPositionType\":7,\"adPoolId\":\"pool_7\",\"minCacheCount\":1,"
                + "\"adConfig\":[{\"adId\":\"sig_pool\",\"adPlatform\":\"" + SigmobSource.TYPE + "\",\"adType\":2,"
                + "\"priority\":1,\"ecpmPrice\":10}]}]}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean poolConfig = exchange.getRequestURI().getPath().endsWith("/api/ad/highEcpm/config");
            exchange.sendResponseHeaders(poolConfig ? 200 : 500, poolConfig ? config.length : -1);
            if (poolConfig) {
                exchange.getResponseBody().write(config);
            }
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        NetRequestHelper.reset();
        WindAds.sharedAds().reset();
    }

    @After
    public void stop() {
        server.stop(0);
        NetRequestHelper.reset();
        WindAds.sharedAds().reset();
    }

    @Test
    public void poolPositionIsLoadedIntoTheCachePool() throws Exception {
        HighEcpmAdLoader.getInstance().loadPositions(1);

        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (BaseAdCache.getCachePool().getValidCount("7", false) == 0) {
            assertTrue("pool not filled", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("sig_pool"), WindAds.sharedAds().requests());
        assertEquals(1, BaseAdCache.getCachePool().getValidCount("7", false));
    }
}
