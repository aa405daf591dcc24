package com.syvetor.drama.guide;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.R;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DramaMainTabEvent;
import unnamed.ResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-user guide overlay (GuideViewFragment over GuideView): a mask with a hole over the drama the home page
 * reported (DramaMainTabEvent), shown the way DramaMainFragment adds it. A tap on the mask, a tap on the drama or
 * back closes it and says which.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private FragmentActivity activity;
    private View target;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = (FragmentActivity) AppHost.start();
        // the first drama of the home list, 200 x 100
        FrameLayout content = activity.findViewById(R.id.main_container);
        target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 100;
        params.topMargin = 300;
        content.addView(target, params);
        layout(activity.getWindow().getDecorView());
    }

    private static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private GuideViewFragment showGuide() {
        GuideViewFragment guide = GuideViewFragment.newInstance(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean isMaskClick) {
                results.add(isMaskClick);
            }
        });
        guide.setDramaHolderBUIDone(new DramaMainTabEvent(target, 16));
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, guide).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void theMaskTheDramaOrBackClosesTheGuideAndSaysWhich() {
        GuideViewFragment guide = showGuide();
        GuideView mask = guide.requireView().findViewById(R.id.guide_view);
        assertNotNull(mask);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().width);

        // a tap outside the drama is a tap on the mask
        tap(mask, 20, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAdded());

        // a tap on the drama goes through the hole (the guide compares screen coordinates)
        guide = showGuide();
        mask = guide.requireView().findViewById(R.id.guide_view);
        int[] onScreen = new int[2];
        target.getLocationOnScreen(onScreen);
        tap(mask, onScreen[0] + 50, onScreen[1] + 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAdded());

        // back closes it as the mask does
        guide = showGuide();
        assertTrue(guide.onBackPressed());
        assertFalse(guide.isAdded());

        assertEquals(Arrays.asList(true, false, true), results);

        // made again by the system (no callback, no drama to point at), it still shows and a tap on the mask closes it
        guide = new GuideViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, guide).commitNow();
        tap(guide.requireView().findViewById(R.id.guide_view), 20, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAdded());
    }
}
