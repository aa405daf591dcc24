/*
 * Contract for loading an image described by a string into an ImageView.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageViewLoader {


    void loadImage(String desc,ImageView imageView);
}
