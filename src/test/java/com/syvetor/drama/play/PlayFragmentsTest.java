/*
 * Tests the two playback fragments of the play page: CSJDramaPlayFragment on the short-drama SDK
 * widget and KSDramaPlayFragment on the Kuaishou content page. Each fragment is hosted in a
 * FragmentActivity, and what it reports is recorded through the Player callback. start() resets
 * process state, gives DPSdk one drama (id 7, 20 episodes, at episode 1), starts the app host,
 * drops the data center singleton and opens a RecordingServer whose request count shows what was
 * reported. The CSJ test checks the resume position, the per-episode reports and the saved watch
 * position. The KS test checks the per-episode reports, the handover of a locked episode to the
 * player, and that the finish report is not sent again.
 */
package com.syvetor.drama.play;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.blankj.utilcode.util.Utils;
import com.kwad.sdk.api.KsAdSDK;
import com.hh.pangle.center.PangleProcess;
import com.hh.pangle.loader.DramaLoader;
import com.hh.pangle.loader.KsDramaLoaderTest;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama;
import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.GzDramaListener;
import unnamed.LocalStore;

import static com.syvetor.basis.net.RecordingServer.awaitAdvancing;
import static com.syvetor.basis.net.RecordingServer.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 播放页的两种播放：穿山甲短剧组件（短剧 SDK 替身）与快手内容页（快手 SDK 替身），播放页（DramaPlayActivity）的回调收事件。
 * 服务端是本机的 RecordingServer：答复里的 key 是隐藏的，每次请求都走失败分支。
 */
@RunWith(RobolectricTestRunner.class)
public class PlayFragmentsTest {
    private RecordingServer server;
    private DPDrama drama;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        PangleProcess.start();
        DPSdk.reset();
        drama = new DPDrama();
        drama.id = 7;
        drama.title = "D7";
        drama.type = "city";
        drama.total = 20;
        drama.index = 1;
        DPSdk.setDramas(Collections.singletonList(drama));
        AppHost.start();
        // A fresh DramaDataCenter for each test, so config, dramas and watch records set by one
        // test don't reach the next.
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        server = RecordingServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static DramaInfo dramaOf(CSJDramaPlayFragment fragment) {
        // dramaItem is read by reflection because the fragment doesn't expose the drama it is
        // playing.
        return ReflectionHelpers.getField(fragment, "dramaItem");
    }

    /**
     * 穿山甲短剧：拿到剧后在短剧组件里从上次的位置（提前 3 秒）接着播，每播一集报给服务端，离开时存下播到的位置。
     * 按 id 取剧要服务端的配置（答复的 key 隐藏，拿不到），这里像 presenter 那样把短剧 SDK 的剧交给页面；页面不可见，不自己去取。
     */
    @Test
    public void csjWidgetResumesReportsAndSavesProgress() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        Bundle args = new Bundle();
        // 参数的 key 是隐藏的（空），剧 id 即这一个
        args.putString("", "7");
        fragment.setArguments(args);
        // An invisible fragment doesn't fetch its drama itself; the test hands one over below
        // through requestDramaDetailResult.
        fragment.setUserVisibleHint(false);
        Player player = new Player();
        fragment.setDramaPlayCallBack(player);
        // 上次这部剧第 1 集播到 10 秒
        DramaInfo saved = new DramaInfo("7");
        saved.gzdpDrama = new unnamed.DramaInfo();
        saved.gzdpDrama.dramaId = 7;
        saved.gzdpDrama.currentEpisode = 1;
        // Saved progress: episode 1 at 10 000 ms, which the widget should resume 3 s earlier, at 7
        // 000 ms.
        LocalStore.INSTANCE.savePlayProgress(saved, 10_000L);

        PlayerRun.primeDataCenter();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DramaInfo found = new DramaInfo();
        found.gzdpDrama = DramaLoader.Companion.toDramaInfo(drama);
        fragment.requestDramaDetailResult(found);
        awaitAdvancing(() -> player.played.size() == 1);
        // 10 000 − 3 000 = 7 000 ms, the position the widget resumed from.
        assertEquals(7_000L, fragment.getCumulativeViewsMiss());
        // The baseline is taken only after at least two requests, so the episode change below has
        // to add a new report on top of it.
        awaitAdvancing(() -> server.requests.size() >= 2);
        int reports = server.requests.size();

        // 组件换到第 2 集播放：再报一次
        fragment.getGzDPWidget().setCurrentDramaIndex(2);
        awaitAdvancing(() -> player.played.size() == 2 && server.requests.size() > reports);

