/*
 * Manages notification channels and posts notifications, either from a caller-supplied builder or
 * from a title, body, style and image assembled here. One shared instance holds a
 * NotificationManager looked up from the first context given to getInstance. postNotification and
 * showNotification make sure the channel exists on API 26 and above before notifying.
 * showStyledNotification substitutes placeholders, picks a standard or custom RemoteViews layout,
 * binds a channel with an optional bundled sound and posts. Each post is also reported to
 * PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.SystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知栏消息的渠道管理、创建与展示
 */
public class NotificationHelper {

    private static volatile NotificationHelper instance;

    private final int notifyIdFirst = 1;
    private final int notifyIdSecond = 2;
    private final int notifyIdThird = 3;

    /**
     * Compared with the soundTag argument in getSoundUri to pick one of the bundled raw sounds.
     */
    private final String iphoneSoundTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Markers searched for in the brief title and content; showStyledNotification replaces the
     * first with the display name or a fallback and the second with a fixed replacement.
     */
    private final String firstPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String secondPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds whatever getSystemService returned, which can be null; cancel, cancelAll and
     * recreateChannel check for that.
     */
    private final NotificationManager notificationManager;

    /**
     * Keeps no reference to the context, only the service it returned.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Double-checked locking on the class lock, with instance volatile so other threads see a
     * fully constructed object. Only the first context is used; contexts passed later are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void createChannel(StringPair channelNamePair) {
        // Forces a rebuild with sound, lights and vibration enabled, so earlier silent settings on
        // this channel id are replaced.
        recreateChannel(channelNamePair, true, false);
    }

    public void showNotification(int id, StringPair channelNamePair, Notification.Builder builder,
                                 boolean forceReCreateChannel,
                                 boolean silence) {
        // Same as postNotification with a null tag.
        postNotification(null, id, channelNamePair, builder, forceReCreateChannel, silence);
    }

    public void postNotification(String tag, int id, StringPair channelNamePair, Notification.Builder builder,
                                 boolean forceReCreateChannel,
                                 boolean silence) {
        // On API 26 and above a notification needs an existing channel, so the channel is ensured
        // and its id set before build(). Below 26 the channel pair is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            recreateChannel(channelNamePair, forceReCreateChannel, silence);
            builder.setChannelId(channelNamePair.first);
        }
        Notification notification = builder.build();
        // Tag and id together identify the notification, so posting again with the same pair
        // replaces the earlier one.
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancel(String tag, int id) {
        if (notificationManager != null) {
            // Removes only the notification matching both tag and id; a null tag matches posts
            // made through showNotification.
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * 创建通知渠道；渠道已存在且要求重建（forceReCreateChannel）时先删除再重新创建
     */
    public void recreateChannel(StringPair channelNamePair, boolean forceReCreateChannel, boolean silence) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                return;
            }
            String channelId, channelName;
            boolean createNotificationChannel = false;
            channelId = channelNamePair.first;
            channelName = channelNamePair.second;
            // An existing channel is left as it is unless forceReCreateChannel is set, so silence
            // has no effect on it in that case.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) { //如果channel 为null直接创建
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(silence, channel);
                createNotificationChannel = true;
            } else if (forceReCreateChannel) {
                // The old channel is deleted before it is recreated so that the new sound, light
                // and vibration settings take effect for this id.
                notificationManager.deleteNotificationChannel(channelId);
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(silence, channel);
                createNotificationChannel = true;
            }
            if (createNotificationChannel) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void configureChannel(boolean silence, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Silent channels get no sound, lights or vibration. Others get the default
            // notification sound with lights and vibration on. The vibration pattern is empty in
            // both branches, so only enableVibration differs.
            if (silence) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silence);
            channel.enableVibration(!silence);
        }
    }

    /**
     * Builds and posts notification id. The brief title and content replace the defaults only when
     * both are non-empty. Only then are styles 1 and 2 routed to the custom layout; otherwise the
     * default texts use the standard layout whatever notifyStyle is. soundTag must be non-null
     * because getSoundUri calls equals on it.
     */
    public void showStyledNotification(final Context context, StringPair channelNamePair, final int id, PendingIntent pendingIntent,
                                       String defaultTitle, String defaultContent, String briefTitle, String briefContent, int notifyStyle, String urlImg
            , String soundTag) {
        //获取通知铃声
        Uri uri = getSoundUri(context, soundTag);
        String title = defaultTitle;
        String content = defaultContent;
        if (!TextUtils.isEmpty(briefTitle) && !TextUtils.isEmpty(briefContent)) {
            title = briefTitle;
            content = briefContent;
            // Used for the first placeholder only when the stored display name is empty.
            String firstReplacement = StringDecoder.decode(new byte[]{}, new byte[]{});
            String displayName = com.syvetor.basis.utils.AppSettings.getInstance().getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                firstReplacement = displayName;
            }
            String secondReplacement = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The first placeholder is replaced before the second in both title and content, so
            // any second marker brought in by the display name is replaced too.
            if (briefTitle.contains(firstPlaceholder)) {
                title = briefTitle.replace(firstPlaceholder, firstReplacement);
            }
            if (title.contains(secondPlaceholder)) {
                title = title.replace(secondPlaceholder, secondReplacement);
            }
            if (briefContent.contains(firstPlaceholder)) {
                content = briefContent.replace(firstPlaceholder, firstReplacement);
            }
            if (content.contains(secondPlaceholder)) {
                content = content.replace(secondPlaceholder, secondReplacement);
            }
            if (notifyStyle == 1 || notifyStyle == 2) {
                showCustomLayout(context, channelNamePair, id, pendingIntent, title, content, notifyStyle, urlImg, uri);
                return;
            }
        }

        Notification.Builder builder = newBuilder(context, pendingIntent, uri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));

        // Style 3 gets no large icon; every other style shows the app icon bitmap.
        if (notifyStyle != 3) {
            //设置大图标
            Bitmap notificationLargeIcon = BitmapFactory.decodeResource(context.getResources(), com.syvetor.basis.R.mipmap.business_app_icon);
            builder.setLargeIcon(notificationLargeIcon);
        }

        // Looks up a manager from this context for this post instead of using the instance field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bindChannel(channelNamePair, uri, builder, notificationManager);
        Notification notification = builder.build();
        // When SystemUtils.getSystemType() returns 5 the notification is also marked ongoing, so a
        // swipe does not remove it. FLAG_AUTO_CANCEL still removes it when tapped.
        if (SystemUtils.getSystemType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posted without a tag, so cancel(null, id) removes it.
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * Puts the title and content into a custom RemoteViews layout, with the image on the right for
     * style 1 and on the left for style 2. Any other style hides both image views and skips the
     * image load.
     */
    private void showCustomLayout(final Context context, StringPair channelNamePair, final int id, PendingIntent pendingIntent,
                                  String title, String content, int notifyStyle, String imgUrl,
                                  Uri uri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // 设置标题内容
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        //根据样式展示图标
        int imageViewId = 0;
        if (notifyStyle == 1) {
            imageViewId = R.id.iv_right;
            remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
        } else if (notifyStyle == 2) {
            imageViewId = R.id.iv_left;
            remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }

        //拿到系统默认通知栏的文字颜色，如果属于深色背景，需要自己改颜色
        try {
            // When the system's default notification text is light, the background is taken as
            // dark and the custom title and content colors are applied. Any exception in this
            // probe is printed and the layout keeps its own colors.
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = newBuilder(context, pendingIntent, uri);
        builder.setContent(remoteViews);

        final NotificationManager systemManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bindChannel(channelNamePair, uri, builder, systemManager);
        final Notification builtNotification = builder.build();
        // Always ongoing plus auto-cancel here, whereas the standard path adds ongoing only for
        // one system type.
        builtNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With an image view and a URL, nothing is posted until Glide finishes. Success sets the
        // bitmap and then posts; failure posts without the image. Otherwise the notification is
        // posted at once.
        if (imageViewId != 0 && !TextUtils.isEmpty(imgUrl)) {
            final int finalImageViewId = imageViewId;
            MainThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(imgUrl)
                            .listener(new RequestListener<Bitmap>() {

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model
                                        , Target<Bitmap> target
                                        , DataSource dataSource, boolean isFirstResource) {
                                    remoteViews.setImageViewBitmap(finalImageViewId, resource);
                                    if (systemManager != null) {
                                        systemManager.notify(id, builtNotification);
                                        PushAutoTrackHelper.onNotify(systemManager, id, builtNotification);
                                    }
                                    // Returning true tells Glide the result was handled here.
                                    return true;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model
                                        , Target<Bitmap> target, boolean isFirstResource) {
                                    if (systemManager != null) {
                                        systemManager.notify(id, builtNotification);
                                        PushAutoTrackHelper.onNotify(systemManager, id, builtNotification);
                                    }
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling after the notification is posted.
                                    return false;
                                }
                            })
                            .submit();
                }
            });
        } else if (systemManager != null) {
            systemManager.notify(id, builtNotification);
            PushAutoTrackHelper.onNotify(systemManager, id, builtNotification);
        }
    }

    /**
     * Builder setup shared by both layouts: the small icon chosen by
     * SystemUtils.useColoredSmallIcon, the sound uri (null sets none), maximum priority, the
     * current time shown, auto-cancel and the tap intent.
     */
    private Notification.Builder newBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        int smallIcon = SystemUtils.useColoredSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // VISIBILITY_PRIVATE hides the content on a secure lock screen; the constant exists from
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike recreateChannel, this neither looks up nor deletes an existing channel. It calls
     * createNotificationChannel with high importance and the chosen sound, then sets the id on the
     * builder. Below API 26 it does nothing.
     */
    private void bindChannel(StringPair channelNamePair, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId, channelName;
            channelId = channelNamePair.first;
            channelName = channelNamePair.second;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(uri, channel);
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(channelNamePair.first);
        }
    }

    private void setChannelSound(Uri uri, NotificationChannel channel) {
        // A null uri leaves the channel sound untouched.
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(uri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    /**
     * For a matching tag, joins a decoded prefix, the package name, a decoded separator and the
     * raw resource id into a Uri. Any other tag returns null, meaning no custom sound.
     */
    private Uri getSoundUri(Context context, String soundTag) {
        Uri uri = null;

        if (soundTag.equals(iphoneSoundTag)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundTag.equals(goldSoundTag)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return uri;
    }


    /**
     * 计算当前背景是深色还是浅色
     *
     * @return true：深色背景 false：浅色背景
     */
    private boolean isDarkBackground(Context context) {
        // Dark means the default text color is far from black. For example, white text differs by
        // 255 on each channel, a distance of about 441.7, which is not similar, so the result is
        // dark. 0x606060 gives about 166.3, which is similar, so the result is light.
        return !isSimilarColor(Color.BLACK, getTextColor(context));
    }

    /**
     * 获取Notification里面默认的文本颜色
     * 先判断是否有系统id值（android.R.id.title），如果有，使用目标View的文字颜色
     * 如果没有，就用广度优先查找非白色的内容颜色
     */
    private int getTextColor(Context context) {
        Notification.Builder mBuilder = new Notification.Builder(context);
        Notification notification = mBuilder.build();
        // An empty builder gives the system's standard content view: from API 24 through
        // createContentView, earlier through the built notification's contentView.
        RemoteViews contentView = Build.VERSION.SDK_INT >= 24 ? mBuilder.createContentView() : notification.contentView;
        int layoutID = contentView.getLayoutId();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutID, null, false);
        // Prefers the color of the platform title view when the inflated layout has one.
        if (layout.findViewById(android.R.id.title) != null) {
            TextView titleView = layout.findViewById(android.R.id.title);
            return titleView.getCurrentTextColor();
        }
        return findTextColor(layout);
    }


    /**
     * 通过广度优先的遍历查找非白色的文本颜色，返回最后找到的那个
     */
    private int findTextColor(ViewGroup layout) {
        // Returns 0 when no non-white TextView exists. isSimilarColor turns 0 into opaque black,
        // so the background is then judged light.
        int textColor = 0;
        LinkedList<ViewGroup> tree = new LinkedList<>();
        tree.add(layout);
        // Breadth-first: child groups are queued at the tail and TextViews are checked at once.
        // The head is removed after its children are scanned, and later matches overwrite earlier
        // ones.
        while (tree.size() > 0) {
            ViewGroup viewGroup = tree.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    tree.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        textColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            tree.remove(viewGroup);
        }
        return textColor;
    }

    /**
     * 判断两个颜色是否相近
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced to full. Only the red, green and blue differences enter the Euclidean
        // distance, and a distance below 180 counts as similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }
}
