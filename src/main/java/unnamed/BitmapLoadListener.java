package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface BitmapLoadListener {
   
    void onLoadingComplete(Bitmap loadedBitmap, ImageRequestInfo imageInfo, LoadedFrom loadedFrom);
}
