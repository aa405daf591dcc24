/*
 * Adapts an ImageView for Universal Image Loader by reporting the size, scale type and
 * image-setting behaviour the loader uses when decoding and displaying. When the base ViewAware
 * reports no width or height, for example before layout, it falls back to the ImageView's max
 * width or height, read by reflection. So a view with setMaxWidth(200) still yields a target width
 * of 200. Drawables are set directly, and animated drawables are started.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageViewAware extends ViewAware {
    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }

    public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // Falls back only when the base value is zero or negative. The view reference can come
        // back null, in which case the non-positive value is returned unchanged.
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = getImageViewFieldValue(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = getImageViewFieldValue(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            // Derives the scale type from the live ImageView. The base implementation is used only
            // once the view is gone.
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // Starts frame animations so an AnimationDrawable plays instead of staying on its first
        // frame.
        if ((drawable instanceof AnimationDrawable)) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    /**
     * Reads a private int field declared on ImageView. Any reflection failure is logged and yields
     * 0. A value of zero, a negative value or Integer.MAX_VALUE also yields 0, because none of
     * them gives a usable size.
     */
    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Field.get returns an Object, so the value is cast to Integer. A field that is not
            // int-typed fails the cast and ends in the catch.
            int fieldValue = ((Integer) field.get(object)).intValue();
            if ((fieldValue > 0) && (fieldValue < Integer.MAX_VALUE)) {
                value = fieldValue;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return value;
    }
}
