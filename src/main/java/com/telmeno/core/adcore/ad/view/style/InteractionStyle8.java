/*
 * Renders a second interaction-ad layout with an icon, a title, a subtitle, an ad tag and a bottom
 * button that pulses without end. The constructor finds the button once, keeps it in a final field
 * and starts its scale animation. The other getters look their views up by id in mAdContainer when
 * called. The button doubles as the click target, because getClickView goes through getBtnTV. No
 * banner image view is given, but a container for banner content is.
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

public class InteractionStyle8 extends BaseInteractionRender {
    /**
     * Final and assigned once in the constructor; both getBtnTV and getClickView return this same
     * view.
     */
    private final TextView mBtn;

    public InteractionStyle8(Context context, ViewGroup container) {
        super(context, container);

        // Unlike the button in InteractionStyle7 this has no null check: the layout must contain
        // bottom_btn, or setAnimation below throws a NullPointerException.
        mBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% about the centre, a milder pulse than the 70% start in
        // InteractionStyle7, with the same 200 ms half-cycle.
        ScaleAnimation btnScale = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeat makes the button grow for 200 ms and then shrink for 200
        // ms, over and over.
        btnScale.setRepeatMode(Animation.REVERSE);
        btnScale.setRepeatCount(Animation.INFINITE);
        btnScale.setInterpolator(new AccelerateDecelerateInterpolator());
        btnScale.setDuration(200);
        // setAnimation only attaches the animation; the start call afterwards sets it running.
        mBtn.setAnimation(btnScale);
        btnScale.start();
    }


    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // This layout uses native_interction_countdown_text as its countdown id, unlike
        // countdown_tv in InteractionStyle7.
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // Each lookup runs on every call and gives null when the id is absent from the inflated
        // layout.
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Returns the cached final field, so repeated calls give the same instance without a new
        // lookup.
        TextView mBtn = this.mBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Goes through getBtnTV rather than the field, so a subclass that overrides getBtnTV also
        // changes the click target.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view in this style, so null is returned every time.
        return null;
    }

    @Override public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Banner content is placed in advanced_view_container here, where InteractionStyle7 uses
        // banner_container.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a constant 1, the same value as InteractionStyle7.
        return 1;
    }
}
