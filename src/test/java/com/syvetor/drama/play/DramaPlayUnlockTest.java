package com.syvetor.drama.play;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaInfo;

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

/** 播放页：解锁弹窗的三个出口，进度红包圆环的计圈规则 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayUnlockTest {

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
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, circles.get());
        assertEquals(1, ends.get());

        view.runSweep(1, 2, () -> { circles.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> { ends.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        view.cancelSweep();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, circles.get());
        assertEquals(1, ends.get());
    }
}
