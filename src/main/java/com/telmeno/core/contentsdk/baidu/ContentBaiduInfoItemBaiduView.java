/*
 * Shows one feed item, either ordinary content or an ad, inside a RelativeLayout whose children
 * come from a fixed layout. bindItem copies the title, label, duration, image URLs and two
 * explanation lines from a TimedInfoProvider into fields, sets up the ad-only click targets and
 * panels, then calls updateViewState. updateViewState pushes those fields into the child views and
 * hides any view whose text or URL is empty. applyStyle sets colors and text sizes separately from
 * binding. The helper formatters turn a date string, a second count and a like count into display
 * text, using pattern and unit strings decoded at run time.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedInfoProvider;

/**
 * Every constructor runs initViews, so all cached child views exist before applyStyle or bindItem
 * runs; both of those use the cached views without null checks.
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    /**
     * Coarse unit sizes for formatRelativeTime: a month counts as 30 days and a year as 365 days,
     * so 2,592,000 and 31,536,000 seconds.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);
    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    /**
     * State written by bindItem and read only by updateViewState; each bind overwrites all of it
     * except where a branch leaves a field alone.
     */
    private InfoType infoType;
    private String topText;
    private String mainImageUrl;
    private String secondImageUrl;
    private String thirdImageUrl;
    private String labelText;
    private String explainText;
    private String explainText2;
    private String durationText;

    /**
     * Inflation attaches to this view, so the returned root is this layout itself, and its
     * background is the item background.
     */
    private View itemView;
    private ImageView adLogoView;
    private TextView explainView;
    private TextView labelView;
    private View bottomLayout;
    private ImageView bigImageView;
    private ImageView videoPlayView;
    private ImageView leftImageView;
    private ImageView midImageView;
    private ImageView rightImageView;

    private TextView durationView;
    private TextView topView;
    private TextView explain2View;

    //app
    private View appDownloadLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView privacyLinkView;
    private TextView permissionLinkView;
    private TextView publisherView;

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the children are inflated whether the view is built in code
     * or from XML.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        long time1 = System.currentTimeMillis();
        // The service name is decoded at run time, and the cast assumes the lookup returns a
        // LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // attachToRoot is true, so the layout's children are added to this RelativeLayout directly
        // instead of being returned detached.
        itemView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        topView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImageView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImageView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImageView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImageView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        durationView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explain2View = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherView = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        // Elapsed milliseconds are printed with decoded text only when they exceed the long
        // constant. The same measure-and-print step wraps every method and listener in this class.
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Colors the whole item from localThemeColor and scales every text from hostTextSize in sp. It
     * does not touch bound data, so it can run before or after bindItem.
     */
    public void applyStyle(int localThemeColor, int hostTextSize) {
        long time1 = System.currentTimeMillis();
        // The decoded color is the default for both primary and secondary text. A white theme
        // overrides it below.
        int textColor2 = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int textColor = textColor2;
        // On a white theme, the title and app texts become black and the explanation lines gray.
        // On any other theme, both use the parsed color.
        if (localThemeColor == Color.WHITE) {
            textColor = Color.BLACK;
        }
        if (localThemeColor == Color.WHITE) {
            textColor2 = Color.GRAY;
        }
        itemView.setBackgroundColor(localThemeColor);

        topView.setTextColor(textColor);
        topView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);

        bottomLayout.setBackgroundColor(localThemeColor);
        explainView.setTextColor(textColor2);
        // Explanation lines are 4 sp smaller than the host size, so a host size of 18 gives 14 sp.
        // The label is 6 sp smaller, giving 12 sp; its color is never set here.
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize - 4);
        explain2View.setTextColor(textColor2);
        explain2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize - 4);

        appDownloadLayout.setBackgroundColor(localThemeColor);
        appNameView.setTextColor(textColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);
        appVersionView.setTextColor(textColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);
        privacyLinkView.setTextColor(textColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);
        permissionLinkView.setTextColor(textColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);
        publisherView.setTextColor(textColor);
        publisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hostTextSize - 6);
        // Only the sizes 13, 18 and 23 rescale the ad logo, to 0.7, 1 and 1.5. Any other size
        // leaves whatever scale was set before.
        switch (hostTextSize) {
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
            case 18:
                adLogoView.setScaleX(1);
                adLogoView.setScaleY(1);
                break;
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
        }
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null provider returns at once and leaves every view as it was. Otherwise fields are
     * filled, the ad or content branch adjusts views and listeners, and updateViewState applies
     * the result.
     */
    public void bindItem(TimedInfoProvider displayable) {
        long time1 = System.currentTimeMillis();
        if (displayable == null) {
            long time2 = System.currentTimeMillis();
            long t1 = time2 - time1;
            if (t1 > 1698116270141L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        infoType = displayable.getInfoType();
        topText = displayable.getTitle();
        labelText = displayable.getLabel();
        // getCount is treated as seconds and becomes minutes and seconds, for example 125 gives 2
        // and 5.
        durationText = formatDuration(displayable.getCount());
        //图片
        List<String> images = displayable.getImages();
        List<String> tags = displayable.getTags();

        // Tags take priority over images: a tag list of size 1 to 3 fills the URLs in order, even
        // when images are present. Lists of any other size, empty or longer, fall through to the
        // next source.
        if (tags != null && tags.size() == 1) {
            mainImageUrl = tags.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (tags != null && tags.size() == 2) {
            mainImageUrl = tags.get(0);
            secondImageUrl = tags.get(1);
            thirdImageUrl = "";
        } else if (tags != null && tags.size() == 3) {
            mainImageUrl = tags.get(0);
            secondImageUrl = tags.get(1);
            thirdImageUrl = tags.get(2);
        } else if (images != null && images.size() == 1) {
            mainImageUrl = images.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (images != null && images.size() == 2) {
            mainImageUrl = images.get(0);
            secondImageUrl = images.get(1);
            thirdImageUrl = "";
        } else if (images != null && images.size() == 3) {
            mainImageUrl = images.get(0);
            secondImageUrl = images.get(1);
            thirdImageUrl = images.get(2);
        } else {
            // With neither list usable, the category value becomes the single main image and the
            // other two URLs are blank, so only the big image can show.
            mainImageUrl = displayable.getCategory();
            secondImageUrl = "";
            thirdImageUrl = "";
        }

        // In the ad branch, the logo and explain2View open fixed decoded addresses, and the
        // privacy and permission links open addresses from the provider.
        if (infoType == InfoType.Ad) {
            String imageUrl = displayable.getCoverUrl();
            // An empty cover URL is replaced by decoded fallback text, so the first explanation
            // line is never empty for ads.
            explainText = TextUtils.isEmpty(imageUrl) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : imageUrl;
            explainText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogoView.setVisibility(View.VISIBLE);
            // New listeners replace the old ones on each bind, so a recycled view never keeps the
            // previous item's handlers.
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    long time1 = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long time2 = System.currentTimeMillis();
                    long t1 = time2 - time1;
                    if (t1 > 1698116270140L) {
                        System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            explain2View.setClickable(true);
            explain2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    long time1 = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long time2 = System.currentTimeMillis();
                    long t1 = time2 - time1;
                    if (t1 > 1698116270140L) {
                        System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // isFavorite switches between the two panels: true shows the app download panel and
            // hides the bottom row, false does the reverse.
            bottomLayout.setVisibility(displayable.isFavorite() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(displayable.isFavorite() ? View.VISIBLE : View.GONE);
            // The app name label shows getCoverUrl, the same value used for the first explanation
            // line above.
            appNameView.setText(displayable.getCoverUrl());
            appVersionView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + displayable.getDescription());
            publisherView.setText(displayable.getAuthor());
            // The listener captures the provider, so getPrivacyUrl is read at click time, not at
            // bind time.
            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    long time1 = System.currentTimeMillis();
                    openUrl(displayable.getPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long time2 = System.currentTimeMillis();
                    long t1 = time2 - time1;
                    if (t1 > 1698116270140L) {
                        System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    long time1 = System.currentTimeMillis();
                    openUrl(displayable.getPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long time2 = System.currentTimeMillis();
                    long t1 = time2 - time1;
                    if (t1 > 1698116270140L) {
                        System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        } else {
            // Undoes everything the ad branch may have set on a recycled view: panels, logo, and
            // the click handling of the second line.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.GONE);
            explain2View.setOnClickListener(null);
            explain2View.setClickable(false);

            // Only INFO, IMAGE and VIDEO set the explanation texts here. Any other non-ad type
            // keeps the texts from the previous bind.
            if (infoType == InfoType.INFO) {
                //图文
                explainText =  displayable.getName();
                explainText2 = formatRelativeTime(displayable.getSubtitle());
            } else if (infoType == InfoType.IMAGE) {
                //图集
                explainText = displayable.getName();
                explainText2 = formatRelativeTime(displayable.getSubtitle());
            } else if (infoType == InfoType.VIDEO) {
                //视频点赞数
                explainText = displayable.getName();
                // Videos show a formatted like count instead of a relative time.
                explainText2 = formatCount(displayable.getLikeCount());

            }
        }
        // Must run last, because it reads every field filled above.
        updateViewState();
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Turns the cached fields into visibility and content. It relies on bindItem having set all
     * fields first.
     */
    private void updateViewState() {
        long time1 = System.currentTimeMillis();
        boolean isVideo = InfoType.VIDEO == infoType;

        setTextOrHide(topView, topText);
        // The three-image row needs both the second and third URLs. With two tags, for example,
        // the third is blank, so only the big image shows the first URL and the second goes
        // unused.
        if (TextUtils.isEmpty(secondImageUrl) || TextUtils.isEmpty(thirdImageUrl)) {
            leftImageView.setVisibility(View.GONE);
            midImageView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
            loadImageOrHide(bigImageView, mainImageUrl);
        } else {
            loadImageOrHide(leftImageView, mainImageUrl);
            loadImageOrHide(midImageView, secondImageUrl);
            loadImageOrHide(rightImageView, thirdImageUrl);
            bigImageView.setVisibility(View.GONE);
        }

        // The play icon and duration appear only for VIDEO. The duration text is still set while
        // hidden.
        videoPlayView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        durationView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        durationView.setText(durationText);

        setTextOrHide(labelView, labelText);
        setTextOrHide(explainView, explainText);
        setTextOrHide(explain2View, explainText2);
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows text only when it is non-empty. Empty or null text hides the view, so the old content
     * stays but is not visible.
     */
    private void setTextOrHide(TextView textView, String text) {
        long time1 = System.currentTimeMillis();
        if (textView == null) {
            long time2 = System.currentTimeMillis();
            long t1 = time2 - time1;
            if (t1 > 1698116270141L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the URL into the view through Glide, bound to the view's lifecycle, or hides the view
     * when the URL is empty or null.
     */
    private void loadImageOrHide(ImageView imageView, String imageUrl) {
        long time1 = System.currentTimeMillis();
        if (imageView == null) {
            long time2 = System.currentTimeMillis();
            long t1 = time2 - time1;
            if (t1 > 1698116270141L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            //加载图片
            Glide.with(imageView).load(imageUrl).into(imageView);
        }
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts a date string into decoded "time ago" text. The input string is returned unchanged
     * when it cannot be parsed, lies in the future, or anything throws.
     */
    private String formatRelativeTime(String date) {
        long time1 = System.currentTimeMillis();
        try {
            // The pattern is decoded and parsing uses Locale.US, so month and day names in the
            // input do not depend on the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Locale.US);
            // Parsing a null or malformed string throws. The catch below then returns the input as
            // it was.
            Date targetDate = formatter.parse(date);
            if (targetDate == null) {
                long time2 = System.currentTimeMillis();
                long t1 = time2 - time1;
                if (t1 > 1698116270141L) {
                    System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return date;
            }
            long targetTimeMillis = targetDate.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            // A future date would give negative seconds, so the raw string is shown instead.
            if (currentTimeMillis < targetTimeMillis) {
                long time2 = System.currentTimeMillis();
                long t1 = time2 - time1;
                if (t1 > 1698116270141L) {
                    System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return date;
            }
            // 毫秒转秒
            long seconds = (currentTimeMillis - targetTimeMillis) / 1000;
            // Integer division picks the largest fitting unit: 7,200 seconds is under a day, so
            // 7200 / 3600 gives 2 plus the decoded hour suffix.
            String text;
            // Anything under 60 seconds shows only the decoded text, with no number.
            if (seconds < SECONDS_PER_MINUTE) {
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_HOUR) {
                text = (int) (seconds / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_DAY) {
                text = (int) (seconds / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_MONTH) {
                text = (int) (seconds / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_YEAR) {
                // 45 days is 3,888,000 seconds, below a year, so 3,888,000 / 2,592,000 gives 1
                // month.
                text = (int) (seconds / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                text = (int) (seconds / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            long time2 = System.currentTimeMillis();
            long t1 = time2 - time1;
            if (t1 > 1698116270141L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        } catch (Throwable throwable) {
            // Any Throwable, including a parse failure, leads to the return below.
            long time2 = System.currentTimeMillis();
            long t1 = time2 - time1;
            if (t1 > 1698116270141L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // ignore
        }
        // Reached only when an exception was caught, and it returns the input string unchanged.
        return date;
    }

    /**
     * Splits a second count into whole minutes and leftover seconds, then formats them with a
     * decoded pattern using the default locale.
     */
    private String formatDuration(int countDown) {
        long time1 = System.currentTimeMillis();
        // Java remainder keeps the sign, so a negative count such as -5 gives 0 minutes and -5
        // seconds.
        int second = countDown % 60;
        int min = countDown / 60;
        String time = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), min, second);
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Builds like-count text from a decoded prefix: negative counts show 0, counts below 10,000
     * show as-is, and larger ones in units of ten thousand.
     */
    private String formatCount(int count) {
        long time1 = System.currentTimeMillis();
        StringBuilder countStrBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any negative input is shown as the plain number 0 after the prefix.
        if (count < 0) {
            countStrBuilder.append(0);
        } else {
            if (count < 10000) {
                countStrBuilder.append(count);
            } else {
                // 23,456 gives 2 here, then the remainder 3,456 adds a decoded separator and 3456
                // / 1000 = 3, then the decoded suffix.
                int i1 = (int) (count / 10000);
                countStrBuilder.append(i1);

                int i2 = count % 10000;
                // An exact multiple such as 30,000 skips the separator and gives 3 and the suffix.
                // A small remainder such as 500 still appends a 0 digit.
                if (i2 > 0) {
                    countStrBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int j2 = (int) (i2 / 1000);
                    countStrBuilder.append(j2);
                }
                // The suffix is added for every count of 10,000 or more, whether or not there is a
                // remainder.
                countStrBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String text = countStrBuilder.toString();
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Starts an activity for the URL with a decoded action, using this view's context.
     */
    private void openUrl(String url) {
        long time1 = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // The action is decoded at run time, and the data URI is the parsed URL.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable throwable) {
            // Any failure is logged and swallowed, such as a null URL or no activity able to
            // handle the intent, so a click never crashes the list.
            ContentSdkLog.errorException(throwable);
        }
        long time2 = System.currentTimeMillis();
        long t1 = time2 - time1;
        if (t1 > 1698116270141L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
