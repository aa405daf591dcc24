/*
 * Tests the play screen's two balance widget styles, the progress and radar red packets, and the
 * new-user red pocket dialog, all under Robolectric against a local RecordingServer. Every test
 * begins in start(), which resets process state, starts the host, clears the shared data center
 * and opens a fresh server. stop() closes that server afterwards. keepBalance primes the data
 * center and then writes a cached balance for the views to read. Tests drive the views by clicks
 * and looper idling, waiting with awaitAdvancing and counting server.requests.
 */
package com.syvetor.drama.play;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.model.RadarRedpack;
import com.syvetor.drama.util.DecimalMath;
import com.syvetor.main.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import static com.syvetor.basis.net.RecordingServer.awaitAdvancing;
import static com.syvetor.basis.net.RecordingServer.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 播放页的余额控件（两种样式）、进度红包与雷达红包。
 * 服务端是本机的 RecordingServer：答复里的 key 是隐藏的，每次请求都走失败分支。
 */
@RunWith(RobolectricTestRunner.class)
public class PlayViewsTest {
    private RecordingServer server;

    @Before
    public void start() throws Exception {
        // Order of the reset: process memory is dropped and the host started, then the data center
        // singleton is cleared, so the next getInstance call builds a new one for this test.
        AppRestart.dropProcessMemory();
        AppHost.start();
        ReflectionHelpers.setStaticField(DramaDataCenter.class, "sharedInstance", null);
        // A new server per test, so the request counts read below start from this test's own
        // traffic.
        server = RecordingServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Priming runs first and waits until the data center's first config request has been answered.
     * Only then is the balance JSON written to the cache.
     */
    private void keepBalance(String balance) throws InterruptedException {
        PlayerRun.primeDataCenter();
        // The balance is spliced in unquoted, so it must be a JSON number: "12.5" gives
        // {"balanceInfo":{"balance":12.5}}.
        MmkvManager.getInstance().getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":" + balance + "}}");
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside root or the lookup
     * fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 余额控件：没有提现标记的用户用样式 1（飞入动画的颜色是隐藏的，见报告） */
    @Test
    public void balanceUsesStyle1WithoutTheWithdrawMarker() throws Exception {
        // Primes the data center without caching a balance. The view picks its style from what the
        // data center holds.
        PlayerRun.primeDataCenter();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaBalanceView balance = new DramaBalanceView(activity);
        activity.setContentView(balance);
        // The style child is added asynchronously, so this polls while advancing time until
        // exactly one child exists.
        awaitAdvancing(() -> balance.getChildCount() == 1);
        assertTrue(balance.getChildAt(0) instanceof DramaBalanceView1);
    }

    /** 余额样式 2：刷新时显示设备上存着的余额（飞入动画的颜色是隐藏的，见报告） */
    @Test
    public void balanceStyle2ShowsTheKeptBalance() throws Exception {
        keepBalance("12.5");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaBalanceView2 balance = new DramaBalanceView2(activity);
        activity.setContentView(balance);
        // playAnimation triggers the refresh that reads the cached balance. The expected text is
        // the stored number as written, "12.5".
        balance.playAnimation();
        awaitAdvancing(() -> text(balance, R.id.tv_balance_num).equals("12.5"));
    }

    /**
     * Two required circles of circleTime 1, per-circle awards 0.1 and 0.2, and a base award of
     * 0.2. Each call builds a new bean, so a second start gets fresh state.
     */
    private static ProgressRedpack progressRedpack() {
        ProgressRedpack bean = new ProgressRedpack();
        bean.activityType = 3;
        bean.awardNumber = 0.2;
        bean.achieveCondition = new ProgressRedpack.ProgressAchieveCondition();
        bean.achieveCondition.requireCircles = 2;
        bean.achieveCondition.circleTime = 1;
        bean.achieveCondition.circleAward = Arrays.asList(0.1, 0.2);
        return bean;
    }

    /** 进度红包转满：点开后看激励视频翻倍，看完关掉成功弹窗，余额加上翻倍的奖励 */
    @Test
    public void progressRedPacketGrantsEachCircleThenDoublesThroughAVideo() throws Exception {
        keepBalance("1.5");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);
        AtomicInteger videos = new AtomicInteger(), dismissed = new AtomicInteger();
        // 播放页给的激励视频：看完得到翻倍的奖励
        view.setStartCallbackProvider(reward -> {
            // Counts the video and hands back the doubled reward at once. The success dialog can
            // therefore follow the offer click within one short idle.
            videos.incrementAndGet();
            reward.invoke("0.4");
            return Unit.INSTANCE;
        });
        view.setDismissCallback(() -> {
            dismissed.incrementAndGet();
            return Unit.INSTANCE;
        });
        // Baseline taken before start, so the wait below counts only requests made by the red
        // packet.
        int before = server.requests.size();
        view.start(progressRedpack());

        // 转圈（测试环境里动画一开始就转完）：第一圈显示这一圈的奖励，每一圈都报给服务端，转满出现翻倍入口
        idleFor(100);
        // Reads as done/required: both of the two circles are counted.
        assertEquals("2/2", text(view, R.id.tv_circle));
        // The first circle's award of 0.1 is run through DecimalMath, so the expected text matches
        // the view's number formatting.
        awaitAdvancing(() -> text(view, R.id.tv_balance_add).equals("+" + DecimalMath.formatNumericString("0.1")));
        // One report per circle: two circles means at least before + 2 requests. The wait is
        // needed because answers arrive off the main thread.
        awaitAdvancing(() -> server.requests.size() >= before + 2);
        // The full tip shows once the circle count reaches requireCircles.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());

        view.findViewById(R.id.iv_full_tip).performClick();
        idleFor(100);
        // The offer dialog opened by the full-tip click is the latest dialog shown.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Tapping the bottom of the offer runs the start-callback provider, which plays the video.
        offer.findViewById(R.id.red_envelope_bottom).performClick();
        idleFor(100);
        assertEquals(1, videos.get());
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog must be a new dialog, not the offer still open.
        assertTrue(success != offer && success.isShowing());
        success.findViewById(R.id.iv_go).performClick();
        // Closing the success dialog shows the reward passed to the callback ("0.4"), then runs
        // the dismiss callback once.
        awaitAdvancing(() -> text(view, R.id.tv_balance_add).equals("+0.4"));
        assertEquals(1, dismissed.get());
    }

