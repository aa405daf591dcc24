/*
 * Size arithmetic for image decoding: target dimensions, an integer decode sample size, and a
 * float ratio for scaling after decoding. A static block reads the GL max texture size once and
 * uses 2048 if the result is smaller. Each sample size is then raised until the image fits inside
 * that square. FIT_INSIDE makes the image fit within the target; CROP makes it cover the target.
 */
package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeUtils {
	
	private static final int DEFAULT_MAX_SIZE = 2048;
	private static ImageSize maxImageSize;

	static {
		int[] maxTextureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		int maxWidth = maxTextureSize[0];
		if (maxWidth < DEFAULT_MAX_SIZE) {
			maxWidth = DEFAULT_MAX_SIZE;
		}
		maxImageSize = new ImageSize(maxWidth, maxWidth);
	}
	
	private ImageSizeUtils() {
	}

	
	public static ImageSize computeImageSize(ImageAware imageInfo, ImageSize targetSize) {
		// A positive view dimension is used; zero or negative falls back to targetSize, e.g. a
		// 0x300 view with a 480x800 target gives 480x300.
		int rotation = imageInfo.getWidth();
		int width = (rotation > 0) ? rotation : targetSize.getWidth();

		rotation = imageInfo.getHeight();
		int height = (rotation > 0) ? rotation : targetSize.getHeight();

		return new ImageSize(width, height);
	}
	
	public static int computeInSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		int scale = 1;
		switch (scaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Doubles while either half side divided by scale exceeds its target, e.g. src
					// 4000x3000, target 500x500: halves 2000x1500 give 1→2→4, then 500 and 375
					// stop it at 4.
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					// Integer division truncates the ratios, so a 1500 by 1000 ratio counts as 1.
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// With && the doubling stops as soon as either side would reach its target, so
					// the decoded image still covers the target area.
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
				}
				break;
		}

		// A source smaller than the target gives a ratio below 1; clamping to 1 means this sample
		// size never enlarges.
		if (scale < 1) {
			scale = 1;
		}
		// Raises scale further until the decoded size fits the max texture square.
		scale = computePowerOf2Scale(srcWidth, srcHeight, scale, powerOf2Scale);

		return scale;
	}

	private static int computePowerOf2Scale(int srcWidth, int srcHeight, int initialScale, boolean powerOf2Scale) {
		final int maxWidth = maxImageSize.getWidth();
		final int maxHeight = maxImageSize.getHeight();
		int scale = initialScale;

		if (powerOf2Scale) {
			// Example: width 5000 with max 2048 goes 1→2→4 (1250 px) when doubling, and 1→2→3
			// (1666 px) in the stepwise loop below.
			while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
				scale *= 2;
			}
		} else {
			while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
				scale++;
			}
		}
		return scale;
	}
	
	public static int computeMaxDownscale(ImageSize srcImageSize) {
		final int srcWidth = srcImageSize.getWidth();
		final int srcHeight = srcImageSize.getHeight();
		final int maxWidth = maxImageSize.getWidth();
		final int maxHeight = maxImageSize.getHeight();
		
		// Ceil makes any overshoot count, e.g. 4100/2048 gives 3; the larger of the two side
		// ratios is returned.
		final int maxWidthDownscale = (int) Math.ceil((float) srcWidth / maxWidth);
		final int maxHeightDownscale = (int) Math.ceil((float) srcHeight / maxHeight);
		
		return Math.max(maxWidthDownscale, maxHeightDownscale);
	}

	public static float computeScaleRatio(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();
		
		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;
		
		final int destWidth;
		final int destHeight;
		// FIT_INSIDE matches the side with the larger ratio, CROP the smaller; the other side
		// keeps the aspect ratio. Example: src 1000x500, target 200x200, FIT_INSIDE: ratios 5 and
		// 2.5 give 200x100.
		if ( (scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || 
			 (scaleType == ViewScaleType.CROP && widthScale < heightScale) ) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}
		
		float scale = 1;
		// The ratio is applied only if both sides change (power-of-2 mode) or both shrink
		// (otherwise); else 1. In the example 200/1000 gives 0.2.
		if ((powerOf2Scale && destWidth != srcWidth && destHeight != srcHeight) || (!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight)) {
			scale = (float) destWidth / srcWidth;
		}
		return scale;
	}
}
