package com.telmeno.core.adcore.ad.loader;

import com.sigmob.windad.WindAds;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.cache.BaseAdCache;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdProxy;

import static org.junit.Assert.assertEquals;

/**
 * The high-eCPM pool, started with the ad SDK: the pool config comes from the server setting, each pool position is
 * loaded through the engine (Sigmob's stand-in) and the winner lands in BaseAdCache's pool under its position type,
 * where a load of a position of that type takes it instead of loading its own sources; the take refills the pool.
 */
@RunWith(RobolectricTestRunner.class)
public class HighEcpmAdLoaderTest {
    private static final String CONFIG = "/api/ad/highEcpm/config";
    private static final String POSITION_CONFIG = "/api/ad/position/config";

    private AdTestRun run;

    @Before
    public void start() throws Exception {
        // the first pool item has no source the app can build: its load fails and the next item is loaded
        String config = "{\"successConfigs\":[{\"adPositionType\":5,\"adPoolId\":\"pool_5\",\"minCacheCount\":1,"
                + "\"adConfig\":[]},{\"adPositionType\":7,\"adPoolId\":\"pool_7\",\"minCacheCount\":1,"
                + "\"adConfig\":[{\"adId\":\"sig_pool\",\"adPlatform\":\"" + SigmobSource.TYPE + "\",\"adType\":2,"
                + "\"priority\":1,\"ecpmPrice\":10}]}]}";
        run = AdTestRun.start(AdTestRun.serving(CONFIG, config), () -> WindAds.sharedAds().reset());
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void poolIsLoadedAtStartAndALoadOfItsTypeTakesThePooledAd() throws Exception {
        AppRestart.restart();

        RecordingServer.await(() -> BaseAdCache.getCachePool().getValidCount("7", false) != 0);
        assertEquals(Arrays.asList("sig_pool"), WindAds.sharedAds().requests());
        assertEquals(1, BaseAdCache.getCachePool().getValidCount("7", false));

        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(7);
        config.setAdConfig(new ArrayList<>(Arrays.asList(AdTestRun.source(SigmobSource.TYPE, "sig_own", 2, 1))));
        AdCache.saveConfig("pos_typed", config);
        Events events = new Events();
        AdProxy proxy = run.loadOne("pos_typed", events);

        assertEquals("sig_pool", proxy.getAdLoader().getPositionId());
        assertEquals(Arrays.asList("sig_pool"), WindAds.sharedAds().requests());
        assertEquals(0, BaseAdCache.getCachePool().getValidCount("7", false));
        proxy.showAd(run.activity);
        RecordingServer.idle();
        assertEquals(1, events.showed);

        // the take asks for the pool config again and refills the position type
        RecordingServer.await(() -> BaseAdCache.getCachePool().getValidCount("7", false) != 0);
        assertEquals(2, run.server.to(CONFIG).size());
        assertEquals(Arrays.asList("sig_pool", "sig_pool"), WindAds.sharedAds().requests());

        // a load released before its position config answers leaves the pooled ad where it is
        int positionRequests = run.server.to(POSITION_CONFIG).size();
        AdProxy released = new AdProxy(run.activity, new SceneAdRequest("pos_typed"), new AdWorkerParams(), new Events());
        released.loadAd();
        released.release();
        RecordingServer.await(() -> run.server.to(POSITION_CONFIG).size() > positionRequests);
        for (int i = 0; i < 20; i++) {
            RecordingServer.idleFor(100);
            Thread.sleep(50);
        }
        assertEquals(1, BaseAdCache.getCachePool().getValidCount("7", false));
        assertEquals(2, run.server.to(CONFIG).size());
    }
}
