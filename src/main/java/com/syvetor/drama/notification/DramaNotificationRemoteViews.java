/*
 * Fills the drama notification layout with one drama's title, subtitle and rounded cover image,
 * and reports through a callback when the content is usable. loadContent picks a drama in a fixed
 * order: the primary listener, then the secondary listener, then the first cached item. bindDrama
 * writes the text, signals success, then loads the cover with Glide and signals again when the
 * bitmap arrives. The constructor wires the close button to a broadcast and caches the cover size
 * in pixels.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.util.DimenUtil;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.AdEventTracker;
import unnamed.ResultCallback;

/**
 * 短剧通知栏 RemoteViews
 */
public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    /**
     * Pixel sizes are read once in the constructor and reused for every cover request.
     */
    private final int cornerRadius;
    private final int imageWidth;
    private final int imageHeight;
    private final Context context;
    /**
     * Null until the first bindDrama call, which runs the ROM check once and caches the answer.
     */
    private Boolean isXiaomiRom;

    static final String CLOSE_ACTION = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        // Broadcast intent for the close button. Request code 0 with FLAG_UPDATE_CURRENT makes
        // each new instance reuse the same pending intent, updated in place.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, pendingIntent);

        cornerRadius = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_5);
        imageWidth = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_55);
        imageHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_72);
    }

    /**
     * Only the primary listener binds with isListener true, which selects the fixed subtitle. The
     * other two sources show the episode-count subtitle.
     */
    @Override
    public void loadContent(ResultCallback<Boolean> callback) {
        DramaInfo item = DramaDataCenter.Companion.getInstance().getPrimaryListener();
        if (null == item) {
            DramaInfo playlet = DramaDataCenter.Companion.getInstance().getSecondaryListener();
            if (null != playlet) {
                bindDrama(playlet, false, callback);
            } else {
                // The cache load is asynchronous, so the callback may fire after loadContent has
                // returned.
                DramaDataCenter.Companion.getInstance().loadCachedItems(list -> onListLoaded(callback, list));
            }
        } else {
            bindDrama(item, true, callback);
        }
    }

    private Unit onListLoaded(ResultCallback<Boolean> callback, List<? extends DramaInfo> list) {
        DramaInfo drama;
        // Reports false for a null list, an empty list or a null first item, which stops the
        // caller from posting.
        if (list == null || list.isEmpty() || (drama = list.get(0)) == null) {
            callback.onResult(false);
        } else {
            bindDrama(drama, false, callback);
        }
        return null;
    }

    private void bindDrama(DramaInfo drama, boolean isListener, ResultCallback<Boolean> callback) {
        if (null == isXiaomiRom) {
            isXiaomiRom = RomUtils.isXiaomi();
        }
        // The two padding views get an extra integer setting only on the matching ROM. Other ROMs
        // keep the layout's values.
        if (isXiaomiRom) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{},
                    new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{},
                    new byte[]{}), 8);
        }
        title = drama.getTitle();
        String displayTitle;
        // Titles over 8 characters are cut to their first 8 plus a suffix. A 10-character title
        // shows 8 characters and the suffix, while an 8-character title is shown whole. The full
        // title stays in the field for tracking.
        if (title.length() > 8) {
            displayTitle = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            displayTitle = title;
        }
        setTextViewText(R.id.title, displayTitle);
        if (isListener) {
            subTitle = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + drama.getTotalNum() + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        localKey = drama.localKey;
        // Success is reported before the cover loads, so the notification can appear with text
        // alone. The listener below reports again once the bitmap is set.
        callback.onResult(true);
        String cover = "";
        // A sourceType of 1 takes the cover from gzdpDrama, and any other value takes it from
        // ksDrama's tubeInfo. When the needed object is null, the url stays empty.
        if (drama.sourceType == 1) {
            if (drama.gzdpDrama != null) {
                cover = drama.gzdpDrama.coverImage;
            }
        } else {
            if (drama.ksDrama != null && drama.ksDrama.tubeInfo != null) {
                cover = drama.ksDrama.tubeInfo.coverUrl;
            }
        }
        String coverUrl = cover;
        try {
            // Clears the previous drama's cover first, so a slow or failed load does not leave the
            // old image. Any exception from this call is ignored.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {
        }
        //noinspection CheckResult
        Glide.with(AppHelper.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure normally. No second
                        // callback is made, so the text-only notification stays.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        setImageViewBitmap(R.id.drama_cover, resource);
                        callback.onResult(true);
                        return false;
                    }
                })
                .optionalTransform(new RoundedCornersTransformation(cornerRadius))
                .load(coverUrl)
                .submit(imageWidth, imageHeight);
        // Logs the shown title, subtitle and key right after starting the load, before the cover
        // arrives.
        AdEventTracker.trackEvent(title, subTitle, localKey);
    }
}
