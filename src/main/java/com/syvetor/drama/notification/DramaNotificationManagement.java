/*
 * Keeps one process-wide instance that builds a custom drama notification and posts, refreshes or
 * cancels it. Each observe method asks DramaDataCenter for a count, and its handler acts only when
 * that count is not 2 and the user id is not valid. The notify paths run initialize lazily, let
 * the remote views load their content, and post the shared builder on one of two channels under
 * one fixed tag and id. A receiver registered in initialize handles the close button by logging an
 * event and then cancelling.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.RefreshHelper;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.AdEventTracker;
import unnamed.AppConstants;
import unnamed.NotificationHelper;
import unnamed.ResultCallback;
import unnamed.StringPair;

/**
 * 短剧通知栏管理
 */
public class DramaNotificationManagement {

    public static final String ACTION_OPEN_NOTIFICATION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String CHANNEL_ID_PRIMARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final static String ACTION_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String CHANNEL_ID_SECONDARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final static String ACTION_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String SOURCE_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String NOTIFICATION_TAG = AppConstants.NOTIFICATION_TAG_ID;
    /**
     * Offsets the numeric tag by 100000, so a tag of "7" gives the id 100007. Integer.parseInt
     * throws during class initialization if the tag is not a plain integer.
     */
    private final static int NOTIFICATION_ID = Integer.parseInt(AppConstants.NOTIFICATION_TAG_ID) + 100000;

    /**
     * The notify paths compare rebuildCount against this and replace the remote views once the
     * count goes above it.
     */
    private static final int MAX_REBUILD_COUNT = 10;

    /**
     * Created in initialize and reused by every post. Its content view is swapped whenever
     * buildNotificationView runs.
     */
    private Notification.Builder builder;
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * Counts true load results since the last rebuild, including both results that one bindDrama
     * call can deliver.
     */
    private int rebuildCount;

