/*
 * A panel offering camera, gallery and cancel choices, shown over a dimming cover layer. show or
 * setShown(true) makes the view visible, fades the cover in and slides the button block up from
 * below. setShown(false) fades the cover out and slides the buttons down, and the fade-out's end
 * hook then hides the whole view. Picking camera or gallery calls the matching listener and hides
 * the view at once, with no animation, while cancel and a tap on the cover animate it out. All
 * four animations are built once in initViews and reused.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PicModeSelectView extends RelativeLayout {
    /**
     * Duration in milliseconds shared by all four animations.
     */
    private final int animDuration = 200;
    private long timeStamp;
    private String pendingTitle;
    View coverLayer;
    LinearLayout btnLayout;

    private PicSourceListener cameraListener, galleryListener;
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;
    private TranslateAnimation slideInAnim;
    private TranslateAnimation slideOutAnim;

    public PicModeSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public PicModeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PicModeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.pic_mode_select_view, this);
        coverLayer = contentView.findViewById(R.id.cover_layer);
        btnLayout = (LinearLayout) contentView.findViewById(R.id.btn_layout);
        TextView cameraBtn = (TextView) contentView.findViewById(R.id.camera);
        TextView galleryBtn = (TextView) contentView.findViewById(R.id.gallery);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.cancel);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraListener != null) {
                    cameraListener.onSelected();
                }
                // Hides at once rather than through setShown(false), so no fade or slide runs
                // after a choice.
                setVisibility(INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryListener != null) {
                    galleryListener.onSelected();
                }
                setVisibility(INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShown(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        coverLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShown(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fadeInAnim = new AlphaAnimation(0f, 1f);
        fadeInAnim.setDuration(animDuration);
        // Fill-after keeps the final alpha once the animation ends; without it the cover would
        // snap back to its starting look.
        fadeInAnim.setFillAfter(true);

        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(animDuration);
        fadeOutAnim.setFillAfter(true);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the fade-out clears visibility, so the view stays on screen until the cover
                // has fully faded. The slide-out has no listener and ends at the same moment,
                // since both last 200 ms.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A relative-to-self y of 1 means the button block's own height: it starts one full height
        // below its place and rises to 0. The slide-out below does the reverse.
        slideInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideInAnim.setDuration(animDuration);
        slideInAnim.setFillAfter(true);

        slideOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);
        slideOutAnim.setDuration(animDuration);
        slideOutAnim.setFillAfter(true);
    }

    public void setListeners(final PicSourceListener cameraListener,
                             final PicSourceListener galleryListener) {
        this.cameraListener = cameraListener;
        this.galleryListener = galleryListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fadeInAnim.cancel();
        fadeOutAnim.cancel();
        slideInAnim.cancel();
        slideOutAnim.cancel();
    }

    public void show(long timeStamp, String msg) {
        setShown(true);
        this.timeStamp = timeStamp;
        this.pendingTitle = msg;
    }

    public void setShown(boolean shown) {
        if (shown) {
            // Only showing sets visibility here; on hide the view stays VISIBLE until the fade-out
            // ends.
            setVisibility(VISIBLE);
        }
        animateCover(shown);
        animateButtons(shown);
    }

    private void animateCover(boolean show) {
        if (show) {
            coverLayer.startAnimation(fadeInAnim);
        } else {
            coverLayer.startAnimation(fadeOutAnim);
        }
    }

    private void animateButtons(boolean show) {
        if (show) {
            btnLayout.startAnimation(slideInAnim);
        } else {
            btnLayout.startAnimation(slideOutAnim);
        }
    }

    /**
     * Returns true only if the view was visible and a hide animation was started. A second call
     * during the 200 ms fade-out still sees VISIBLE, so it restarts the hide and returns true
     * again.
     */
    public boolean dismissIfShowing() {
        if (getVisibility() == View.VISIBLE) {
            setShown(false);
            return true;
        }
        return false;
    }

    public interface PicSourceListener {
        void onSelected();
    }
}
