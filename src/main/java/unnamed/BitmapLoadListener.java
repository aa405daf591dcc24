/*
 * Turns the image loader's displayer hook into a completion callback. display forwards its
 * arguments unchanged to onLoadingComplete, so implementers write only that method and can pass
 * the object as a BitmapDisplayer.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

// 图片加载完成后的显示回调，可直接交给图片加载库作 displayer 使用
public interface BitmapLoadListener extends BitmapDisplayer {
   
    void onLoadingComplete(Bitmap loadedBitmap, ImageAware imageInfo, LoadedFrom loadedFrom);

    @Override
    default void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        onLoadingComplete(bitmap, imageAware, loadedFrom);
    }
}
