/*
 * Draws a bitmap inline in text as a ReplacementSpan, scaled to a fixed height with its width
 * derived from the bitmap's aspect ratio. Spans are only made through the nested Builder, which
 * decodes or takes the bitmap, computes the width, and lets callers set a vertical offset and a
 * trailing margin before build. getSize reserves width plus margin on the line, and draw paints
 * the whole bitmap into a rectangle at the span's x, measured from the line top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class BitmapImageSpan extends ReplacementSpan {

    private Bitmap bitmap;
    private int height;
    private int width;
    private int margin;
    private RectF destRect = new RectF();
    private int verticalOffset;
    private Rect srcRect = new Rect();

    private BitmapImageSpan() {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the span never changes line height; the margin
        // is empty space after the image because draw starts the image at x.
        return width + margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The image top is aligned to the line top plus the offset, not to the baseline y, so a
        // tall image can overflow the line bottom.
        destRect.set(x, top + verticalOffset, x + width, top + verticalOffset + height);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // These flags are set on the caller's paint and not restored, so they stay on for later
        // drawing with that paint.
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    }

    public static class Builder {
        private BitmapImageSpan span;

        private Builder(BitmapImageSpan span) {
            this.span = span;
        }

        public Builder(Context context, int resId, int height) {
            this(new BitmapImageSpan());
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            span.bitmap = bitmap;
            span.height = height;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Integer math keeps the aspect ratio and truncates: height 40 with a 120x60 bitmap
            // gives 80, and a 100x30 bitmap gives 133. A zero bitmap height throws
            // ArithmeticException, and decodeResource returns null for an undecodable resource,
            // which fails at getWidth.
            span.width = height * bitmapWidth / bitmapHeight;
        }

        public Builder(Bitmap bitmap, int height) {
            this(new BitmapImageSpan());
            span.bitmap = bitmap;
            span.height = height;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            span.width = height * bitmapWidth / bitmapHeight;
        }

        /**
         * The value is stored and used as pixels in draw; no density conversion happens here.
         */
        public Builder setVerticalOffset(int offsetDp) {
            span.verticalOffset = offsetDp;
            return this;
        }

        public Builder setMargin(int gapDp) {
            span.margin = gapDp;
            return this;
        }

        /**
         * Returns the same span every time, so setter calls after build still change it.
         */
        public BitmapImageSpan build() {
            return span;
        }
    }
}
