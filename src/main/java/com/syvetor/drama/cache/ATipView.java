/*
 * Floating tip that, given a key, HTML text and an optional icon URL, shows itself over the top
 * activity's content view. showDelayed waits 100 ms, then applyTip shows the tip only if the
 * passed key matches the stored one and the text is not empty, and hides it otherwise.
 * attachToContent keeps at most one tip per content view by tagging it with the class name.
 * dismiss hides the view and detaches it.
 */
package com.syvetor.drama.cache;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.CoverImageLoader;
import com.syvetor.drama.R;

import unnamed.MainThreadDispatcher;

public class ATipView extends FrameLayout {
    private final Context context;

    private String iconUrl, matchKey, htmlText;
    private ImageView iconView;
    private TextView tipText;

    public ATipView( Context context ) {
        this( context, null );
    }

    public ATipView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public ATipView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        this.context = context;

        LayoutInflater.from( context ).inflate( R.layout.gz_a_tip, this );

        bindViews();
        setVisibility( GONE );
    }

    private void bindViews () {

        tipText = findViewById( R.id.tv_tip );
        iconView = findViewById( R.id.iv_icon );
    }

    /**
     * 设置数据
     */
    public void setTipData ( String key, String htmlText, String iconUrl ) {
        this.matchKey = key;
        this.htmlText = htmlText;
        this.iconUrl = iconUrl;
    }

    /**
     * With key "a" stored by setTipData and "b" passed here, the tip stays hidden.
     */
    public void showDelayed ( String key ) {

        MainThreadDispatcher.postDelayed( () -> {
            applyTip( key );
        }, 100 );
    }

    private void applyTip( String key ) {

        // Empty text or key, or a key mismatch, hides the view but leaves it attached wherever it
        // is.
        if ( TextUtils.isEmpty( htmlText) || TextUtils.isEmpty( key ) || !key.equals( matchKey ) ) {
            setVisibility( GONE );
            return;
        }

        tipText.setText( Html.fromHtml( htmlText ) );

        if ( TextUtils.isEmpty( iconUrl )) {
            iconView.setVisibility( GONE );
        } else {
            // The icon loads at 36 dp square with the application context.
            CoverImageLoader.loadImage( getContext().getApplicationContext(), iconView, iconUrl, SizeUtils.dp2px( 36f ), SizeUtils.dp2px( 36f ) );
            iconView.setVisibility( VISIBLE );
        }

        // The add is posted, so visibility is set before the view is actually in the content view.
        attachToTopActivity();
        setVisibility( VISIBLE );
    }

    public void dismiss () {

        setVisibility( GONE );
        removeFromParent();
    }

    public void removeFromParent () {

        ViewParent parent = getParent();
        if ( parent != null && parent instanceof ViewGroup ) {
            ( (ViewGroup)parent ).removeView( this );
        }
    }

    public void attachToTopActivity () {

        Activity activity = ActivityUtils.getTopActivity();
        View contentView  = activity.findViewById( android.R.id.content );
        String tag = getClass().getName();

        if (contentView instanceof ViewGroup) {

            // Posted to the content view's queue, so the add runs on the UI thread after its
            // current work.
            contentView.post( () -> {
                attachToContent( contentView, tag );
            });
        }
    }

    private void attachToContent ( View contentView, String tag ) {

        // The tag is the class name, so a tip added by any other instance is found and replaced.
        ATipView old = (ATipView) ( (ViewGroup)contentView ).findViewWithTag( tag );

        if ( old != null ) {

            if ( old == this ) {
                // 已添加，无需重复添加
                return;
            } else {
                ( (ViewGroup)contentView ).removeView( old );
            }
        }

        this.setTag( tag );
        // A view that has a parent can't be added again, so it is detached from any earlier
        // container first.
        removeFromParent();
        ( (ViewGroup)contentView ).addView( this, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT )
        );
        // Keeps the tip above siblings added earlier.
        bringToFront();
    }
}
