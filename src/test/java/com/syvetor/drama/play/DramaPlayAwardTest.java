package com.syvetor.drama.play;

import android.app.Dialog;
import android.widget.TextView;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.model.AwardResult;
import com.syvetor.drama.util.UserStatusCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The player's award dialogs, driven the way the play fragments and the data center drive the screen: the
 * drama-finished dialog and the VIP award on episode change. (The level-up / withdraw-target dialog can't be shown
 * here: its init parses a hidden colour, Color.parseColor(""), in HighlightTextUtil.applyGradient.)
 * Every drama server answer ends in its error path here (the client reads status and errorCode under one hidden
 * key), so the award's own answer can't be read; the screen is handed the award result directly for its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayAwardTest {
    private PlayerRun player;

    @Before
    public void start() throws Exception {
        player = PlayerRun.start();
    }

    @After
    public void stop() {
        player.stop();
    }

    private static <T extends Dialog> T showing(Class<T> type) throws InterruptedException {
        RecordingServer.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last episode played to the end: the video pauses under the "finished" dialog, closing it resumes play. */
    @Test
    public void lastEpisodeDoneShowsTheFinishedDialogAndCloseResumesPlay() throws Exception {
        new DramaPlayCallBackImpl(player.activity).onDramaUpdated(new DramaInfo("7"));
        DramaOverDramaDialog dialog = showing(DramaOverDramaDialog.class);
        assertEquals(Collections.singletonList(0), player.positions);

        dialog.findViewById(R.id.iv_close).performClick();
        RecordingServer.idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(0, 1), player.positions);
    }

    /** A member (first-unlock award due) changing episode asks the server for the award once, not again. */
    @Test
    public void episodeChangeAsksForTheVipAwardOnce() throws Exception {
        PlayerRun.cacheUserConfig("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":0}");
        DramaPlayCallBackImpl callBack = new DramaPlayCallBackImpl(player.activity);
        callBack.onDramaChanged(new DramaInfo("7"));
        player.settle();
        int before = player.requests();

        callBack.onEpisodeChanged(2);
        player.settle();
        // the user config (never read as a success, so asked again) and the award
        assertEquals(before + 2, player.requests());
        assertEquals(Boolean.FALSE, UserStatusCache.INSTANCE.getVipStatus());

        callBack.onEpisodeChanged(3);
        player.settle();
        assertEquals(before + 3, player.requests());
    }

    /** The award's dialog shows the award amount (AwardResult keeps it in title, the balance in message). */
    @Test
    public void vipAwardDialogShowsTheAwardAmount() throws Exception {
        PlayerRun.cacheUserConfig("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":0,\"balanceInfo\":{\"balance\":12.8}}");
        AwardResult award = new AwardResult();
        award.title = "0.3";
        award.message = "12.8";
        award.awardBalance = 0.3;
        player.activity.receiveAward1Success(2, award);

        DramaSuccessDialog dialog = showing(DramaSuccessDialog.class);
        RecordingServer.await(() -> text(dialog, R.id.tv_exp_num).equals("+0.3"));
        assertEquals(Collections.singletonList(0), player.positions);
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.tv_exp_num).getVisibility());
    }
}
