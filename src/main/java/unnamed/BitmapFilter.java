/*
 * Contract for a step that takes a Bitmap and returns a transformed Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapFilter {
    Bitmap transform(Bitmap bitmap);
}
