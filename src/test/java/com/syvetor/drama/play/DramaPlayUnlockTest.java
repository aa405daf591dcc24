/*
 * Tests the episode unlock flow on the play page. Three tests click each exit of UnlockDramaDialog
 * (watch ad, give up, become member) and check that only the matching runnable fires and whether
 * the dialog stays open. One test drives the progress red-envelope ring with the looper's virtual
 * clock. The rest start a full DramaPlayActivity through PlayerRun to check the pause and dialog
 * wiring without a ticket, the ticket-used banner animation, an ad-load failure during unlock, and
 * resuming play after giving up.
 */
package com.syvetor.drama.play;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaInfo;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.drama.model.AwardResult;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.model.RadarRedpack;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.model.WelfareData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LocalStore;

import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 播放页：解锁弹窗的三个出口，进度红包圆环的计圈规则；没有影票时的解锁流程，看广告解锁的失败出口，放弃。
 * 服务端的答复在这里都走失败分支（隐藏的 status/errorCode 键）；解锁广告位名是隐藏字符串，引擎不加载空位名。
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayUnlockTest {

    /**
     * Shows the dialog for locked episode 3 of drama 7 with each exit counting into its own
     * counter, then idles the looper so the dialog is fully shown before any click.
     */
    private UnlockDramaDialog showUnlock(AtomicInteger open, AtomicInteger close, AtomicInteger member) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
        dialog.setOpenRunnable(open::incrementAndGet);
        dialog.setCloseRunnable(close::incrementAndGet);
        dialog.setGotoMemberRunnable(member::incrementAndGet);
        dialog.show(new DramaInfo("7"), DramaInfo.Episode.create(3, true), 1);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** 看广告解锁：点开启后弹窗关闭，关闭后才走看广告 */
    @Test
    public void openWatchesAdAfterDialogCloses() {
        AtomicInteger open = new AtomicInteger(), close = new AtomicInteger(), member = new AtomicInteger();
        UnlockDramaDialog dialog = showUnlock(open, close, member);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Open dismisses the dialog and runs only the open runnable.
        assertFalse(dialog.isShowing());
        assertEquals(1, open.get());
        assertEquals(0, close.get());
        assertEquals(0, member.get());
    }

    /** 放弃：只走关闭出口 */
    @Test
    public void closeGivesUp() {
        AtomicInteger open = new AtomicInteger(), close = new AtomicInteger(), member = new AtomicInteger();
        UnlockDramaDialog dialog = showUnlock(open, close, member);
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, open.get());
        assertEquals(1, close.get());
    }

    /** 开会员：去购买页，弹窗留着，不算看广告也不算放弃 */
    @Test
    public void memberOpensPurchaseAndKeepsDialog() {
        AtomicInteger open = new AtomicInteger(), close = new AtomicInteger(), member = new AtomicInteger();
        UnlockDramaDialog dialog = showUnlock(open, close, member);
        dialog.findViewById(R.id.iv_member).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the other two exits, the member exit leaves the dialog showing and counts neither
        // open nor close.
        assertTrue(dialog.isShowing());
        assertEquals(1, member.get());
        assertEquals(0, open.get() + close.get());
    }

    /** 进度红包：每转完一圈报一次，全部转完报结束；取消后都不再报 */
    @Test
    public void cirqueReportsEachCircleThenEnd() {
        DoubleItRedEnvelopeCirqueView view = new DoubleItRedEnvelopeCirqueView(RuntimeEnvironment.getApplication());
        AtomicInteger circles = new AtomicInteger(), ends = new AtomicInteger();
        view.runSweep(1, 2, () -> { circles.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> { ends.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // 40 steps of 100 ms advance the main looper by 4 s of virtual time, enough for the whole
        // sweep started above: two circle reports and one end.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, circles.get());
        assertEquals(1, ends.get());

        view.runSweep(1, 2, () -> { circles.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> { ends.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // Cancelling right after starting must stop every callback, so the counts stay at 2 and 1
        // after another 4 s.
        view.cancelSweep();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, circles.get());
        assertEquals(1, ends.get());
    }
    /** 解锁的检查：没有影票时暂停视频、关掉加载框，解锁弹窗的看广告、放弃、开会员三个出口都接好 */
    @Test
    public void noTicketPausesAndWiresTheUnlockDialog() throws Exception {
        PlayerRun player = PlayerRun.start();
        try {
            DramaInfo.Episode episode = DramaInfo.Episode.create(3, true);
            java.lang.reflect.Method check = null;
            // The check method isn't public, so it is found by name prefix and opened with
            // setAccessible; if several methods match, the last one found is used.
            for (java.lang.reflect.Method m : DramaPlayActivity.class.getDeclaredMethods()) {
                if (m.getName().startsWith("checkUseMovieTicket")) check = m;
            }
            check.setAccessible(true);
            check.invoke(player.activity, episode);
            // A single 0 is what a pause records in player.positions; givingUpResumesTheVideo
            // expects 1 when play resumes.
            RecordingServer.await(() -> player.positions.size() == 1);
            assertEquals(Collections.singletonList(0), player.positions);
            UnlockDramaDialog unlock = player.get("getUnlockDramaDialog");
            assertNotNull(unlock.getOpenRunnable());
            assertNotNull(unlock.getCloseRunnable());
            // The member exit has to be an ArouterLaunchTask, not merely any runnable.
            assertTrue(unlock.getGotoMemberRunnable() instanceof ArouterLaunchTask);
        } finally {
            player.stop();
        }
    }

    /** 有影票：解锁这一集，普通用户的“用了一张影票”横幅滑进来，2 秒后滑出去 */
    @Test
    public void ticketUsedBannerSlidesInThenOut() throws Exception {
        PlayerRun player = PlayerRun.start();
        try {
            android.view.View banner = player.activity.findViewById(R.id.fl_use_movie_ticket);
            // Starting the banner at its own height, off its resting place, makes the slide-in
            // visible to the test: 0 after 300 ms, then back at its height after another 2.5 s.
            banner.setTranslationY(banner.getHeight());
            player.activity.canUserMovieTicket(DramaInfo.Episode.create(3, false), null);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(0f, banner.getTranslationY(), 0f);
            // For an ordinary user, the lottery and level-withdraw banner variant is hidden and
            // the common-user variant is shown.
            RecordingServer.await(() -> player.activity.findViewById(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)
                    .getVisibility() == android.view.View.INVISIBLE);
            assertEquals(android.view.View.VISIBLE,
                    player.activity.findViewById(R.id.fl_use_movie_ticket_common_user).getVisibility());
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            // A non-zero height keeps the final equality from passing trivially as 0 == 0.
            assertTrue(banner.getHeight() > 0);
            assertEquals(banner.getHeight(), banner.getTranslationY(), 0f);
        } finally {
            player.stop();
        }
    }

    /** 记下 presenter 交给播放页的结果 */
    private static class Screen implements DramaRewardListener {
        final Activity activity;
        /**
         * Synchronized because the test polls it through RecordingServer.await while the presenter
         * appends to it.
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        Screen(Activity activity) {
            this.activity = activity;
        }

        @Override public Activity getActivity() { return activity; }
        @Override public void applyRadarRedpackBean(RadarRedpack radarRedpack) { }
        @Override public void applyProgressRedpackBean(ProgressRedpack progressRedpack) { }
        @Override public void receiveAward1Success(int position, AwardResult awardResult) { }
        @Override public void addMovieTicketSuccess(WelfareData welfareData, int isMax, DramaInfo.Episode episode) {
            seen.add("unlocked " + episode.index);
        }
        @Override public void addMovieTicketError(String msg, int errCode, DramaInfo.Episode episode) {
            seen.add("failed " + episode.index);
        }
        @Override public void addMovieTicketByOverSuccess(WelfareData welfareData, int isMax) { }
        @Override public void canNotUserMovieTicket(DramaInfo.Episode episode) { seen.add("no ticket"); }
        @Override public void canUserMovieTicket(DramaInfo.Episode episode, WelfareData ticketData) { seen.add("ticket"); }
    }

    /**
     * 看广告解锁时广告加载失败：告诉调用方失败、不播放，这一集解锁失败（仍锁着）。
     * 解锁位的位名是隐藏字符串（""），广告引擎拒绝空位名，所以这里的加载总是失败，激励视频播不出来。
     */
    @Test
    public void adLoadFailureFailsTheUnlock() throws Exception {
        // The hook passed to start resets the GDT ad manager before the run.
        PlayerRun player = PlayerRun.start(() -> GDTAdSdk.getGDTAdManger().reset());
        try {
            Screen screen = new Screen(player.activity);
            List<Boolean> loaded = new ArrayList<>();
            // Asks for the unlock of locked episode 3 of drama 7: the callback receives whether
            // the ad loaded, and Screen receives the unlock's outcome.
            new DramaPlayPresenter(screen).loadEpisodeUnlock(new DramaInfo("7"), 5, DramaInfo.Episode.create(3, true), ok -> {
                loaded.add(ok);
                return kotlin.Unit.INSTANCE;
            });
            RecordingServer.await(() -> screen.seen.size() == 1);
            assertEquals(Collections.singletonList(false), loaded);
            // The failed load is reported as a failed unlock for episode 3, not as a ticket use or
            // a success.
            assertEquals(Collections.singletonList("failed 3"), screen.seen);
            assertEquals(0L, LocalStore.INSTANCE.getPlayCount(""));
        } finally {
            player.stop();
        }
    }

    /** 放弃解锁（用户统计拿到后）：视频接着播 */
    @Test
    public void givingUpResumesTheVideo() throws Exception {
        PlayerRun player = PlayerRun.start();
        try {
            // With firstUnlockAwardStatus 0 in the cached config, giving up records one position,
            // 1, which is the value the tests record when play resumes.
            PlayerRun.cacheUserConfig("{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":0}");
            new UnlockDialogCloseUserStatCallback(player.activity, DramaInfo.Episode.create(3, true))
                    .invoke(new UserInfo.StatisticalData());
            RecordingServer.await(() -> player.positions.size() == 1);
            assertEquals(Collections.singletonList(1), player.positions);
        } finally {
            player.stop();
        }
    }
}
