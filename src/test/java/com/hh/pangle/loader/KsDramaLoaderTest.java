/*
 * Exercises the KS drama service from ComponentProvider against a catalogue of 65 tubes built on
 * KsTubePage: the full list, one tube and several by ids, all under one position id; a channel
 * page whose click reports a tube; and a player page where locked episodes wait for a reward
 * callback, plus pause, resume and destroy on the service. The Recorder serves as page, video and
 * interact listener at once and records what the player calls. Bridge state is reset in setUp
 * before the catalogue is rebuilt.
 */
package com.hh.pangle.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import static com.syvetor.basis.net.RecordingServer.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * KS dramas through the drama SDK bridge: the tube catalogue (all, by ids) and the tube and player
 * pages with their episode lock, on the KS content SDK's stand-in holding a catalogue the test made.
 */
@RunWith(RobolectricTestRunner.class)
public class KsDramaLoaderTest {
    private static final long POS_ID = 9001L;
    private Context context;
    private IThirdGGSdkService.DramaKSService ks;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PangleProcess.start();
        // The catalogue is rebuilt after the bridge reset so no tubes from an earlier test remain.
        setCatalogue(65);
        ks = (IThirdGGSdkService.DramaKSService) ComponentProvider.getThirdGGSdkService();
    }

    /** The KS SDK's tube catalogue: tubes 1 to count, "tube n", 8 episodes each. */
    public static void setCatalogue(int count) {
        // Reset first so the new list replaces any earlier catalogue.
        KsTubePage.reset();
        List<KSTubeChannelData> tubes = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            KSTubeChannelData tube = new KSTubeChannelData();
            // Ids start at 1, so tube n sits at list index n - 1, e.g. tube 65 at index 64.
            tube.tubeId = i;
            tube.tubeName = "tube " + i;
            tube.totalEpisodeCount = 8;
            tubes.add(tube);
        }
        KsTubePage.setCatalogue(tubes);
    }

    /**
     * Ids are kept in list order, so comparisons also check the order returned.
     */
    private static List<Long> ids(List<KsDrama> dramas) {
        List<Long> ids = new ArrayList<>();
        for (KsDrama d : dramas) {
            ids.add(d.tubeId);
        }
        return ids;
    }

    @Test
    public void tubeCatalogueComesWholeAndById() throws Exception {
        // all dramas come 30 a page until an empty page: 30 + 30 + 5
        AtomicReference<List<KsDrama>> all = new AtomicReference<>();
        ks.loadKsDramaList(context, POS_ID, list -> {
            all.set(list);
            return Unit.INSTANCE;
        });
        assertEquals(65, awaitValue(all).size());
        // The last tube of the third page is present, so paging stopped only after every tube was
        // read.
        assertEquals(65L, all.get().get(64).tubeId);

        // the drama asked for, under the channel (position) given first
        AtomicReference<KsDrama> one = new AtomicReference<>();
        ks.loadKsDrama(context, POS_ID, 5L, drama -> {
            one.set(drama);
            return Unit.INSTANCE;
        });
        assertEquals(5L, awaitValue(one).tubeId);
        assertEquals("tube 5", one.get().tubeName);
        // The raw KS channel data is kept on the returned drama alongside the copied fields.
        assertNotNull(one.get().rawChannelData);

        AtomicReference<List<KsDrama>> byIds = new AtomicReference<>();
        ks.loadKsDramasByIds(context, POS_ID, Arrays.asList(9L, 7L), list -> {
            byIds.set(list);
            return Unit.INSTANCE;
        });
        // Asked as 9 then 7, the answer keeps that order.
        assertEquals(Arrays.asList(9L, 7L), ids(awaitValue(byIds)));
    }

    @Test
    public void playerPageUnlocksALockedEpisodeThroughTheReward() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<KsDrama> clicked = new AtomicReference<>();
        // The click callback stores the chosen drama so the player can be opened with it.
        GZKsContentPage.PageWrapper tube = ks.createKsChannelPage(context, POS_ID, 2, 2, clicked::set);
        show(activity, tube.getFragment());
        // the tube page lists the catalogue; choosing a drama reports it
        ((ViewGroup) tube.getFragment().getView()).getChildAt(2).performClick();
        assertEquals(3L, clicked.get().tubeId);

        Recorder recorder = new Recorder();
        // One Recorder fills all three listener roles, so page, video and lock events land in one
        // place.
        GZKsContentPage.PageWrapper player = ks.createKsPage(clicked.get(), recorder, recorder, recorder);
        show(activity, player.getFragment());
        View page = player.getFragment().getView();
        // Each click moves to the next episode: episode 1 entered on attach, these two clicks
        // enter 2 and 3.
        page.performClick();
        page.performClick();
        // episodes 1 and 2 are free and play; episode 3 waits for the reward ad
        assertEquals(Arrays.asList(1, 2, 3), recorder.entered);
        assertEquals(Arrays.asList(1, 2), recorder.played);
        assertNotNull(recorder.reward);
        // The reward ad is asked for with the activity hosting the player page.
        assertSame(activity, recorder.adActivity);

        // Firing the reward plays the held episode 3 without another click.
        recorder.reward.onRewardArrived();
        assertEquals(Arrays.asList(1, 2, 3), recorder.played);

        // the next episode was unlocked along with it (two per reward)
        page.performClick();
        assertEquals(Arrays.asList(1, 2, 3, 4), recorder.played);

        // Pause and resume reach the episode playing at that moment, episode 4.
        ks.pause();
        ks.resume();
        assertEquals(Arrays.asList("paused 4", "resumed 4"), recorder.playerEvents);

        // after destroy the pages no longer call back
        ks.destroy();
        // After destroy a click enters no episode, so entered keeps its four entries.
        page.performClick();
        assertEquals(4, recorder.entered.size());
    }

    /**
     * replace swaps the tube page for the player in the same container.
     */
    private static void show(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** The host's page, video and unlock callbacks: an episode is locked when the SDK says so. */
    private static final class Recorder implements GZKsContentPage.PageListener, GZKsContentPage.VideoListener,
            GZKsContentPage.InteractListener {
        final List<Integer> entered = new ArrayList<>();
        final List<Integer> played = new ArrayList<>();
        final List<String> playerEvents = new ArrayList<>();
        RewardCallback reward;
        Activity adActivity;

        @Override
        public void onPageEnter(KsDramaItem item) {
            // Episodes are recorded by the number on the item's tube info.
            entered.add(item.tubeInfo.episodeNumber);
        }

        @Override
        public void onPageResume(KsDramaItem item) {
        }

        @Override
        public void onPagePause(KsDramaItem item) {
        }

        @Override
        public void onPageLeave(KsDramaItem item) {
        }

        @Override
        public void onVideoPlayStart(KsDramaItem item) {
            played.add(item.tubeInfo.episodeNumber);
        }

        @Override
        public void onVideoPlayPaused(KsDramaItem item) {
            playerEvents.add("paused " + item.tubeInfo.episodeNumber);
        }

        @Override
        public void onVideoPlayResume(KsDramaItem item) {
            playerEvents.add("resumed " + item.tubeInfo.episodeNumber);
        }

        @Override
        public void onVideoPlayCompleted(KsDramaItem item) {
        }

        @Override
        public void onVideoPlayError(KsDramaItem item, int errorCode, int extra) {
        }

        @Override
        public boolean isNeedBlock(KsDramaItem item) {
            // The lock decision follows the SDK's isLocked flag on the item.
            return item.tubeInfo.isLocked;
        }

        @Override
        public void showAdIfNeeded(Activity activity, KsDramaItem item, RewardCallback callback) {
            // The activity and callback are kept so the test can check the activity and fire the
            // reward.
            adActivity = activity;
            reward = callback;
        }
    }
}
