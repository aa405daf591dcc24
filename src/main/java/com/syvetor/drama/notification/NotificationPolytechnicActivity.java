/*
 * Handles a tap on the drama notification: if the launching intent's action matches a decoded
 * constant, it reports an ad event built from the current notification views and then opens the
 * drama player. The player is opened at once or from a one-shot login callback.
 * jumpToDramaPagePlay asks DramaDataCenter for the newest drama id asynchronously and builds an
 * ARouter postcard from it. Without an id it falls back to the primary listener's drama, then the
 * secondary one, and failing both shows a rating dialog. onCreate ends with AppExitHelper.closeApp
 * and finish on every path, so any navigation runs later from posted main-thread tasks.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppExitHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DialogHelper;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.ActivityOrientationFixer;
import unnamed.AdEventTracker;
import unnamed.DataCallback;
import unnamed.MainThreadDispatcher;
import unnamed.ResultCallback;

public class NotificationPolytechnicActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getAction();
        // Comparing the decoded constant against the action means a null action simply fails the
        // equals check, skipping tracking and navigation.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stringExtra)) {

            IDramaNotificationRemoteViews dramaNotificationRemoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            // The notification views may be absent; only the tracking event is skipped then, and
            // the navigation decision below still runs.
            if (dramaNotificationRemoteViews != null) {
                AdEventTracker.trackEvent(dramaNotificationRemoteViews.getTitle(),dramaNotificationRemoteViews.getSubTitle(),StringDecoder.decode(new byte[]{}, new byte[]{}),dramaNotificationRemoteViews.getLocalKey());
            }

            // When the user service reports no login, the jump happens immediately; otherwise a
            // callback is registered and the jump waits for its result.
            if(!ComponentProvider.Companion.getInstance().getUserService().isLoggedIn()){
                jumpToDramaPagePlay();
            }else {
                ComponentProvider.Companion.getInstance().getUserService().addLoginCallback(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // The retry is posted to the main thread with a 100 ms delay, and it runs
                        // whatever Boolean the login result carries.
                        MainThreadDispatcher.postDelayed(() -> retryJump(), 100L);
                        // The callback unregisters itself so a later login result does not trigger
                        // a second jump.
                        ComponentProvider.Companion.getInstance().getUserService().removeCallback(this);
                    }

                    private void retryJump() {
                        jumpToDramaPagePlay();
                    }
                });

            }
        }
        AppExitHelper.closeApp(AppHelper.getApplication());
        finish();
    }

    /**
     * Loads the newest drama id asynchronously, and all routing decisions happen inside the
     * returned callback rather than in this method.
     */
    private void jumpToDramaPagePlay() {
        DramaDataCenter.Companion.getInstance().loadNewestId(new DataCallback() {
            @Override
            public Object invoke(Object o) {
                return handleId((String) o);
            }

            public Unit handleId(String id) {
                // A non-null id routes straight to the player; a null id falls back to listener
                // data held by DramaDataCenter.
                if (id != null) {
                    Postcard postcard1 = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(id)).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra string and int extras are added only when no DramaPlayActivity is
                    // already in the activity stack.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard1.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation is posted through MainThreadDispatcher instead of being called
                    // directly inside the data callback.
                    MainThreadDispatcher.post(postcard1::navigation);
                } else {
                    DramaInfo dramaInfo = DramaDataCenter.Companion.getInstance().getPrimaryListener();
                    // The primary listener wins; the secondary one is consulted only when the
                    // primary returns null.
                    if (null == dramaInfo) {
                        dramaInfo = DramaDataCenter.Companion.getInstance().getSecondaryListener();
                    }
                    if (dramaInfo != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaInfo.getDramaId())).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        MainThreadDispatcher.post(postcard::navigation);
                    } else {
                        // With neither an id nor listener data, the rating dialog is shown using
                        // the application context and this app's package name.
                        DialogHelper.showRatingDialog(AppHelper.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                // DataCallback's invoke returns Object, so this Unit-typed method returns null to
                // satisfy it.
                return null;

            }

        });
    }
}
