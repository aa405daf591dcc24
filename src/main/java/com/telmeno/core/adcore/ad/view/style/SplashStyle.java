/*
 * Renders a splash ad whose banner image gets a blurred copy as a full-screen background, with a
 * circular countdown around the close button. initBannerRender installs a banner render that blurs
 * each shown image into mBg. setNativeDate looks up the views, builds a three-second 0-to-1
 * animator for the progress ring, binds the ad through the parent class, then calls loading.
 * loading defers loadSuccess until after layout, where the background is shown or hidden by aspect
 * ratio and the countdown starts. When the countdown finishes it clicks the close button; destroy
 * removes its listeners first so that click does not happen.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.AbstractAdController;
import unnamed.ViewUtils;

/**
 * 开屏广告的样式1
 */
public class SplashStyle extends BaseFeedRender {
    /**
     * Drives the progress ring from 0 to 1 over three seconds; set to null by destroy, so later
     * users must null-check it.
     */
    private ValueAnimator mAnimator;
    private CircleProgressView2 mProgress;
    private View mClose;
    /**
     * Assigned only in setNativeDate, so tryAndShow below dereferences it and needs setNativeDate
     * to have run before any image is shown.
     */
    private ImageView mBg;
    public SplashStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        AdvancedBannerRender mBannerRender = new AdvancedBannerRender(getBannerContainer()){
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView bannerView) {
                super.tryAndShow(bitmap, bannerView);
                // Runs after the parent has put the original image in bannerView; a null result
                // means blurring failed, so the background is hidden instead of left empty.
                Bitmap result = blurBitmap(bannerView.getContext(), bitmap);
                if (result != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(result);
                } else {
                    ViewUtils.hide(mBg);
                }

            }
        };
        mBannerRender.setImageStyle(1);
        setBannerRender(mBannerRender);
    }

    @Override
    public void setNativeDate(AbstractAdController<?> adLoader) {
        // These lookups fill the fields that the animator listeners, getCloseBtn and the banner
        // render read later.
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        final Context context =    mProgress.getContext();
        int width = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth((float) width);

        ViewGroup.LayoutParams params = mClose.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Each close-button margin is half the ring's stroke width, e.g. a 10 px stroke gives
            // 5 px on every side.
            int i = (int) (width / 2.0F);
            ((ViewGroup.MarginLayoutParams) params).setMargins(i, i, i, i);
            mClose.setLayoutParams(params);
        }

        mAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                mProgress.setProgress(progress);
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing the ad is delegated to whatever click handler the close button carries.
                mClose.performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Three seconds, so the ring fills in 3000 ms before the auto-close.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));

        super.setNativeDate(adLoader);

        mProgress.setAnimator(mAnimator);

        loading();

    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }


    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    @Override
    public ImageView getBannerIV() {
        // The banner is drawn into getBannerContainer by the banner render instead of a single
        // ImageView.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_splash_style_layout_1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return mClose;
    }

    /**
     * Returns a same-size ARGB_8888 blurred copy, radius 5, with a color painted over it. Any
     * exception, including a null input or a color string that does not parse, yields null. The
     * RenderScript context is destroyed in finally on both paths.
     */
    protected Bitmap blurBitmap(Context context, Bitmap bitmap){

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = null;
        RenderScript rs = null;
        try{
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //Instantiate a new Renderscript
            rs = RenderScript.create(context.getApplicationContext());

            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            //Set the radius of the blur
            blurScript.setRadius(5.0F);

            //Perform the Renderscript
            blurScript.setInput(allIn);
            // Applies the blur from the input allocation into allOut; the result reaches outBitmap
            // only through copyTo.
            blurScript.forEach(allOut);

            //Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(outBitmap);

            Canvas canvas = new Canvas(outBitmap);
            // The whole blurred bitmap is filled with this color, drawn over the blur.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }catch (Exception e){
            outBitmap = null;
        }finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return outBitmap;
    }

    protected void loading() {
        ViewGroup container = getBannerContainer();
        View otherLayout = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        otherLayout.setVisibility(View.VISIBLE);
        // Posting waits until the container has been laid out, so loadSuccess sees real measured
        // sizes instead of zero.
        container.post(new Runnable() {
            @Override
            public void run() {
                loadSuccess();
            }
        });
    }

    protected void loadSuccess() {
        if (mAdContainer != null) {
            // Height over width; e.g. 2340x1080 gives about 2.17, above 1.78, so the background
            // shows, while exactly 16:9 does not. A zero width with a nonzero height gives
            // Infinity and shows it; both zero gives NaN and hides it.
            float screenRatio = (mAdContainer.getMeasuredHeight() * 1.0F) / mAdContainer.getMeasuredWidth();
            float minRatio = (16.0F / 9.0F);
            if (screenRatio > minRatio) {
                ViewUtils.show(mBg);
            } else {
                ViewUtils.hide(mBg);
            }
        }

        // destroy may run before this posted call, leaving the animator null.
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    public void destroy() {
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancel also triggers onAnimationEnd,
            // which would otherwise click the close button.
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();

            mAnimator.cancel();
            mAnimator = null;
        }
    }

}
