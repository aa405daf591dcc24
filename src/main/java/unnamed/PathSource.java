/*
 * Lottie animation content that also exposes an Android Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

interface PathSource extends Content {
    Path getPath();
}
