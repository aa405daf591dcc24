/*
 * Checks the draw feed of the SDK bridge with a host quiz view laid over the video.
 * loadQuizDrawWidget answers with a fragment and an ad listener; once the fragment is attached,
 * the host view created through createView sits inside the fragment's root, bindView receives the
 * quiz options from DPSdk with a reporter whose answers reach DPSdk, and onShow counts each shown
 * video. Dismissing the host ad through the returned listener makes the feed move to the next
 * video, which shows up as a second onEvent and a second onShow.
 */
package com.hh.pangle.loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.hh.pangle.center.PangleProcess;
import com.syvetor.basis.componentprovider.ComponentProvider;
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
import unnamed.FeedAdView;

import static com.syvetor.basis.net.RecordingServer.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The draw (vertical video) feed through the drama SDK bridge, with the host's quiz/ad view laid over each video.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawLoaderTest {

    @Before
    public void setUp() {
        // The bridge singleton is reset before DPSdk so no loader state from an earlier test
        // remains.
        PangleProcess.start();
        DPSdk.reset();
        // The quiz options "yes" and "no" are what bindView must receive.
        DPSdk.setQuiz(Arrays.asList("yes", "no"), 0);
    }

    @Test
    public void feedShowsTheHostQuizViewAndMovesOnWhenTheAdIsDismissed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IThirdGGSdkService.DrawService draw = (IThirdGGSdkService.DrawService) ComponentProvider.getThirdGGSdkService();
        QuizView quiz = new QuizView();
        AtomicReference<Fragment> fragment = new AtomicReference<>();
        AtomicReference<FeedAdView.FeedAdListener> adListener = new AtomicReference<>();
        // The fragment and the ad listener arrive together in one callback and are kept for the
        // assertions below.
        draw.loadQuizDrawWidget(context, true, 2, quiz, (f, listener) -> {
            fragment.set(f);
            adListener.set(listener);
            return Unit.INSTANCE;
        });
        awaitValue(fragment);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host view is only created once the fragment is attached, so nothing is checked
        // before commitNow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment.get()).commitNow();
        // the host's view lies over the video, bound to the SDK's quiz; the host's answer goes back to the SDK
        assertNotNull(quiz.view);
        // The view createView returned must be a direct child of the fragment's root view.
        assertSame(fragment.get().getView(), quiz.view.getParent());
        assertEquals(Arrays.asList("yes", "no"), quiz.options);
        assertEquals(1, quiz.shown);
        // Reporting answer 0 through the reporter handed to bindView must reach DPSdk's recorded
        // results.
        quiz.reporter.reportResult(0);
        assertEquals(Collections.singletonList(0), DPSdk.quizResults());

        // when the host's ad is dismissed the feed moves to the next video
        adListener.get().onDismissed();
        // After dismissal onEvent has been called with 0 and then 1, and onShow a second time.
        assertEquals(Arrays.asList(0, 1), quiz.pages);
        assertEquals(2, quiz.shown);
    }

    /** The host's quiz/ad view. */
    private static final class QuizView implements FeedAdView {
        View view;
        List<String> options;
        ResultReporter reporter;
        final List<Integer> pages = new ArrayList<>();
        int shown;

        @Override
        public View createView(ViewGroup parent) {
            // The created view is kept so the test can check where the bridge attached it.
            view = new FrameLayout(parent.getContext());
            return view;
        }

        @Override
        public void onEvent(int event, Map<String, Object> params) {
            // Each event value is recorded in call order.
            pages.add(event);
        }

        @Override
        public void onLoad(Map<String, Object> params) {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onShow(Map<String, Object> params) {
            // Counts every onShow, one per video shown.
            shown++;
        }

        @Override
        public void bindView(View view, List<String> items, int width, int height, ResultReporter reporter, Map<String, Object> params) {
            // The options and reporter are kept so the test can compare the options and send an
            // answer back.
            options = items;
            this.reporter = reporter;
        }

        @Override
        public void onClose(Map<String, Object> params) {
        }
    }
}
