package com.syvetor.drama.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.R;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The new-user unlock success view (NewUserTipUnlockSuccessView), shown over the main screen the way
 * DramaMainFragment.showNewUserUnLockSuccessTip adds it: its frame lines up with the first drama of the home list,
 * and closing it hands the view back to be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppRestart.dropProcessMemory();
        activity = AppHost.start();
    }

    @Test
    public void theUnlockSuccessViewFramesTheFirstDramaAndClosesOnTap() {
        NewUserTipUnlockSuccessView tip = new NewUserTipUnlockSuccessView(activity);
        List<View> closed = new ArrayList<>();
        tip.setListener(closed::add);
        // the home list's drama top is 400; the frame's stroke reaches over it
        tip.setAnimatorTopMargin(400);
        ViewGroup screen = activity.findViewById(R.id.main_container);
        screen.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        KSNewUserTipAnimatorView frame = tip.findViewById(R.id.animator_view);
        int margin = ((ConstraintLayout.LayoutParams) frame.getLayoutParams()).topMargin;
        assertEquals((int) (400 - frame.getStroke_width()), margin);

        tip.findViewById(R.id.close_v).performClick();
        assertEquals(1, closed.size());
        assertSame(tip, closed.get(0));
    }
}