    /** 放下（release）后再开始的进度红包照样转满，出现翻倍入口 */
    @Test
    public void progressRedPacketStartedAgainAfterReleaseFillsUp() throws Exception {
        keepBalance("1.5");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);
        view.start(progressRedpack());
        idleFor(100);
        // Releases the first run before the second start.
        view.release();

        view.start(progressRedpack());
        idleFor(100);
        // The second run fills up again and shows the full tip.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());
    }

    /** 进度红包转满后放弃翻倍：把放弃报给服务端领基础奖励，不看视频 */
    @Test
    public void progressRedPacketGiveUpClaimsTheBaseAward() throws Exception {
        keepBalance("1.5");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);
        AtomicInteger videos = new AtomicInteger(), gaveUp = new AtomicInteger();
        view.setStartCallbackProvider(reward -> {
            videos.incrementAndGet();
            return Unit.INSTANCE;
        });
        view.setExitCallback(bean -> {
            gaveUp.incrementAndGet();
            return Unit.INSTANCE;
        });
        view.start(progressRedpack());
        // Idles 2.3 seconds here, longer than the other progress tests.
        idleFor(2300);
        // No baseline is taken, so this count also includes requests made while priming in
        // keepBalance.
        awaitAdvancing(() -> server.requests.size() >= 2);
        // Baseline after the circle reports, so the give-up report is the next request counted.
        int before = server.requests.size();

        view.findViewById(R.id.iv_full_tip).performClick();
        idleFor(100);
        // The offer dialog opened by the full tip carries the give-up button.
        ShadowDialog.getLatestDialog().findViewById(R.id.give_up).performClick();
        awaitAdvancing(() -> server.requests.size() > before);
        // Giving up runs the exit callback once and never asks for a video.
        assertEquals(1, gaveUp.get());
        assertEquals(0, videos.get());
    }

    /** 雷达红包：显示圈数，转完一圈计一圈并请播放页刷新余额（测试环境里循环动画只报第一圈） */
    @Test
    public void radarRedPacketCountsACircleIntoTheBalance() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RadarRedPacketsView view = new RadarRedPacketsView(activity);
        activity.setContentView(view);
        AtomicInteger balanceRefreshes = new AtomicInteger();
        // Counts each request to refresh the balance. The boolean argument is ignored.
        view.setBalanceChangedCallback(show -> {
            balanceRefreshes.incrementAndGet();
            return Unit.INSTANCE;
        });
        RadarRedpack radar = new RadarRedpack();
        radar.activityType = 4;
        radar.achieveCondition = new RadarRedpack.RadarAchieveCondition();
        radar.achieveCondition.requireCircles = 2;
        radar.achieveCondition.circleTime = 1;
        // Showing the bean makes the view visible with zero of two circles done.
        view.showBalanceNum(radar);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("0/2", text(view, R.id.tv_circle));

        idleFor(100);
        assertEquals("1/2", text(view, R.id.tv_circle));
        // One refresh for the one circle counted.
        assertEquals(1, balanceRefreshes.get());
    }

    /** 新人红包：点去看或关闭，弹窗关上时才跑对应的回调，再次显示不跑 */
    @Test
    public void newUserRedPocketRunsTheTappedButtonsCallbackOnClosing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserRedPocketDialog dialog = new NewUserRedPocketDialog(activity);
        List<String> calls = new ArrayList<>();
        // Both callbacks ignore their two arguments and only record which button closed the
        // dialog.
        dialog.setShowCallback((a, b) -> {
            calls.add("go");
            return Unit.INSTANCE;
        });
        dialog.setDismissCallback((a, b) -> {
            calls.add("close");
            return Unit.INSTANCE;
        });
        dialog.show();
        dialog.findViewById(R.id.iv_go).performClick();
        // A full second of idling lets the closing finish. The callback runs on close, not on the
        // tap.
        idleFor(1000);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("go"), calls);

        // Showing again runs no callback, so the list still holds only "go".
        dialog.show();
        assertEquals(List.of("go"), calls);
        dialog.findViewById(R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(List.of("go", "close"), calls);
    }
}
