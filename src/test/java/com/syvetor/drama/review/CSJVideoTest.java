/*
 * Checks that the review-mode video tab obtains the content SDK's draw-feed fragment and adds it
 * as its only child, placed in R.id.container and resumed. The SDK process is started and reset
 * first so this test's setup applies.
 */
package com.syvetor.drama.review;

import static com.syvetor.basis.net.RecordingServer.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 审核模式视频 tab：经视频流服务取内容 SDK 的沉浸式视频页，放进自己的容器。
 */
@RunWith(RobolectricTestRunner.class)
public class CSJVideoTest {

    @Test
    public void videoTabShowsTheDrawFeedInItsContainer() throws Exception {
        PangleProcess.start();
        DPSdk.reset();
        // Configures the SDK for this test right after the reset, before the fragment asks for
        // content.
        DPSdk.setQuiz(Arrays.asList("a", "b"), 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CSJVideoFragment fragment = new CSJVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The child fragment arrives asynchronously, so this waits until the child manager holds
        // one.
        awaitAdvancing(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());

        assertEquals(1, fragment.getChildFragmentManager().getFragments().size());
        Fragment draw = fragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(R.id.container, draw.getId());
        assertTrue(draw.isResumed());
    }
}
