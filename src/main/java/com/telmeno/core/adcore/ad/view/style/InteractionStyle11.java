/*
 * Renders one interstitial ad style from views found by id inside mAdContainer, built around a
 * bottom button that pulses between 90% and full size. The constructor lets the base class set up
 * first, then finds the button and starts its endless animation. The getters hand the base class
 * each child view but return null for the icon, the title and the banner image, which this style
 * leaves out. The bottom button fills three roles: it is the click target, the button text view
 * and, after setNativeDate, the holder of the ad description.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdController;

public class InteractionStyle11 extends BaseInteractionRender {

    /**
     * The pulsing bottom button is found once in the constructor and shared by getClickView and
     * setNativeDate.
     */
    private final TextView mBottomBtn ;
    public InteractionStyle11(Context context, ViewGroup container) {
        super(context, container);
        // mAdContainer must already contain bottom_btn when super returns. Otherwise this yields
        // null and the setAnimation call below throws.
        mBottomBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        //放大缩小动画
        ScaleAnimation scale = new ScaleAnimation(0.9f,1.0f,0.9f,1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales from 90% up to exactly natural size about the centre, so the button never grows
        // past its laid-out bounds. REVERSE with INFINITE repeats alternates 200 ms of growing
        // with 200 ms of shrinking, indefinitely.
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setInterpolator(new AccelerateDecelerateInterpolator());
        scale.setDuration(200);
        // Attaching the animation is not enough; start() makes it run from the next frame in which
        // the button is drawn.
        mBottomBtn.setAnimation(scale);
        scale.start();
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call looks the view up again in the container and returns null if the id is absent.
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no icon view, so callers always get null.
        return null;
    }

    @Override
    public View getCloseBtn(){
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style shows no title view, so callers always get null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the same bottom_btn id as mBottomBtn, so it returns the pulsing button itself.
        // Any text the base class puts here can be replaced by the description in setNativeDate.
        TextView view = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description view here is sceneadsdk_sub_title, not the ad_subtitle id used by style
        // 10.
        TextView view = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks go to the pulsing bottom button rather than the whole container.
        TextView mBottomBtn = this.mBottomBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBottomBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view exists in this style.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id the getters look up must exist in this layout, or those getters return null.
        int layout = R.layout.ssdk_interction_style_11;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setNativeDate(AbstractAdController<?> adController) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base call runs before the description is set. So the button ends up showing the
        // description even if the base call wrote other text to it through getBtnTV.
        super.setNativeDate(adController);
        // A null controller skips the text update, leaving the button's earlier text in place.
        if(adController!=null){
            mBottomBtn.setText(adController.getDescription());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style always returns 1, whatever the ad data.
        return 1;
    }
}
