/*
 * Implements the four ImageLoadListener callbacks shown with empty bodies, so it can be passed
 * where a listener is required but no reaction to start, cancel, completion or failure is wanted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class NoOpImageLoadListener implements ImageLoadListener {
    @Override
    public void onLoadingStarted(String url, View view) {

    }

    @Override
    public void onLoadingCancelled(String url, View view) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {

    }
}