    /**
     * Channel used by the silent post. The sound post uses secondaryChannel.
     */
    private final StringPair primaryChannel = new StringPair(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{},
            new byte[]{}));
    private final StringPair secondaryChannel = new StringPair(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * volatile, so a thread reading it outside the lock in getInstance sees a fully constructed
     * object.
     */
    private static volatile DramaNotificationManagement instance = null;

    /**
     * Makes initialize run its setup once, so later calls return at once.
     */
    private boolean initialized = false;

    private DramaNotificationManagement() {
    }

    /**
     * Registers the receiver, prepares the builder with a content intent that opens
     * NotificationPolytechnicActivity, builds the first remote views, then recreates both
     * channels. It must run before any post because builder is null until then, which is why the
     * notify paths call it themselves.
     */
    public void initialize() {
        if (initialized) return;
        initialized = true;

        // Registered on the application context for the open action and one more decoded action.
        // onReceive acts only on its close action.
        BroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_OPEN_NOTIFICATION);
        intentFilter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AppHelper.getApplication().registerReceiver(receiver, intentFilter);
        // setClass makes the pending intent start the activity directly, even though the intent
        // also carries the open action string.
        Intent openNotificationIntent = new Intent(ACTION_OPEN_NOTIFICATION);
        openNotificationIntent.setClass(AppHelper.getApplication(),
                NotificationPolytechnicActivity.class);
        Application application = AppHelper.getApplication();
        // The PushAutoTrackHelper calls bracket PendingIntent.getActivity with identical arguments
        // so the tracking library can link the intent to clicks.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, openNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application,
                0, openNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, openNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Each setDefaults call sets the whole defaults field, so the value passed last is the one
        // kept. The icon, priority and content intent stay fixed for every later post.
        builder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // Has to follow the builder setup because buildNotificationView writes into builder.
        buildNotificationView();

        NotificationHelper.getInstance(AppHelper.getApplication()).recreateChannel(primaryChannel, true, true);
        NotificationHelper.getInstance(AppHelper.getApplication()).recreateChannel(secondaryChannel, true, false);
    }

    /**
     * Double-checked locking. The unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DramaNotificationManagement getInstance() {
        if (null == instance) {
            synchronized (DramaNotificationManagement.class) {
                if (null == instance) {
                    instance = new DramaNotificationManagement();
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing when remoteViews is null, so the callback is then never called and nothing is
     * posted.
     */
    private void updateRemoteViews(ResultCallback<Boolean> callback) {
        if (null != remoteViews) {
            remoteViews.loadContent(callback);
        }
    }

    /**
     * Replaces remoteViews with a new instance and installs it as the builder's content view.
     * setVisibility is applied only on API 21 and above, where it exists.
     */
    private void buildNotificationView() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        builder.setContent(remoteViews);
    }

    /**
     * Posts on primaryChannel with sound cleared each time a content load reports true. For
     * example, after eleven true results rebuildCount is 11, so the next call discards the views,
     * resets the count to 0 and builds fresh ones before loading.
     */
    private void notifySilently() {
        if (!AppSettings.getInstance().needsVipRefresh()) return;
        initialize();
        // 发送次数过多时重建 RemoteViews
        if (rebuildCount > MAX_REBUILD_COUNT) {
            remoteViews = null;
            rebuildCount = 0;
            buildNotificationView();
        }

        updateRemoteViews(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A false result, such as an empty cached list, skips posting and leaves
                // rebuildCount unchanged. Because bindDrama reports true after setting the text
                // and again after the cover arrives, one call can post twice and add 2 to the
                // count.
                if (!result) return;
                rebuildCount++;
                // Sound and vibration are reset on every post because the builder is shared with
                // notifyWithSound, which sets a sound on it.
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppHelper.getApplication())
                        .postNotification(NOTIFICATION_TAG, NOTIFICATION_ID, primaryChannel,
                                builder, false, true);
            }
        });
    }

    /**
     * Follows the same flow as notifySilently, but sets the default notification sound and posts
     * on secondaryChannel with the two trailing flags reversed.
     */
    private void notifyWithSound() {
        if (!AppSettings.getInstance().needsVipRefresh()) return;
        initialize();
        // 发送次数过多时重建 RemoteViews
        if (rebuildCount > MAX_REBUILD_COUNT) {
            remoteViews = null;
            rebuildCount = 0;
            buildNotificationView();
        }

        updateRemoteViews(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) return;
                rebuildCount++;
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppHelper.getApplication())
                        .postNotification(NOTIFICATION_TAG, NOTIFICATION_ID, secondaryChannel,
                                builder, true, false);
            }
        });
    }

    /** 通知栏中是否已存在本通知 */
    private static boolean hasActiveNotification() {
        NotificationManager nm = (NotificationManager)
                AppHelper.getApplication().getSystemService(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
        // Returns true at the first active notification matching tag, id and channel. It returns
        // false if none match or none are active.
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            boolean tagMatch = TextUtils.equals(sbn.getTag(), NOTIFICATION_TAG);
            boolean idMatch = sbn.getId() == NOTIFICATION_ID;
            boolean channelMatch;
            // Notification.getChannelId exists only from API 26, so older versions skip the
            // channel test and match on tag and id alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(sbn.getNotification().getChannelId(), CHANNEL_ID_PRIMARY)
                        || TextUtils.equals(sbn.getNotification().getChannelId(), CHANNEL_ID_SECONDARY);
            } else {
                channelMatch = true;
            }
            if (tagMatch && idMatch && channelMatch) return true;
        }
        return false;
    }

    public void observeSilent() {
        // The count arrives asynchronously, and onSilentResult decides whether to post.
        DramaDataCenter.Companion.getInstance().requestCount(this::onSilentResult);
    }

    private Unit onSilentResult(Integer listenerCount) {
        // An Integer count of exactly 2 makes each handler here return without acting. The Unit
        // return type is what the Kotlin callback expects, and null is returned.
        if (listenerCount == 2) return null;
        if (!com.syvetor.drama.util.AppSettings.Companion.getInstance().isUserIdValid()) {
            notifySilently();
        }
        return null;
    }

    /** 通知栏存在才刷新 */
    public void observeSoundIfActive() {
        DramaDataCenter.Companion.getInstance().requestCount(this::onSoundIfActiveResult);
    }

    /**
     * Unlike onSoundResult, this posts the silent variant and only when hasActiveNotification
     * finds the notification already shown, so it refreshes an existing notification without
     * creating one.
     */
    private Unit onSoundIfActiveResult(Integer listenerCount) {
        if (listenerCount == 2) return null;
        if (!com.syvetor.drama.util.AppSettings.Companion.getInstance().isUserIdValid()
                && hasActiveNotification()) {
            notifySilently();
        }
        return null;
    }

    public void observeSound() {
        DramaDataCenter.Companion.getInstance().requestCount(this::onSoundResult);
    }

    private Unit onSoundResult(Integer listenerCount) {
        if (listenerCount == 2) return null;
        if (!com.syvetor.drama.util.AppSettings.Companion.getInstance().isUserIdValid()) {
            notifyWithSound();
        }
        return null;
    }

    public void observeCancel() {
        DramaDataCenter.Companion.getInstance().requestCount(DramaNotificationManagement::onCancelResult);
    }

    /**
     * Static because it uses only constants. It cancels by the same tag and id used for posting.
     */
    private static Unit onCancelResult(Integer listenerCount) {
        if (listenerCount == 2) return null;
        if (!com.syvetor.drama.util.AppSettings.Companion.getInstance().isUserIdValid()) {
            NotificationHelper.getInstance(AppHelper.getApplication()).cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    /**
     * Null until initialize has built the first views. The receiver reads it to log the close
     * event.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * A static nested class, so it holds no reference to a manager instance and reaches the
     * singleton through getInstance.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast is reported to the tracking library before the null check, so even a
            // null intent is passed to it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (null == intent) {
                return;
            }
            String action = intent.getAction();

            // 点击关闭：上报后取消通知
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews =
                        DramaNotificationManagement.getInstance().getRemoteViews();
                // The event is logged only when views exist, but the cancel request and the
                // refresh run either way.
                if (null != remoteViews) {
                    AdEventTracker.trackEvent(remoteViews.getTitle(),
                            remoteViews.getSubTitle(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            remoteViews.getLocalKey());
                }
                // observeCancel asks for the count again, so the cancel still obeys the count-of-2
                // and user-id checks.
                DramaNotificationManagement.getInstance().observeCancel();
                RefreshHelper.refresh(AppHelper.getApplication());
            }
        }
    }
}
