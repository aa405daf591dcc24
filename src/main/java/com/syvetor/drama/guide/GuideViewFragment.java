/*
 * Hosts the GuideView from its layout and shows it once, on the first onStart, using the event
 * passed to setDramaHolderBUIDone as the target. That setter must run before onStart, otherwise
 * setTarget receives null and show does nothing. A click on the guide forwards the listener's flag
 * to the callback: true for the mask, false for the target. Back presses forward true. In each
 * case the fragment then removes itself at once.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserStatusCache;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AnalyticsTracker;
import unnamed.DramaMainTabEvent;
import unnamed.ResultCallback;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean isShowing;

    private DramaMainTabEvent mDramaHolderBUIDone;

    private GuideView guideView;

    public static GuideViewFragment newInstance(ResultCallback<Boolean> clickLookRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookRunnable;
        return fragment;
    }

    // 底部”查看更多“ 点击和蒙版点击
    private ResultCallback<Boolean> clickLookMoreRunnable;

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        guideView = rootView.findViewById(R.id.guide_view);
        guideView.setClickListener(isMaskClick -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(isMaskClick);
            }
            removeMySelf();
        });
    }

    private void removeMySelf() {
        // Removes synchronously and allows state loss, so removal still succeeds after the host
        // state has been saved.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag stops a later onStart, for example after returning from the background, from
        // restarting the guide animation.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    /**
     * Only the first non-null holder is kept; later calls are ignored once one is set.
     */
    public void setDramaHolderBUIDone(DramaMainTabEvent dramaHolder) {
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolder;
        }
    }

    private void showGuideView() {
        guideView.setTarget(mDramaHolderBUIDone);
        guideView.show();
        // AnalyticsTracker.reportExit is called only when the reported status is true.
        UserStatusCache.INSTANCE.whenStatusCode(status -> {
            if (status) {
                AnalyticsTracker.reportExit();
            }
            return null;
        });
    }


    @Override
    public boolean onBackPressed() {
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }
}
