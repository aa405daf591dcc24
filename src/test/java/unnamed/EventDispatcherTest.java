package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The ad-request gates behind EventDispatcher: RequestLimiter answers 6 when a time window already holds the
 * configured number of requests, RewardGiftManager answers 5 for a position granted today (20001 from the reward
 * callback). The result check takes (position, type, scene), load and progress take (scene, position, type); the type
 * the gates watch is a hidden string, "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    @Test
    public void limiterStopsRequestsOnceTheWindowIsFull() {
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.dispatchLayout(60, 2, 0, null);

        dispatcher.dispatchStatus("reward", "pos1", "");
        dispatcher.dispatchProgress("reward", "pos1", "", 0, "");
        assertEquals(0, dispatcher.dispatchResult("pos2", "", "reward", false, false));

        dispatcher.dispatchStatus("reward", "pos2", "");
        assertEquals(6, dispatcher.dispatchResult("pos3", "", "reward", false, false));
        // requests the limiter is told not to count pass
        assertEquals(0, dispatcher.dispatchResult("pos3", "", "reward", true, false));
    }

    @Test
    public void rewardGiftGateOpensOnlyForAPositionGrantedToday() {
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.dispatchLayout(0, 0, 100, Collections.singletonList("reward"));

        assertEquals(0, dispatcher.dispatchResult("pos1", "", "reward", false, false));

        dispatcher.dispatchProgress("video", "pos1", "", 20001, "");
        assertEquals(5, dispatcher.dispatchResult("pos1", "", "reward", false, false));
        assertEquals(0, dispatcher.dispatchResult("pos2", "", "reward", false, false));

        // any other answer for the position takes the grant back
        dispatcher.dispatchProgress("video", "pos1", "", 1, "");
        assertEquals(0, dispatcher.dispatchResult("pos1", "", "reward", false, false));
    }
}
