/*
 * Draws bitmaps and drawables into a target rectangle on a Canvas (tiled, stretched, centered or
 * cropped), composes two drawables into one icon, builds rounded-corner and center-cropped
 * bitmaps, decodes image files with downsampling and EXIF rotation, and resolves a filesystem path
 * from a Uri. The canvas helpers save the canvas, move and scale it so the bitmap can be drawn at
 * the origin, then restore, so the caller's canvas transform is left as it was. drawWithMode picks
 * a draw helper from a MODE_ constant, and drawTiled hands oversized bitmaps to drawStretched.
 * decodeRotatedBitmap chains readExifRotation, decodeSampledBitmap and rotateBitmap, while
 * getPathBeforeKitKat and getPathFromUri sort the Uri by kind and send content lookups through
 * queryDataColumn. All members are static and no mutable state is shared.
 */
package com.syvetor.basis.utils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils2 {


	/**
	 * These values must match the cases in drawWithMode's switch.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_SCALE = 1;
	public static final int MODE_CENTER = 2;

	/**
	 * Tiles the bitmap over the given rectangle; if the bitmap is larger than
	 * the rectangle it is stretched instead.
	 */

	public static void drawTiled(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// If the bitmap is larger than the target in either dimension it is stretched instead of
		// tiled. For example, a 100x40 bitmap in an 80x200 rectangle is too wide, so the whole
		// bitmap is drawn squeezed to 80x200.
		if (bitmap.getWidth() > right - left
				|| bitmap.getHeight() > bottom - top) {
			drawStretched(canvas, bitmap, left, top, right,
					bottom, paint);
			return;
		}

		// The rectangle sits at the origin because the canvas is translated to (left, top) before
		// drawing, which also starts the repeating tiles at the target's corner rather than at the
		// canvas origin.
		Rect rect = new Rect(0, 0, right - left, bottom - top);

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		// The shader is set on the caller's paint only for this draw, and the previous shader is
		// put back afterwards.
		Shader oldShader = paint.getShader();
		paint.setShader(shader);

		canvas.save();
		canvas.translate(left, top);
		canvas.drawRect(rect, paint);
		paint.setShader(oldShader);
		canvas.restore();
	}

	/**
	 * Draw the given bitmap centered in the given rectangle, scaled down to fit
	 * if it is larger than the rectangle.
	 */

	public static void drawCentered(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		int width = right - left;
		int height = bottom - top;

		canvas.save();
		// Only a bitmap that overflows is scaled; a bitmap that fits is never enlarged.
		if (bitmapWidth > width || bitmapHeight > height) {
			// The bitmap doesn't fit inside the location where we want to
			// draw it. We need to center it horizontally and/or vertically.
			if (width * bitmapHeight > height * bitmapWidth) {
				// Scale to fit the height.
				float scale = (float) height / bitmapHeight;
				// The cross-multiplied test compares aspect ratios without dividing; a relatively
				// wider target means height is the limit. Example: a 200x100 target and a 300x300
				// bitmap give 60000 > 30000, so scale is 100/300, the bitmap becomes 100x100 and
				// is shifted 50 px right to center it.
				canvas.translate(
						left + (width - (int) (scale * bitmapWidth)) / 2,
						top + (height - (int) (scale * bitmapHeight)) / 2);
				canvas.scale(scale, scale);
			} else {
				// Scale to fit the width.
				float scale = (float) width / bitmapWidth;
				// Width is the limit here. Example: a 100x200 target and a 300x300 bitmap give
				// scale 100/300, a 100x100 result and a shift of 50 px down.
				canvas.translate(left + (width - (int) (scale * bitmapWidth)) / 2,
						top
								+ (height - (int) (scale * bitmapHeight)) / 2);
				canvas.scale(scale, scale);
			}
		} else {
			// The offsets are never negative here since the bitmap fits; a 50x50 bitmap in a
			// 100x80 target is shifted by 25 and 15.
			canvas.translate(
					left + (width - bitmap.getWidth()) / 2,
					top + (height - bitmap.getHeight()) / 2);
		}

		// Drawn at (0, 0) because the translation and scale are already on the canvas.
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	/**
	 * Draw the given bitmap scaled to fill the given rectangle.
	 */
	public static void drawStretched(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		// X and Y are scaled separately, so the aspect ratio is not kept and the bitmap exactly
		// covers the rectangle.
		float scaleX = (float) (right - left) / bitmap.getWidth();
		float scaleY = (float) (bottom - top) / bitmap.getHeight();
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	/**
	 * Sets the matrix to map a source of the given size onto the given
	 * rectangle, slightly enlarged.
	 */
	public static void fitMatrix(Matrix matrix, int srcWidth, int srcHeight,
			int left, int top, int right, int bottom) {
		// Because the scale is pre-concatenated, a source point (x, y) maps to (left + x*sx, top +
		// y*sy). The 1.01 factor enlarges by 1%: a 100 px wide source mapped onto a 200 px wide
		// rectangle gets sx = 2.02 and covers 202 px.
		matrix.setTranslate(left, top);
		matrix.preScale(
				(float) ((right - left) * 1.01 / (double) srcWidth),
				(float) ((bottom - top) * 1.01 / (double) srcHeight));
	}

	public static void drawWithMode(Canvas canvas, Drawable drawable, int mode,
			int left, int top, int right, int bottom, Paint paint) {
		// Only BitmapDrawable and NinePatchDrawable are drawn; any other drawable type is ignored.
		// A missing or recycled bitmap is skipped, since drawing a recycled bitmap throws.
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap == null || bitmap.isRecycled()) {
				return;
			}

			// The switch has no default case, so an unknown mode draws nothing.
			switch (mode) {
			case MODE_TILE:
				drawTiled(canvas, bitmap, left, top, right,
						bottom, paint);
				break;

			case MODE_SCALE:
				drawStretched(canvas, bitmap, left, top, right,
						bottom, paint);
				break;

			case MODE_CENTER:
				drawCentered(canvas, bitmap, left, top, right,
						bottom, paint);
				break;
			}
		} else if (drawable instanceof NinePatchDrawable) {
			// Our current NinePatch implementation always scales to fill,
			// so we use the same method for CENTER and TILE.
			drawable.setBounds(left, top, right, bottom);
			// The mode is not consulted for a nine-patch; it always fills the bounds.
			drawable.draw(canvas);
		}
	}

	/**
	 * Draw the given bitmap scaled and cropped to fill the given rectangle.
	 */
	public static void drawCropped(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
		if (bitmap == null) {
			return;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		int width = right - left;
		int height = bottom - top;

		canvas.save();
		// Cropping comes from this clip: the bitmap is scaled to cover the target and whatever
		// falls outside the rectangle is clipped.
		canvas.clipRect(left, top, right, bottom);
		if (width * bitmapHeight < height * bitmapWidth) {
			// The bitmap is relatively short and wide, so we need to
			// cut the sides off when scaling it down.
			float scale = (float) height / bitmapHeight;
			// The comparison is the reverse of drawCentered, so the scale covers instead of fits.
			// Example: a 100x100 target and a 200x100 bitmap give 10000 < 20000, scale 1.0, a
			// shift of left - 50, and 50 px clipped from each side.
			canvas.translate(
					left + (width - (int) (scale * bitmapWidth)) / 2,
					top + (height - (int) (scale * bitmapHeight)) / 2);
			canvas.scale(scale, scale);
		} else {
			// The bitmap is relatively tall and thin, so we need
			// to cut the top and bottom off when scaling it down.
			float scale = (float) width / bitmapWidth;
			canvas.translate(left + (width - (int) (scale * bitmapWidth)) / 2,
					top + (height - (int) (scale * bitmapHeight)) / 2);
			canvas.scale(scale, scale);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	/**
	 * Draws the overlay drawable near the top right corner of the base icon
	 * and returns the result as a new drawable.
	 * 
	 * @param context
	 *            Context used for the display density
	 * @param baseIconDrawable
	 *            The underlying icon
	 * @param overlayDrawable
	 *            The overlaying drawable
	 */
	public static Drawable overlayBadge(Context context,
			Drawable baseIconDrawable, Drawable overlayDrawable) {
		// The result takes the base drawable's intrinsic size, so that size must be positive;
		// createBitmap rejects zero or negative sizes, and a drawable with no intrinsic size
		// reports -1.
		int baseHeight = baseIconDrawable.getIntrinsicHeight();
		int baseWidth = baseIconDrawable.getIntrinsicWidth();
		Bitmap resultBitmap = Bitmap.createBitmap(baseWidth, baseHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		int overlayHeight = overlayDrawable.getIntrinsicHeight();
		int overlayWidth = overlayDrawable.getIntrinsicWidth();

		baseIconDrawable.setBounds(0, 0, baseWidth, baseHeight);
		baseIconDrawable.draw(canvas);

		// 绘制
		canvas.save();
		// The overlay's right edge is inset 5 dp from the base's right edge and its top is 5 dp
		// down. Example: a 100 px base, a 20 px overlay and 5 dp = 10 px put the overlay at (70,
		// 10).
		canvas.translate(baseWidth - overlayWidth - DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F));
		overlayDrawable.setBounds(0, 0, overlayWidth, overlayHeight);
		overlayDrawable.draw(canvas);
		canvas.restore();

		// The bitmap is wrapped without resources, so the target density is set from the display
		// metrics to size the drawable for the screen.
		BitmapDrawable resultDrawable = new BitmapDrawable(resultBitmap);
		resultDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		return resultDrawable;
	}

	/**
	 * Draws the overlay drawable over the top left corner of the base icon and
	 * returns the result as a new drawable.
	 * 
	 * @param context
	 *            Context used for the display density
	 * @param baseIconDrawable
	 *            The underlying icon
	 * @param overlayDrawable
	 *            The overlaying drawable
	 */
	public static Drawable layerDrawables(Context context,
			Drawable baseIconDrawable, Drawable overlayDrawable) {
		int baseHeight = baseIconDrawable.getIntrinsicHeight();
		int baseWidth = baseIconDrawable.getIntrinsicWidth();
		Bitmap resultBitmap = Bitmap.createBitmap(baseWidth, baseHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);

		int overlayHeight = overlayDrawable.getIntrinsicHeight();
		int overlayWidth = overlayDrawable.getIntrinsicWidth();

		baseIconDrawable.setBounds(0, 0, baseWidth, baseHeight);
		baseIconDrawable.draw(canvas);

		// The overlay is drawn at its intrinsic size from the origin; any part beyond the base's
		// bounds falls outside the bitmap and is lost.
		overlayDrawable.setBounds(0, 0, overlayWidth, overlayHeight);
		overlayDrawable.draw(canvas);

		BitmapDrawable resultDrawable = new BitmapDrawable(resultBitmap);
		resultDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		return resultDrawable;
	}

	/**
	 * 获取圆角的bitmap,如果传进来的bitmap==null,则返回null, 返回的图片与原图大小相同
	 * 
	 * @param bitmap
	 *            bitmap
	 * @param radius
	 *            圆角
	 * @return
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// The cleared canvas plus a rounded rectangle form a mask; only the paint's alpha matters.
		// SRC_IN then keeps bitmap pixels only where the mask is opaque, so the corners end up
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 获取圆角的bitmap,如果传进来的bitmap==null,则返回null, 包括：1. 根据图片设置圆角 2.
	 * 根据传进来的w,h获取合适的图片
	 * 
	 * @param bitmap
	 *            bitmap
	 * @param radius
	 *            圆角
	 * @param targetWidth
	 *            目标宽度
	 * @param targetHeight
	 *            目标高度
	 * @return
	 */
	public static Bitmap roundCornersResized(Bitmap bitmap, float radius,
			int targetWidth, int targetHeight) {
		if (bitmap == null) {
			return bitmap;
		}
		Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		// 图片的长宽和目标图片的长宽不一样时重新调整rect的值
		if (bitmap.getWidth() != targetWidth
				|| bitmap.getHeight() != targetHeight) {
			// The scale is chosen to cover the target: height first, switching to width if the
			// width would fall short. Unlike cropCenter, the crop margins below are measured in
			// source pixels (target divided by scale).
			float scale = (float) targetHeight / (float) bitmap.getHeight();
			if (bitmap.getWidth() * scale < (float) targetWidth) {
				scale = (float) targetWidth / (float) bitmap.getWidth();
			}
			// 调整Rect的长宽和view的一样
			if (bitmap.getWidth() * scale - targetWidth > 0
					|| bitmap.getHeight() * scale - targetHeight > 0) {
				float extraWidth = bitmap.getWidth()
						- (float) targetWidth / scale;
				int cropX = extraWidth > 0 ? (int) extraWidth / 2 : 0;
				float extraHeight = bitmap.getHeight()
						- (float) targetHeight / scale;
				int cropY = extraHeight > 0 ? (int) extraHeight / 2 : 0;
				// Example: a 400x200 bitmap and a 100x100 target give scale 0.5, extraWidth = 400
				// - 200 = 200, cropX 100, cropY 0, so the source rect is (100, 0, 300, 200), a
				// centered 200x200 square.
				srcRect.set(cropX, cropY,bitmap.getWidth() - cropX, bitmap.getHeight()- cropY);
			}
		}

		// The output is always exactly the target size; drawBitmap scales srcRect onto it, so
		// without overflow the whole bitmap is stretched to fit.
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect dstRect = new Rect(0, 0, output.getWidth(), output.getHeight());
		RectF dstRectF = new RectF(dstRect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(dstRectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

		return output;
	}

	/**
	 * 按centerCrop的方式将bitmap等比缩放并裁剪到控件的大小.
	 * 
	 * @param bitmap
	 *            bitmap.
	 * @param targetWidth
	 *            控件宽度
	 * @param targetHeight
	 *            控件高度
	 * @return bitmap
	 */
	public static Bitmap cropCenter(Bitmap bitmap, int targetWidth,
			int targetHeight) {
		if (bitmap == null) {
			return bitmap;
		}

		// 如果图片的长宽和view的长宽一样，则直接返回
		if (bitmap.getWidth() == targetWidth
				&& bitmap.getHeight() == targetHeight) {
			// When the sizes already match, the input instance itself is returned, so the result
			// may be the same object as the argument.
			return bitmap;
		}

		Matrix matrix = new Matrix();

		// 保持图片的横纵比
		float scale = (float) targetHeight / (float) bitmap.getHeight();
		// Example: a 300x600 bitmap and a 200x200 target first give 200/600; the width would then
		// be 100 < 200, so scale becomes 200/300 and the scaled size is 200x400.
		if (bitmap.getWidth() * scale < (float) targetWidth) {
			scale = (float) targetWidth / (float) bitmap.getWidth();
		}

		// 等比的缩放压缩都可以用这句话
		matrix.postScale(scale, scale);

		// 如果缩放后图片的长宽大于view的长宽，从中间截取
		if (bitmap.getWidth() * scale - targetWidth > 0
				|| bitmap.getHeight() * scale - targetHeight > 0) {

			// The scaled copy is built with filtering, then a target-sized window is cut from it.
			// Continuing the example, extraHeight is 200, so cropY is 100 and the window is rows
			// 100 to 300.
			Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			float extraWidth = bitmap.getWidth() * scale
					- targetWidth;
			int cropX = extraWidth > 0 ? (int) extraWidth / 2 : 0;
			float extraHeight = bitmap.getHeight() * scale
					- targetHeight;
			int cropY = extraHeight > 0 ? (int) extraHeight / 2 : 0;

			bitmap = Bitmap.createBitmap(scaledBitmap, cropX, cropY,
					targetWidth, targetHeight);
		} else {
			// Since the chosen scale makes both scaled dimensions at least the target, this branch
			// is reached only when the scaled size equals the target.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}

		return bitmap;
	}

	/**
	 * 根据传进来的长宽，读取压缩后的图片
	 * 
	 * @param reqWidth
	 *            应显示的view的宽度
	 * @param reqHeight
	 *            应显示的view的高度
	 * @param pathName
	 *            图片路径
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,
			int reqHeight) {
		Bitmap bitmap;
		File file = new File(pathName);
		try {
			// 第一次解析图片图片的信息
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels. The
			// file is opened a second time below because this first stream has already been
			// consumed.
			boundsOptions.inJustDecodeBounds = true;
			try (FileInputStream boundsStream = new FileInputStream(file)) {
				BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
			}

			// inSampleSize取2的指数次方，直到再翻倍会小于所需的长宽
			int sampleSize = 1;
			// The sample size doubles while a further halving would still meet both requested
			// sizes. Example: a 4000x3000 image with a 1000x1000 request goes from 1 to 2, then
			// stops because 750 < 1000, decoding at about 2000x1500.
			while ((boundsOptions.outWidth / sampleSize) / 2 >= reqWidth
					&& (boundsOptions.outHeight / sampleSize) / 2 >= reqHeight) {
				sampleSize *= 2;
			}

			// 第二次按计算出的inSampleSize解析图片
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = sampleSize;
			try (FileInputStream decodeStream = new FileInputStream(file)) {
				bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException, including a missing file, yields null; decodeStream may also return
			// null for data it cannot decode.
			return null;
		}

		return bitmap;
	}

	/**
	 * Rotation is applied after downsampling, so only the smaller bitmap is rotated. If decoding
	 * returned null and a rotation is needed, the resulting exception is caught and null is
	 * returned.
	 */
	public static Bitmap decodeRotatedBitmap(String path, int reqWidth,
			int reqHeight) {
		try {
			// 通过EXIF信息判断是否旋转图片
			int degree = readExifRotation(path);
			// 获取合适的Bitmap
			Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
			if (degree == 0) {
				return bitmap;
			} else {
				// 根据相对旋转方向创建bitmap
				return rotateBitmap(degree, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// Orientation values other than the three rotate constants, including flips and the
			// default, leave degree at 0.
			int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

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
			// An unreadable file is logged and treated as unrotated, returning 0.
			e.printStackTrace();
		}
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
		return degree;
	}

	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// The rotation is about the origin; createBitmap fits the output to the rotated bounds, so
		// 90 or 270 degrees swaps the sides, turning 400x300 into 300x400.
		matrix.postRotate(degree);
		// 创建新的图片
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	/**
	 * 查询uri对应记录中的一列
	 * 
	 * @param context
	 * @param uri
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public static String queryDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		StringDecoder.decode(new byte[]{}, new byte[]{});

		String[] projection = {};

		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// Only the first row is read; no cursor or no rows gives null. A missing column makes
			// getColumnIndexOrThrow throw, which reaches the caller after the cursor is closed in
			// the finally block.
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
				return cursor.getString(columnIndex);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * android版本在4.4之前获取url的文件的绝对路径的方式
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathBeforeKitKat(Context context, Uri uri) {

		// From KitKat on, the whole lookup is delegated to getPathFromUri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return getPathFromUri(context, uri);
		}
		// A null Uri skips the prefix test; a Uri whose remainder after the first ten characters
		// starts with the decoded prefix yields null without querying.
		if (uri != null) {
			String uriTail = uri.toString().substring(10,uri.toString().length());
			if (uriTail.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				return null;
			}
		}

		String[] projection = {};
		Cursor cursor = context.getContentResolver().query(uri, projection, null,
				null, null);
		String path = null;
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			path = cursor.getString(columnIndex);
			cursor.close();
		}

		return path;
	}

	/**
	 * 获取图片绝对路径 方式1，通过原生接口获取
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		// 文档类型的uri，按提供者分别解析
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				String[] split = documentId
						.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// The document id is split into a type part and an id part; split[1] needs the
				// separator to be present.
				String type = split[0];
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
					// Only a matching type builds a path from the external storage directory; any
					// other type falls through to the final null.
					return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				String documentId = DocumentsContract.getDocumentId(uri);
				// The downloads document id must parse as a long, or Long.valueOf throws
				// NumberFormatException; it is appended to a base content Uri and looked up.
				Uri contentUri = ContentUris.withAppendedId(Uri
						.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(documentId).longValue());
				String path = queryDataColumn(context, contentUri, null, null);
				return path;
			} else if (isMediaDocument(uri)) {
				Uri contentUri = null;

				String documentId = DocumentsContract.getDocumentId(uri);
				String[] split = documentId
						.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String type = split[0];

				// The type part picks which MediaStore collection to query.
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				StringDecoder.decode(new byte[]{}, new byte[]{});
				// The id part of the document id is the only selection argument.
				String[] selectionArgs = new String[] { split[1] };
				String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				String path = queryDataColumn(context, contentUri, selection, selectionArgs);

				return path;
			}
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				return uri.getLastPathSegment();
			}

			String selection = null;
			String[] selectionArgs = null;

			String path = queryDataColumn(context, uri, selection, selectionArgs);

			return path;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Each helper compares the Uri authority to a constant with String.equals, so a null authority
	 * gives false.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
	}
}
