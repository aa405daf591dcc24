/*
 * Builds video thumbnails through one static loader, chosen once by API level when the class is
 * loaded. From API 10 up, `MediaMetadataRetriever` grabs a frame that is then scaled, either by a
 * pixel budget or to an exact size. Below API 10, both calls fall back to `ThumbnailUtils`, which
 * uses `kind` and ignores the size arguments. The public static methods simply forward to that
 * loader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

import java.io.IOException;

public class VideoThumbnailLoader {

  static BaseThumbnailLoader loader;

  static {
    // `MediaMetadataRetriever` became a public API at level 10.
    if (Build.VERSION.SDK_INT >= 10) {
      loader = new RetrieverThumbnailLoader();
    } else {
      loader = new BaseThumbnailLoader();
    }
  }

  static class BaseThumbnailLoader {
    public Bitmap getVideoThumbnail(String filePath, int kind, int maxPixels)
        throws IOException {
      return ThumbnailUtils.createVideoThumbnail(filePath, kind);
    }

    public Bitmap getScaledVideoThumbnail(String filePath, int kind, int width, int height)
        throws IOException {
      return ThumbnailUtils.createVideoThumbnail(filePath, kind);
    }
  }

  static class RetrieverThumbnailLoader extends BaseThumbnailLoader {
    @Override
    public Bitmap getVideoThumbnail(String filePath, int kind, int maxPixels)
        throws IOException {

      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      Bitmap source = null;
      try {
        retriever.setDataSource(filePath);
        // A negative time lets the retriever return any frame it considers representative. A
        // `RuntimeException` from a bad source leaves `source` null, so the method returns null.
        source = retriever.getFrameAtTime(-1L);
      } catch (RuntimeException ex) {
        // Assume this is a corrupt video file.
      } finally {
        try {
          // The retriever is released in `finally`, so native resources are freed even when
          // extraction fails.
          retriever.release();
        } catch (RuntimeException ex) {
          // Ignore failures while cleaning up.
        }
      }
      if (source == null) {
        return null;
      }
      // If the frame exceeds `maxPixels`, both sides are scaled by sqrt(maxPixels/pixels), which
      // keeps the aspect ratio. For example, 1920×1080 = 2,073,600 pixels with a budget of 518,400
      // gives a ratio of 0.25 and a scale of 0.5, so the result is 960×540. A `maxPixels` of 0 or
      // less disables scaling.
      int pixels = source.getWidth() * source.getHeight();
      if (maxPixels > 0 && pixels > maxPixels) {
        float scale = (float) Math.sqrt((double) maxPixels / pixels);
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
      }
      return source;
    }

    @Override
    public Bitmap getScaledVideoThumbnail(String filePath, int kind, int width, int height)
        throws IOException {

      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      Bitmap source = null;
      try {
        retriever.setDataSource(filePath);
        source = retriever.getFrameAtTime(-1L);
      } catch (RuntimeException ex) {
        // Assume this is a corrupt video file.
      } finally {
        try {
          retriever.release();
        } catch (RuntimeException ex) {
          // Ignore failures while cleaning up.
        }
      }
      if (source == null) {
        return null;
      }
      // Scales to exactly `width` × `height`, so the aspect ratio is not preserved; `kind` is not
      // used on this path.
      return Bitmap.createScaledBitmap(source, width, height, true);
    }
  }

  public static Bitmap getVideoThumbnail(String filePath, int kind, int maxPixels)
      throws IOException {
    return loader.getVideoThumbnail(filePath, kind, maxPixels);
  }

  public static Bitmap getScaledVideoThumbnail(String filePath, int kind, int width, int height)
      throws IOException{
    return loader.getScaledVideoThumbnail(filePath, kind, width, height);
  }
}
