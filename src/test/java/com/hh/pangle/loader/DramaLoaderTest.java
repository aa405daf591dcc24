/*
 * Exercises the drama service taken from ComponentProvider against a three-drama catalogue set on
 * DPSdk: loading the whole catalogue, one drama, several by ids, and the same catalogue through
 * the provider's drama source; then the retry rule for failing requests; then the detail player,
 * which asks the host listener whether an episode is blocked and holds it until the reward
 * callback fires. Every load answers through a callback that fills an AtomicReference, which
 * awaitValue then reads. setUp resets the bridge before reseeding DPSdk so no earlier test's
 * cached dramas leak in.
 */
package com.hh.pangle.loader;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.DramaInfo;
import unnamed.GzDramaListener;

import static com.syvetor.basis.net.RecordingServer.awaitValue;
import static com.syvetor.basis.net.RecordingServer.idle;
import static com.syvetor.basis.net.RecordingServer.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The drama catalogue and the detail player through the drama SDK bridge, as the app registers it at start
 * (ThirdGGSdkService under ComponentProvider), on the drama SDK's stand-in holding a catalogue the test made.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {
    private Context context;
    private IThirdGGSdkService.DramaService dramas;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PangleProcess.start();
        DPSdk.reset();
        // Three dramas with ids 1 to 3, titles A to C and 10, 20 and 30 episodes.
        DPSdk.setDramas(Arrays.asList(drama(1, "A", 10), drama(2, "B", 20), drama(3, "C", 30)));
        dramas = (IThirdGGSdkService.DramaService) ComponentProvider.getThirdGGSdkService();
    }

    /**
     * The total set here comes back as episodeTotal on the loaded DramaInfo, e.g. 30 for drama C.
     */
    private static DPDrama drama(long id, String title, int total) {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.total = total;
        return d;
    }

    /**
     * Titles are kept in list order, so comparisons also check the order the service returned.
     */
    private static List<String> titles(List<DramaInfo> list) {
        List<String> titles = new ArrayList<>();
        for (DramaInfo info : list) {
            titles.add(info.title);
        }
        return titles;
    }

    @Test
    public void catalogueComesWholeOneByOneAndByIds() throws Exception {
        List<DramaInfo> all = awaitValue(loadAll());
        assertEquals(Arrays.asList("A", "B", "C"), titles(all));
        assertEquals(30, all.get(2).episodeTotal);

        AtomicReference<DramaInfo> one = new AtomicReference<>();
        dramas.loadDrama(context, 2, info -> {
            one.set(info);
            return Unit.INSTANCE;
        });
        assertEquals("B", awaitValue(one).title);

        AtomicReference<List<DramaInfo>> byIds = new AtomicReference<>();
        // The ids are asked for as 3 then 1 and the answer keeps that order, C then A, not
        // catalogue order.
        dramas.loadDramasByIds(context, Arrays.asList(3L, 1L), list -> {
            byIds.set(list);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("C", "A"), titles(awaitValue(byIds)));

        // the data layer reaches the same catalogue through ComponentProvider's drama source
        AtomicReference<List<DramaInfo>> fromCenter = new AtomicReference<>();
        // The data layer's drama provider must see the same catalogue as the drama service.
        ComponentProvider.getInstance().getDramaProvider().loadDramas(context, list -> {
            fromCenter.set(list);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("A", "B", "C"), titles(awaitValue(fromCenter)));
    }

    @Test
    public void requestsByIdsAreRetriedThreeTimesThenAnswerEmpty() throws Exception {
        awaitValue(loadAll());
        // Request counts are read as a difference from this reading, so earlier catalogue loads do
        // not count.
        int before = DPSdk.dramaRequests();
        // Three failures then a success: the first request and two retries fail, the third retry
        // succeeds, giving 4 requests and drama B.
        DPSdk.failDramaRequests(3);
        AtomicReference<List<DramaInfo>> retried = new AtomicReference<>();
        dramas.loadDramasByIds(context, Collections.singletonList(2L), list -> {
            retried.set(list);
            return Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList("B"), titles(awaitValue(retried)));
        assertEquals(4, DPSdk.dramaRequests() - before);

        before = DPSdk.dramaRequests();
        // With ten failures queued, one request plus three retries all fail, again 4 requests, and
        // the caller gets an empty list instead of an error.
        DPSdk.failDramaRequests(10);
        AtomicReference<List<DramaInfo>> givenUp = new AtomicReference<>();
        dramas.loadDramasByIds(context, Collections.singletonList(2L), list -> {
            givenUp.set(list);
            return Unit.INSTANCE;
        });
        assertTrue(awaitValue(givenUp).isEmpty());
        assertEquals(4, DPSdk.dramaRequests() - before);

        // a single drama follows the same rule and answers null once the retries are used up
        DPSdk.failDramaRequests(10);
        // A separate flag is needed because a null answer leaves single empty, so waiting on
        // single alone could not tell a null answer from none yet.
        AtomicReference<Boolean> answered = new AtomicReference<>();
        AtomicReference<DramaInfo> single = new AtomicReference<>();
        dramas.loadDrama(context, 2, info -> {
            single.set(info);
            answered.set(true);
            return Unit.INSTANCE;
        });
        assertNotNull(awaitValue(answered));
        assertNull(single.get());

        // a new request while an earlier one waits for its retry: the earlier caller is still answered
        DPSdk.failDramaRequests(2);
        AtomicReference<List<DramaInfo>> earlierList = new AtomicReference<>();
        dramas.loadDramasByIds(context, Collections.singletonList(1L), list -> {
            earlierList.set(list);
            return Unit.INSTANCE;
        });
        AtomicReference<DramaInfo> earlierDrama = new AtomicReference<>();
        dramas.loadDrama(context, 1, info -> {
            earlierDrama.set(info);
            return Unit.INSTANCE;
        });
        // idle runs pending work so both earlier requests have failed and are waiting before the
        // later ones start.
        idle();
        AtomicReference<List<DramaInfo>> laterList = new AtomicReference<>();
        dramas.loadDramasByIds(context, Collections.singletonList(3L), list -> {
            laterList.set(list);
            return Unit.INSTANCE;
        });
        AtomicReference<DramaInfo> laterDrama = new AtomicReference<>();
        dramas.loadDrama(context, 3, info -> {
            laterDrama.set(info);
            return Unit.INSTANCE;
        });
        // The later requests are answered first, while the earlier ones are still waiting for
        // their retry.
        assertEquals("C", awaitValue(laterDrama).title);
        assertEquals(Collections.singletonList("C"), titles(awaitValue(laterList)));
        // Only after 1000 ms of idling do the earlier retries run and answer their own callers
        // with drama A.
        idleFor(1000);
        assertEquals(Collections.singletonList("A"), titles(earlierList.get()));
        assertEquals("A", earlierDrama.get().title);
    }

    /**
     * Starts the full load and returns the reference at once; callers wait on it with awaitValue.
     */
    private AtomicReference<List<DramaInfo>> loadAll() {
        AtomicReference<List<DramaInfo>> all = new AtomicReference<>();
        dramas.loadAllDramas(context, list -> {
            all.set(list);
            return Unit.INSTANCE;
        });
        return all;
    }

    @Test
    public void detailPlayerLocksAnEpisodeUntilTheRewardArrives() throws Exception {
        // The drama is loaded first because the player is opened with the DramaInfo the service
        // returned.
        AtomicReference<DramaInfo> drama = new AtomicReference<>();
        dramas.loadDrama(context, 2, info -> {
            drama.set(info);
            return Unit.INSTANCE;
        });
        awaitValue(drama);

        RecordingListener listener = new RecordingListener();
        AtomicReference<DramaWidget> widget = new AtomicReference<>();
        // The widget also arrives through a callback and is attached to an activity before any
        // episode plays.
        dramas.showDramaTips(context, drama.get(), 0, 0, null, listener, w -> {
            widget.set(w);
            return Unit.INSTANCE;
        });
        awaitValue(widget);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget.get().getFragment()).commitNow();
        // episode 1 is free: it plays at once
        assertEquals(Collections.singletonList(1), listener.played);

        // Moving to episode 3 asks the listener about it; episode 1 was asked about on first play,
        // hence [1, 3].
        widget.get().setCurrentDramaIndex(3);
        assertEquals(Arrays.asList(1, 3), listener.blockAsked);
        assertEquals(Collections.singletonList(1), listener.played);
        assertNotNull(listener.reward);
        assertEquals(2L, listener.lockedDrama.dramaId);

        // Firing the stored reward callback plays the held episode 3 and leaves the widget on
        // index 3.
        listener.reward.onRewardArrived();
        assertEquals(Arrays.asList(1, 3), listener.played);
        assertEquals(3, widget.get().getCurrentDramaIndex());
    }

    /** The host's listener, on the player's listener base: episodes after the first need the reward ad. */
    private static final class RecordingListener extends GzDramaListener {
        /**
         * Episode indexes in the order the player reported them as playing.
         */
        final List<Integer> played = new ArrayList<>();
        /**
         * Every position the player asked isNeedBlock about, including free ones.
         */
        final List<Integer> blockAsked = new ArrayList<>();
        /**
         * Callback handed over when a blocked episode needs the reward ad; null until then.
         */
        Callback reward;
        DramaInfo lockedDrama;

        @Override
        public void onVideoPlay(Map<String, ?> drama) {
            // The player reports the episode in the map under the key "index".
            played.add((Integer) drama.get("index"));
        }

        @Override
        public boolean isNeedBlock(DramaInfo drama, int position, Map<String, ?> map) {
            blockAsked.add(position);
            // Only episode 1 is free: position 3 gives true and is held until the reward arrives.
            return position > 1;
        }

        @Override
        public void showAdIfNeeded(DramaInfo drama, Callback callback, Map<String, ?> map) {
            // The drama and callback are kept so the test can check which drama was locked and
            // fire the reward itself.
            lockedDrama = drama;
            reward = callback;
        }
    }
}
