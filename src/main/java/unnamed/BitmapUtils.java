/*
 * Static helpers that draw bitmaps and drawables into a target rectangle on a Canvas, build new
 * bitmaps (rounded corners, center crops, scaled or rotated copies, two drawables flattened into
 * one), decode image files at a reduced sample size with EXIF rotation applied, and resolve a Uri
 * to a file path. The class holds no mutable state, so its methods can be called in any order.
 * drawWithMode dispatches to drawCentered, drawStretched or drawTiled, and drawTiled falls back to
 * drawStretched for oversized bitmaps; decodeRotatedBitmap chains readExifRotation,
 * decodeSampledBitmap and rotateBitmap; getFilePath delegates to resolveDocumentPath, which picks
 * a branch through the is* authority checks and reads paths through getDataColumn. Every method
 * notes its start time and, on each return path, prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * @ClassName: BitmapUtils
 * @Description:图片处理工具类
 * 
 */
public class BitmapUtils {
	/**
	 * Mode values matched by drawWithMode; any other value makes it draw nothing for a bitmap
	 * drawable.
	 */
	public static final int MODE_TILE = 0; // 平铺
	public static final int MODE_STRETCH = 1; // 拉伸
	public static final int MODE_CENTER = 2; // 居中

	/**
	 * Log tag used by scaleBitmap's messages.
	 */
	private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Draws a bitmap to cover a specified area in tiled mode
	 * 
	 * @param canvas
	 *            the canvas to draw on
	 * @param b
	 *            the bitmap to draw
	 * @param x1
	 *            left
	 * @param y1
	 *            top
	 * @param x2
	 *            right
	 * @param y2
	 *            bottom
	 * @param paint
	 *            paint to draw with
	 */
	public static void drawTiled(Canvas canvas, Bitmap b, int x1, int y1, int x2, int y2, Paint paint) {
		long lStartTime = System.currentTimeMillis();
		int bitmapWidth = b.getWidth();
		int bitmapHeight = b.getHeight();
		int targetWidth = x2 - x1;
		int targetHeight = y2 - y1;
		// A bitmap larger than the area in either dimension is not tiled but stretched to fit,
		// which distorts it unless the aspect ratios match.
		if (bitmapWidth > targetWidth || bitmapHeight > targetHeight) {
			drawStretched(canvas, b, x1, y1, x2, y2, paint);
		} else {

			// The rectangle starts at 0,0 because the canvas is translated to x1,y1 below, which
			// also moves the shader's tile origin so the first tile sits at the area's top-left
			// corner; a 32x32 bitmap in a 100x50 area shows three full tiles plus a 4-pixel sliver
			// across, and one full row plus an 18-pixel row down.
			Rect rect = new Rect(0, 0, targetWidth, targetHeight);
			BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			Shader oldShader = paint.getShader();
			paint.setShader(shader);

			canvas.save();
			canvas.translate(x1, y1);
			canvas.drawRect(rect, paint);
			// The caller's shader is put back so the passed Paint leaves this method as it came
			// in; save and restore likewise undo the translation.
			paint.setShader(oldShader);
			canvas.restore();
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Draws a bitmap to be centered in the specified area
	 * 
	 * @param canvas
	 *            the canvas to draw on
	 * @param b
	 *            the bitmap to draw
	 * @param x1
	 *            left
	 * @param y1
	 *            top
	 * @param x2
	 *            right
	 * @param y2
	 *            bottom
	 * @param paint
	 *            paint to draw with
	 */
	public static void drawCentered(Canvas canvas, Bitmap b, int x1, int y1, int x2, int y2, Paint paint) {
		long lStartTime = System.currentTimeMillis();
		int bitmapWidth = b.getWidth();
		int bitmapHeight = b.getHeight();
		int targetWidth = x2 - x1;
		int targetHeight = y2 - y1;

		canvas.save();
		// Only a bitmap that overflows the area is scaled, and only down; a smaller one keeps its
		// natural size.
		if (bitmapWidth > targetWidth || bitmapHeight > targetHeight) {
			// Cross-multiplying compares aspect ratios without division: when the area is
			// relatively wider than the bitmap, height is the limiting side and the scale comes
			// from it, otherwise width limits. Example: a 200x100 bitmap in a 100x100 area gives
			// 10000 against 20000, so s = 100/200 = 0.5, the drawn size is 100x50 and the offset
			// is (x1, y1+25).
			if (targetWidth * bitmapHeight > targetHeight * bitmapWidth) {
				float s = (float) targetHeight / bitmapHeight;
				canvas.translate(x1 + (targetWidth - (int) (bitmapWidth * s)) / 2, y1 + (targetHeight - (int) (bitmapHeight * s)) / 2);
				canvas.scale(s, s);
			} else {
				float s = (float) targetWidth / bitmapWidth;
				canvas.translate(x1 + (targetWidth - (int) (bitmapWidth * s)) / 2, y1 + (targetHeight - (int) (bitmapHeight * s)) / 2);
				canvas.scale(s, s);
			}
		} else {

			// Centering at natural size: a 40x20 bitmap in a 100x100 area is drawn at (x1+30,
			// y1+40); integer division drops any odd half pixel.
			canvas.translate(x1 + (targetWidth - bitmapWidth) / 2, y1 + (targetHeight - bitmapHeight) / 2);
		}
		canvas.drawBitmap(b, 0, 0, paint);

		canvas.restore();
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Draws a bitmap to fill a given area (possibly stretching it)
	 * 
	 * @param canvas
	 *            the canvas to draw on
	 * @param b
	 *            the bitmap to draw
	 * @param x1
	 *            left
	 * @param y1
	 *            top
	 * @param x2
	 *            right
	 * @param y2
	 *            bottom
	 * @param paint
	 *            paint to draw with
	 */
	public static void drawStretched(Canvas canvas, Bitmap b, int x1, int y1, int x2, int y2, Paint paint) {
		long lStartTime = System.currentTimeMillis();
		// Each axis gets its own factor, so the aspect ratio is not kept: a 50x100 bitmap in a
		// 200x200 area is scaled 4x across and 2x down.
		float sx = (float) (x2 - x1) / b.getWidth();
		float sy = (float) (y2 - y1) / b.getHeight();

		canvas.save();
		// Translating before scaling keeps x1,y1 in area coordinates, so only the bitmap's own
		// pixels are scaled.
		canvas.translate(x1, y1);
		canvas.scale(sx, sy);
		canvas.drawBitmap(b, 0, 0, paint);

		canvas.restore();
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Computes a matrix that maps a source (non-rotated) bitmap to a target
	 * destination, using the rectangle bounds
	 * 
	 * @param m
	 *            the target matrix
	 * @param width
	 *            the source bitmap width
	 * @param height
	 *            the source bitmap height
	 * @param left
	 *            the target left
	 * @param top
	 *            the target top
	 * @param right
	 *            the target right
	 * @param bottom
	 *            the target bottom
	 */
	public static void computeScaleMatrix(Matrix m, int width, int height, int left, int top, int right, int bottom) {
		long lStartTime = System.currentTimeMillis();
		// setTranslate resets the matrix and preScale applies the scale before the translation, so
		// a bitmap point is first scaled and then shifted to left,top.
		m.setTranslate(left, top);
		// The 1.01 factor makes the mapped image one percent larger than the target on each axis:
		// width 100 mapped to a span of 200 gives 2.02 rather than 2.0.
		m.preScale((float) ((right - left) * 1.01 / width), (float) ((bottom - top) * 1.01 / height));
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Draw a drawable based on the specified mode (shortcut method for bitmaps,
	 * nine-patch drawables will be stretched to the bounds)
	 * 
	 * @param canvas
	 *            the canvas
	 * @param d
	 *            the drawable
	 * @param mode
	 *            the draw mode
	 * @param x1
	 *            left
	 * @param y1
	 *            top
	 * @param x2
	 *            right
	 * @param y2
	 *            bottom
	 * @param paint
	 *            the paint
	 */
	public static void drawWithMode(Canvas canvas, Drawable d, int mode, int x1, int y1, int x2, int y2, Paint paint) {
		long lStartTime = System.currentTimeMillis();
		// Only BitmapDrawable and NinePatchDrawable are drawn; any other drawable type, a null or
		// recycled bitmap, or an unknown mode leaves the canvas unchanged.
		if (d instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			if (b != null && !b.isRecycled()) {
				switch (mode) {
				case MODE_CENTER:
					drawCentered(canvas, b, x1, y1, x2, y2, paint);
					break;
				case MODE_STRETCH:
					drawStretched(canvas, b, x1, y1, x2, y2, paint);
					break;
				case MODE_TILE:
					drawTiled(canvas, b, x1, y1, x2, y2, paint);
					break;
				}
			}
		} else if (d instanceof NinePatchDrawable) {
			// Nine-patch drawables scale to their bounds
			d.setBounds(x1, y1, x2, y2);
			// The mode is ignored for nine-patches, and the drawable keeps these bounds after the
			// call.
			d.draw(canvas);
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 根据源图片以及上下左右作为矩形，居中显示图片
	 * 
	 * @param canvas
	 *            the canvas to draw on
	 * @param b
	 *            the bitmap to draw
	 * @param x1
	 *            left
	 * @param y1
	 *            top
	 * @param x2
	 *            right
	 * @param y2
	 *            bottom
	 * @param paint
	 *            paint to draw with
	 */
	public static void drawFitCenter(Canvas canvas, Bitmap b, int x1, int y1, int x2, int y2, Paint paint) {
		long lStartTime = System.currentTimeMillis();
		// A null bitmap draws nothing.
		if (b == null) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		int bitmapWidth = b.getWidth();
		int bitmapHeight = b.getHeight();
		int targetWidth = x2 - x1;
		int targetHeight = y2 - y1;

		canvas.save();

		// Clipping to the area trims whatever part of the scaled bitmap overflows it.
		canvas.clipRect(x1, y1, x2, y2);
		// The comparison is the reverse of drawCentered's, so the scale is taken from the side
		// that makes the bitmap cover the whole area, and small bitmaps are enlarged too. Example:
		// a 200x100 bitmap in a 100x100 area gives 10000 < 20000, so s = 100/100 = 1.0, the bitmap
		// stays 200x100 and is shifted to x1-50, with 50 pixels clipped on each side.
		if (targetWidth * bitmapHeight < targetHeight * bitmapWidth) {
			float s = (float) targetHeight / bitmapHeight;
			canvas.translate(x1 + (targetWidth - (int) (bitmapWidth * s)) / 2, y1 + (targetHeight - (int) (bitmapHeight * s)) / 2);
			canvas.scale(s, s);
		} else {
			float s = (float) targetWidth / bitmapWidth;
			canvas.translate(x1 + (targetWidth - (int) (bitmapWidth * s)) / 2, y1 + (targetHeight - (int) (bitmapHeight * s)) / 2);
			canvas.scale(s, s);
		}
		canvas.drawBitmap(b, 0, 0, paint);

		canvas.restore();
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * add two drawable
	 * 
	 * @param withContext
	 *            context
	 * @param one
	 *            first params
	 * @param two
	 *            second params
	 * @return drawable
	 */
	public static Drawable addCornerBadge(Context withContext, Drawable one, Drawable two) {
		long lStartTime = System.currentTimeMillis();
		int oneH = one.getIntrinsicHeight();
		int oneW = one.getIntrinsicWidth();
		// The result has one's intrinsic size, so one must report a positive intrinsic width and
		// height for Bitmap.createBitmap to succeed.
		Bitmap bmOne = Bitmap.createBitmap(oneW, oneH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOne);

		int twoH = two.getIntrinsicHeight();
		int twoW = two.getIntrinsicWidth();

		// setBounds changes the bounds of the caller's drawables, and they stay changed after this
		// returns.
		one.setBounds(0, 0, oneW, oneH);
		one.draw(canvas);
		canvas.save();
		// Places two's top-right corner DensityUtils2.dpToPx(5.0F) in from one's right edge and
		// the same amount down from its top; save and restore limit the shift to drawing two.
		canvas.translate(oneW - twoW - DensityUtils2.dpToPx(5.0F), DensityUtils2.dpToPx(5.0F));
		two.setBounds(0, 0, twoW, twoH);
		two.draw(canvas);
		canvas.restore();
		// The composite bitmap is wrapped and its density set from the context's display metrics
		// so it is sized for the current screen.
		BitmapDrawable bmd = new BitmapDrawable(bmOne);
		bmd.setTargetDensity(withContext.getResources().getDisplayMetrics());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bmd;
	}

	/**
	 * add two drawable
	 * 
	 * @param withContext
	 *            context
	 * @param one
	 *            first params
	 * @param two
	 *            second params
	 * @return drawable
	 */
	public static Drawable overlayDrawables(Context withContext, Drawable one, Drawable two) {
		long lStartTime = System.currentTimeMillis();
		int oneH = one.getIntrinsicHeight();
		int oneW = one.getIntrinsicWidth();
		// As in addCornerBadge, the output has one's intrinsic size; two is drawn from the
		// top-left corner at its own intrinsic size, so any part of it beyond one's size is cut
		// off.
		Bitmap bmOne = Bitmap.createBitmap(oneW, oneH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOne);

		int twoH = two.getIntrinsicHeight();
		int twoW = two.getIntrinsicWidth();

		one.setBounds(0, 0, oneW, oneH);
		one.draw(canvas);
		two.setBounds(0, 0, twoW, twoH);
		two.draw(canvas);
		BitmapDrawable bmd = new BitmapDrawable(bmOne);
		// set the density of the combined drawables
		bmd.setTargetDensity(withContext.getResources().getDisplayMetrics());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bmd;
	}

	/**
	 * 生成圆角图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param roundPixels
	 *            圆角大小
	 * @return 圆角图片
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
		long lStartTime = System.currentTimeMillis();
		// A null input returns null without allocating.
		if (bitmap == null) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		// A fresh ARGB_8888 bitmap of the same size is used so the corners can be transparent; the
		// input bitmap is not drawn on.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xFF424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// The canvas is first cleared to transparent, then an opaque rounded rectangle is drawn as
		// a mask; only its alpha matters for the next step, not the gray color.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

		// SRC_IN keeps source pixels only where the mask is opaque, so the bitmap shows inside the
		// rounded rectangle and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return output;
	}

	/**
	 * 生成圆角图片并裁剪使其适应指定的宽度高度
	 * 
	 * @param bitmap
	 *            原图
	 * @param roundPixels
	 *            圆角大小
	 * @param dstWidth
	 *            指定宽度
	 * @param dstHeight
	 *            指定高度
	 * @return 圆角图片
	 */
	public static Bitmap roundCornersCropped(Bitmap bitmap, float roundPixels, int dstWidth, int dstHeight) {
		long lStartTime = System.currentTimeMillis();
		// A null bitmap is returned as is, so the result is null.
		if (bitmap == null) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return bitmap;
		}
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		Rect src = new Rect(0, 0, bmpWidth, bmpHeight);
		// When sizes differ, s is the scale that makes the bitmap cover the target: it starts from
		// the height ratio and switches to the width ratio if the width would then fall short.
		if (bmpWidth != dstWidth || bmpHeight != dstHeight) {
			float s = (float) dstHeight / bmpHeight;
			if (bmpWidth * s < dstWidth) {
				s = (float) dstWidth / bmpWidth;
			}
			// Overflow is trimmed from the source rectangle, in source pixels, equally on both
			// sides. Example: 400x200 into 100x100 gives s = 0.5 and extraX = 400 - 100/0.5 = 200,
			// so xMargin is 100, yMargin is 0 and src becomes (100, 0, 300, 200), a 200x200 square
			// drawn into the 100x100 output.
			if (bmpWidth * s - dstWidth > 0 || bmpHeight * s - dstHeight > 0) {
				float extraX = (bmpWidth - dstWidth / s);
				// The cast comes before the division, so a fractional overflow is truncated before
				// it is halved.
				int xMargin = extraX > 0 ? (int) extraX / 2 : 0;
				float extraY = (bmpHeight - dstHeight / s);
				int yMargin = extraY > 0 ? (int) extraY / 2 : 0;
				src.set(xMargin, yMargin, bmpWidth - xMargin, bmpHeight - yMargin);
			}
		}

		// The output always has the requested size; the rounded corners then come from the same
		// clear, mask and SRC_IN steps as in roundCorners.
		Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xFF424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Drawing src into rect scales the cropped region to the output size.
		canvas.drawBitmap(bitmap, src, rect, paint);
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return output;
	}

	/**
	 * 裁剪使其适应指定的宽度高度
	 * 
	 * @param bitmap
	 *            原图
	 * @param dstWidth
	 *            指定宽度
	 * @param dstHeight
	 *            指定高度
	 * @return 裁剪图片
	 */
	public static Bitmap centerCrop(Bitmap bitmap, int dstWidth, int dstHeight) {
		long lStartTime = System.currentTimeMillis();
		if (bitmap == null) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return bitmap;
		}

		// An exact size match returns the same instance rather than a copy, so callers cannot
		// assume a new bitmap.
		if (bitmap.getWidth() == dstWidth && bitmap.getHeight() == dstHeight) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return bitmap;
		}
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		Bitmap output = null;
		Matrix matrix = new Matrix();
		// Same cover-scale choice as roundCornersCropped.
		float s = (float) dstHeight / bmpHeight;
		if (bmpWidth * s < dstWidth) {
			s = (float) dstWidth / bmpWidth;
		}
		matrix.postScale(s, s);
		float extraX = bmpWidth * s - dstWidth;
		// Unlike roundCornersCropped, the whole bitmap is scaled first and the margins are then
		// cut in scaled pixels. Example: 400x200 into 100x100 gives s = 0.5, a 200x100 scaled
		// copy, extraX = 100, xMargin = 50, yMargin = 0, and a 100x100 crop starting at (50, 0).
		if (extraX > 0 || bmpHeight * s - dstHeight > 0) {
			output = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
			int xMargin = extraX > 0 ? (int) extraX / 2 : 0;
			float extraY = bmpHeight * s - dstHeight;
			int yMargin = extraY > 0 ? (int) extraY / 2 : 0;
			output = Bitmap.createBitmap(output, xMargin, yMargin, dstWidth, dstHeight);
		} else {
			// When nothing overflows, the scaled copy already matches the target within float
			// rounding and is returned uncropped.
			output = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return output;
	}

	/**
	 * 按指定尺寸采样解码图片
	 * 
	 * @param filePath
	 *            图片路径
	 * @param deviceWidth
	 *            指定宽度
	 * @param deviceHeight
	 *            指定高度
	 * @return 解码后的图片，文件不存在时为null
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int deviceWidth, int deviceHeight) {
		long lStartTime = System.currentTimeMillis();
		Bitmap bitmap;
		try {
			File fileImg = new File(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image's dimensions into outWidth and outHeight without
			// allocating pixels; the file is opened again below because this stream has been
			// consumed.
			options.inJustDecodeBounds = true;
			try (FileInputStream boundsStream = new FileInputStream(fileImg)) {
				BitmapFactory.decodeStream(boundsStream, null, options);
			}
			int inSample = 1;
			// inSample doubles as long as halving again would still leave both dimensions at or
			// above the requested ones, so the decoded image is not smaller than requested when
			// the source is not. Example: 4000x3000 for 500x500 goes 1, 2, 4 and stops because
			// 4000/4/2 = 500 but 3000/4/2 = 375 < 500, giving about 1000x750.
			while (true) {
				if (options.outWidth / inSample / 2 < deviceWidth || options.outHeight / inSample / 2 < deviceHeight) {
					break;
				}
				inSample *= 2;
			}
			// A fresh Options clears inJustDecodeBounds so the second pass decodes pixels;
			// BitmapFactory may still return null for data it cannot decode.
			options = new BitmapFactory.Options();
			options.inSampleSize = inSample;
			try (FileInputStream decodeStream = new FileInputStream(fileImg)) {
				bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
			}
		} catch (IOException e) {
			// A missing or unreadable file, reported as an IOException, yields null.
			e.printStackTrace();
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bitmap;
	}

	/**
	 * 按指定尺寸解码图片，并根据其旋转角度转为正的方向
	 * 
	 * @param selectedImagePath
	 *            图片路径
	 * @param dWidth
	 *            最终显示的宽度
	 * @param dHeight
	 *            最终显示的高度
	 * @return 解码后的图片，出错时为null
	 */
	public static Bitmap decodeRotatedBitmap(String selectedImagePath, int dWidth, int dHeight) {
		long lStartTime = System.currentTimeMillis();
		Bitmap bitmap = null;
		try {
			// 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
			int degree = readExifRotation(selectedImagePath);
			// 按指定尺寸解码原图
			bitmap = decodeSampledBitmap(selectedImagePath, dWidth, dHeight);
			// Rotation runs only for a non-zero angle; if decoding returned null with a non-zero
			// angle, the exception from rotateBitmap is caught below and null is returned.
			if (degree != 0)
			// 把图片旋转为正的方向
				bitmap = rotateBitmap(degree, bitmap);
		} catch (Exception e) {
			// Any exception from the three steps is printed and turns into a null result.
			e.printStackTrace();
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bitmap;
	}

	/**
	 * 读取图片的旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return 图片的旋转角度
	 */
	public static int readExifRotation(String path) {
		long lStartTime = System.currentTimeMillis();
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[] {}, new byte[] {}),
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation values map to an angle; normal, mirrored, transposed
			// and unknown orientations all leave the degree at 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// A file whose EXIF data cannot be read is treated as unrotated.
			e.printStackTrace();
		}
		// The resolved angle is logged at error level on every call.
		Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + degree);
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return degree;
	}

	/**
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param degree
	 *            旋转的角度
	 * @param bitmap
	 *            bitmap对象
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		long lStartTime = System.currentTimeMillis();
		Matrix matrix = new Matrix();
		// postRotate turns about the origin, and Bitmap.createBitmap with this matrix returns a
		// new bitmap sized to the rotated bounds, so 90 and 270 swap width and height; bitmap must
		// be non-null and is not recycled here.
		matrix.postRotate(degree);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rotatedBitmap;
	}

	/**
	 * Returns a file path for uri. On API 19 and above the result comes entirely from
	 * resolveDocumentPath; below it, a uri whose string after its first ten characters starts with
	 * a decoded prefix yields null, and other uris are queried through the content resolver.
	 */
	public static String getFilePath(Context context, Uri uri) {
		long lStartTime = System.currentTimeMillis();
		String filePath = null;

		boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat) {
			filePath = resolveDocumentPath(context, uri);
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return filePath;
		}
		if (uri != null && uri.toString().substring(10, uri.toString().length()).startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		String[] projection = {};
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			filePath = cursor.getString(columnIndex);
			cursor.close();
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return filePath;
	}

	/**
	 * Maps a Uri to a file path by its kind: document Uris by authority (external storage,
	 * numeric-id and media providers), other Uris by two schemes compared case-insensitively with
	 * decoded names. Because the scheme checks sit in the outer else, a document Uri with another
	 * authority never reaches them and ends in null.
	 */
	public static String resolveDocumentPath(Context context, Uri uri) {
		long lStartTime = System.currentTimeMillis();

		boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			// ExternalStorageProvider
			if (isExternalStorageDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split on a decoded separator; split[0] is compared as the
				// type and split[1] supplies the path relative to the storage root.
				String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
				String type = split[0];

				// Only a type matching the decoded name, ignoring case, returns a path; any other
				// type falls through to the null at the end.
				if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
					String returnPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + split[1];
					long lUseTime = System.currentTimeMillis() - lStartTime;
					if (lUseTime > 1698116270514L) {
						System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
					return returnPath;
				}
			} else if (isNumericIdDocument(uri)) {
				String id = DocumentsContract.getDocumentId(uri);
				// The document id is parsed as a long and appended to a decoded base Uri;
				// Long.valueOf throws NumberFormatException for a non-numeric id, and nothing here
				// catches it.
				Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {})), Long.valueOf(id));
				String returnPath = getDataColumn(context, contentUri, null, null);
				long lUseTime = System.currentTimeMillis() - lStartTime;
				if (lUseTime > 1698116270514L) {
					System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return returnPath;
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));

				String type = split[0];

				// The type picks the images, video or audio external content table; an unmatched
				// type leaves contentUri null.
				Uri contentUri = null;
				if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				// The selection filters on a decoded clause with split[1], the id part of the
				// document id, as its only argument.
				String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
				String[] selectionArgs = new String[] { split[1] };

				String returnPath = getDataColumn(context, contentUri, selection, selectionArgs);

				long lUseTime = System.currentTimeMillis() - lStartTime;
				if (lUseTime > 1698116270514L) {
					System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return returnPath;
			}
		}
		// MediaStore (and general)
		else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {

			// The last path segment serves as the path
			if (isLastSegmentPathUri(uri)) {
				String returnPath = uri.getLastPathSegment();
				long lUseTime = System.currentTimeMillis() - lStartTime;
				if (lUseTime > 1698116270514L) {
					System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return returnPath;
			}
			// Other uris with this scheme are resolved by querying the decoded data column.
			String returnPath = getDataColumn(context, uri, null, null);
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return returnPath;
		}
		// File
		else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
			String returnPath = uri.getPath();
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return returnPath;
		}
		// A null scheme fails both equalsIgnoreCase checks and ends here with null.
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	/**
	 * Get the value of the data column for this Uri. This is useful for
	 * MediaStore Uris, and other file-based ContentProviders.
	 * 
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the queried column, which is typically a file path.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		long lStartTime = System.currentTimeMillis();
		Cursor cursor = null;
		// Only the decoded column is read, from the first row of the query result.
		String column = StringDecoder.decode(new byte[] {}, new byte[] {});
		String[] projection = {};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			// A null cursor or an empty result falls through to return null.
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when the column is
				// missing, which reaches the caller after the finally block closes the cursor.
				int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			// The finally block closes the cursor on every path, including the early return of the
			// value above.
			if (cursor != null) {
				cursor.close();
			}
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
		return null;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long lStartTime = System.currentTimeMillis();
		// equals is called on the decoded authority string, so a Uri with a null authority yields
		// false rather than an exception.
		boolean isEqual = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return isEqual;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the provider whose document ids are
	 *         numeric row ids.
	 */
	public static boolean isNumericIdDocument(Uri uri) {
		long lStartTime = System.currentTimeMillis();
		// Same comparison as isExternalStorageDocument, against a different decoded authority.
		boolean isEqual = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return isEqual;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long lStartTime = System.currentTimeMillis();
		// Same comparison as isExternalStorageDocument, against the media provider's decoded
		// authority.
		boolean isEqual = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return isEqual;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the provider whose last path
	 *         segment is used as the path.
	 */
	public static boolean isLastSegmentPathUri(Uri uri) {
		long lStartTime = System.currentTimeMillis();
		// Same comparison as isExternalStorageDocument; a match sends resolveDocumentPath to the
		// last path segment instead of a query.
		boolean isEqual = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return isEqual;
	}

	/**
	 * bitmap转byte[]
	 * 
	 * @param bm
	 *            bitmap对象
	 * @return byte[]数组
	 */
	public static byte[] bitmapToBytes(Bitmap bm) {
		long lStartTime = System.currentTimeMillis();
		byte[] data = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 does not change the output; a null bm
			// throws inside the try, is caught, and the method returns null.
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			data = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing a ByteArrayOutputStream releases nothing; the bytes were already copied
				// out by toByteArray.
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return data;
	}

	/**
	 * 缩放bitmap到指定大小
	 * 
	 * @param bitMap
	 *            bitmap对象
	 * @param w
	 *            指定宽
	 * @param h
	 *            指定高
	 * @return 指定缩放的图标bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bitMap, int w, int h) {
		long lStartTime = System.currentTimeMillis();
		Bitmap newBitmap = null;

		if (bitMap == null) {
			Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		// A bitmap already at the requested size is returned as the same instance; otherwise a
		// filtered scaled copy is made.
		if (w != bitMap.getWidth() || h != bitMap.getHeight()) {
			try {
				newBitmap = Bitmap.createScaledBitmap(bitMap, w, h, true);
			} catch (java.lang.OutOfMemoryError e) {
				Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			} catch (Exception ex) {
				Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		} else {
			long lUseTime = System.currentTimeMillis() - lStartTime;
			if (lUseTime > 1698116270514L) {
				System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return bitMap;
		}

		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return newBitmap;
	}

	/**
	 * 缩放bitmap到指定倍数
	 * 
	 * @param b
	 *            bitmap对象
	 * @param multiple
	 *            指定倍数
	 * @return 缩放后的bitmap对象
	 */
	public static Bitmap scaleBitmapByFactor(Bitmap b, float multiple) {
		long lStartTime = System.currentTimeMillis();
		// b must be non-null, since its size is read before scaleBitmap's null check. Target sizes
		// are truncated: a 150x99 bitmap with multiple 0.5 becomes 75x49, and a multiple of 1.0
		// returns the same instance.
		int width = b.getWidth();
		int height = b.getHeight();
		Bitmap bitmap = scaleBitmap(b, (int) (width * multiple), (int) (height * multiple));
		long lUseTime = System.currentTimeMillis() - lStartTime;
		if (lUseTime > 1698116270514L) {
			System.out.println(lUseTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bitmap;
	}
}
