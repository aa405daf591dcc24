package unnamed;

import com.sigmob.windad.WindAds;
import com.telmeno.core.adcore.AdTestRun;
import com.telmeno.core.adcore.AdTestRun.Events;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.telmeno.core.adcore.AdTestRun.bidding;
import static com.telmeno.core.adcore.AdTestRun.saveConfig;
import static org.junit.Assert.assertEquals;

/**
 * Sigmob's bidding path through the engine (SigmobBiddingLoader): the S2S bid request goes out before the ad is
 * loaded; when it cannot be placed the bidding source hands on to the next source without loading.
 * The bid server address is built from hidden strings (DeviceInfoUtils.getNetworkMode/buildSignature), so a bid can
 * only fail in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobBiddingTest {
    private static final int REWARD_VIDEO = 2;

    private AdTestRun run;

    @Before
    public void start() throws Exception {
        run = AdTestRun.start(() -> WindAds.sharedAds().reset());
    }

    @After
    public void stop() {
        run.stop();
    }

    private static PositionConfigBean.PositionConfigItem source(String adId, int priority) {
        return AdTestRun.source(SigmobSource.TYPE, adId, REWARD_VIDEO, priority);
    }

    @Test
    public void bidThatCannotBePlacedHandsOnToTheNextSource() throws Exception {
        saveConfig("pos_bid", bidding(source("sig_bid", 1)), source("sig_next", 2));
        Events events = new Events();

        AdProxy proxy = run.load("pos_bid", events);

        assertEquals(1, events.loaded);
        assertEquals(Collections.singletonList("sig_next"), WindAds.sharedAds().requests());
        assertEquals("sig_next", proxy.getAdLoader().getPositionId());
    }
}