        // 看了 5 秒，暂停一分钟，再看 2 秒后离开：存下的位置是看过的时间，不算暂停的时间
        fragment.getGzDPWidget().setCurrentDramaIndex(1);
        // idleFor moves the main looper's clock by 5 s of watching before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        GzDramaListener widgetEvents = fragment.requestDramaDetailOnIGZDPDramaListener(dramaOf(fragment));
        // The 60 s between pause and continue must not count as watched time.
        widgetEvents.onVideoPause(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        widgetEvents.onVideoContinue(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the app goes to the background twice before the page is left: those 2 seconds count once
        Utils.OnAppStatusChangedListener appStatus = ReflectionHelpers.getField(fragment, "onAppStatusChangedListener");
        // Two background events for the same stretch of watching must add those 2 s once.
        appStatus.onBackground(activity);
        appStatus.onBackground(activity);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        long position = LocalStore.INSTANCE.getPlayProgress(dramaOf(fragment));
        // 5 s + 2 s gives about 7 000 ms, and the bound below 8 000 allows for small slack;
        // counting the 60 s pause, or the 2 s twice, would exceed it.
        assertTrue(position + " ms", position >= 7_000L && position < 8_000L);
    }

    /** 播放页收到的事件（DramaPlayActivity 的回调） */
    private static final class Player implements DramaPlayActivity.DramaPlayCallBack {
        /**
         * selected holds episodes handed over for unlock, played holds the progress values, and
         * lastViewed holds each delivered drama's lastViewNo.
         */
        final List<DramaInfo.Episode> selected = new ArrayList<>();
        final List<Integer> played = new ArrayList<>();
        final List<Integer> lastViewed = new ArrayList<>();

        @Override public void onUnlockRequired() { }
        @Override public void onDramaFinished() { }
        @Override public void onEpisodeChanged(int index) { }
        @Override public void onEpisodeSelected(DramaInfo.Episode episode) { selected.add(episode); }
        @Override public void onDramaChanged(DramaInfo drama) { lastViewed.add(drama.lastViewNo); }
        @Override public void onRefreshRequested() { }
        @Override public void onBackRequested() { }
        @Override public void onProgressUpdated(int progress) { played.add(progress); }
        @Override public void onEpisodeUnlocked(DramaInfo.Episode episode) { }
        @Override public void onDramaUpdated(DramaInfo drama) { }
    }

    /** 快手短剧：在快手内容页里播放，每集开播报给服务端；锁着的一集交给播放页去解锁 */
    @Test
    public void ksContentPagePlaysAndHandsTheLockedEpisodeToThePlayer() throws Exception {
        KsDramaLoaderTest.setCatalogue(3);
        // the user config's watch share of an episode (the stand-in's episodes have no length: done at its start)
        UserInfo.ConfigInfo config = new UserInfo.ConfigInfo();
        config.viewFinishEpisodeRatio = 0.5;
        // configInfo is set by reflection so the KS fragment sees a finish ratio of 0.5 without a
        // server answer.
        ReflectionHelpers.setField(DramaDataCenter.getInstance(), "configInfo", config);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 快手合集页里点了第 3 部剧（前 2 集免费），播放页从数据中心取这部剧
        IThirdGGSdkService.DramaKSService ks = ComponentProvider.getThirdGGSdkService().getDramaKSService();
        AtomicReference<KsDrama> clicked = new AtomicReference<>();
        GZKsContentPage.PageWrapper tubePage = ks.createKsChannelPage(activity, 9001L, 2, 2, clicked::set);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tubePage.getFragment()).commitNow();
        ((android.view.ViewGroup) tubePage.getFragment().getView()).getChildAt(2).performClick();
        DramaDataCenter.getInstance().setKsDrama(clicked.get());
        // the user's watch record of this drama: up to episode 2
        UserInfo.ViewDramaDetail seen = new UserInfo.ViewDramaDetail();
        // The record's id is the clicked drama's tubeId so the data center can match the record to
        // the drama; lastViewed then shows 2.
        seen.id = String.valueOf(clicked.get().tubeId);
        seen.lastViewNo = 2;
        ReflectionHelpers.setField(DramaDataCenter.getInstance(), "viewDramaDetails", new ArrayList<>(Collections.singletonList(seen)));

        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        Bundle args = new Bundle();
        args.putString("", "home");
        fragment.setArguments(args);
        Player player = new Player();
        fragment.setDramaPlayCallBack(player);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        awaitAdvancing(() -> player.played.size() == 1);
        // The first play report is episode 1.
        assertEquals(Integer.valueOf(1), player.played.get(0));
        // the page's drama came with the watch record filled in
        assertEquals(Integer.valueOf(2), player.lastViewed.get(0));
        awaitAdvancing(() -> !server.requests.isEmpty());
        int reports = server.requests.size();

        // Each click on the content page moves to the next episode: the first click plays episode
        // 2 and reports it, and the second reaches episode 3, which is locked.
        View page = fragment.getChildFragmentManager().getFragments().get(0).getView();
        page.performClick();
        awaitAdvancing(() -> player.played.size() == 2 && server.requests.size() > reports);
        page.performClick();
        // Gives the locked-episode handling time to run before the counts are checked.
        idleFor(100);
        // 第 3 集锁着：没有播放，交给播放页，集是锁着的
        assertEquals(2, player.played.size());
        assertEquals(1, player.selected.size());
        assertEquals(Integer.valueOf(3), player.selected.get(0).index);
        assertTrue(player.selected.get(0).isLock);

        // the episode's watch time (the config's share of it) has passed and was reported: pausing and going on
        // reports it no more
        int finished = server.settle();
        KsAdSDK.pauseCurrentPlayer();
        idleFor(1000);
        KsAdSDK.resumeCurrentPlayer();
        assertEquals(finished, server.settle());
    }

}
