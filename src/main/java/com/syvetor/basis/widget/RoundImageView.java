/*
 * Image view clipped to a rounded rectangle through its outline. The fixed 6dp corner radius is
 * converted to pixels once, at construction.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（封面用）：按圆角矩形裁剪。
 */
public class RoundImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 6f;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, on a screen with density 3 the radius is 18 px.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline uses the view's current size each time it is queried, so a resized
                // view stays rounded.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline would only shape the shadow, not the drawn image.
        setClipToOutline(true);
    }
}
