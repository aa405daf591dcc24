/*
 * Draws a stretch of text in its own fixed color and size, taking every other paint setting from
 * the surrounding text. Measuring and drawing build the same copied paint, so the width given to
 * layout matches what is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class ColorSizeSpan extends ReplacementSpan {

    private int color;
    private float size;

    public ColorSizeSpan(int color, float size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subSequence = text.subSequence(start, end);
        // The width is cut to an int, so a measured 41.7 px reports 41.
        return (int) createPaint(paint).measureText(subSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        Paint newPaint = createPaint(paint);
        // The baseline moves so the midpoint of the new font's ascent-to-descent box sits on the
        // midpoint of top..bottom, using integer division. With y=50, ascent=-20, descent=6,
        // top=20 and bottom=60, this gives 43-40=3, so the text is drawn at y 47.
        Paint.FontMetricsInt fm = newPaint.getFontMetricsInt();
        // vertically center the text within the line
        canvas.drawText(subSequence.toString(), x, y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2), newPaint);
    }

    private TextPaint createPaint(Paint paint) {
        TextPaint newPaint = new TextPaint(paint);
        newPaint.setTextSize(size);
        newPaint.setColor(color);
        return newPaint;
    }
}
