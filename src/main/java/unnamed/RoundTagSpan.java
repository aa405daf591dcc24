/*
 * Draws a span's text as a rounded tag: getSize reserves the text width plus padding on both sides
 * plus extraWidth, and draw paints a rounded rectangle, then the text centred vertically in it.
 * Instances come only from Builder, which needs the tag height; whichever of solidColor, stroke or
 * gradient runs last picks the fill mode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 圆角标签实现
 *
 */
public class RoundTagSpan extends ReplacementSpan {
    /**
     * Mode values tested in draw; any other value falls through to the solid branch.
     */
    private final int MODE_SOLID = 1;
    private final int MODE_STROKE = 2;
    private final int MODE_GRADIENT = 3;

    private int mode = MODE_SOLID;

    private int textSize;
    private int textColor = Color.WHITE;
    private int horizontalPadding;
    private int height;
    private int verticalOffset;
    private int cornerRadius;
    private int fillColor = Color.WHITE;
    private float strokeWidth;
    private int gradientStart = Color.WHITE;
    private int gradientEnd = Color.WHITE;
    private RectF rect = new RectF();
    /**
     * Added to the width reported by getSize but not to the drawn rectangle, so it leaves empty
     * space after the tag.
     */
    private int extraWidth;

    private RoundTagSpan(){

    }

    private void setSolidColor(int solidColor){
        this.fillColor = solidColor;
        this.mode = MODE_SOLID;
    }
    private void setStroke(int strokeColor, float strokeWidth){
        // Stroke mode reuses fillColor as the outline color.
        this.fillColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.mode = MODE_STROKE;
    }
    private void setGradient(int gradientStart, int gradientEnd){
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.mode = MODE_GRADIENT;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The span's own text size is set only for measuring and the paint's size is restored,
        // since the same Paint serves the surrounding text; fontMetricsInt is untouched, so the
        // line height does not change. Example: text 40 px wide, horizontalPadding 6 and
        // extraWidth 4 give 40 + 12 + 4 = 56.
        float oriSize = paint.getTextSize();
        paint.setTextSize(textSize);
        int width = (int) paint.measureText(text, start, end);
        paint.setTextSize(oriSize);
        return width + horizontalPadding * 2 + extraWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int saveColor = paint.getColor();
        switch (mode){
            default:
            case MODE_SOLID:
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                break;
            case MODE_STROKE:
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
            case MODE_GRADIENT:
                // The gradient spans the tag width without extraWidth, matching the rectangle's
                // right edge, and runs from the line's top to its bottom.
                Shader shader = new LinearGradient(x, top, x + getSize(paint, text, start, end, null) - extraWidth, bottom,
                        gradientStart, gradientEnd, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setStyle(Paint.Style.FILL);
                break;
        }
        paint.setTextSize(textSize);
        // The rectangle starts at x, is the text width plus both paddings wide and height tall,
        // shifted down by verticalOffset from the line top.
        rect.set(x, top + verticalOffset, (int) paint.measureText(text, start, end) + x + horizontalPadding * 2,
                top + verticalOffset + height);
        canvas.drawRoundRect(rect,cornerRadius, cornerRadius, paint);


        // Clearing the shader keeps the gradient off the text, and the 0.1 stroke width replaces
        // any outline width set in stroke mode.
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1f);
        // Centres the baseline in the tag: ascent is negative, so with top 0, offset 0, height 40,
        // ascent -30 and descent 8 the baseline is 20 - (-22 / 2) = 31; height / 2 is integer
        // division.
        float textY = top + verticalOffset + (height / 2) - (paint.descent() + paint.ascent()) / 2;

        canvas.drawText(text, start, end, x + horizontalPadding, textY, paint);

        paint.setColor(saveColor);

    }

    public static class Builder{
        private RoundTagSpan span;
        private Builder(RoundTagSpan span){
            this.span = span;
        }
        /**
         * Other fields keep their defaults, zero sizes and white colors, until set.
         */
        public Builder(int height) {
            this(new RoundTagSpan());
            span.height = height;
        }


        public Builder textColor(int color){
            span.textColor = color;
            return this;
        }

        public Builder textSize(int textSize){
            span.textSize = textSize;
            return this;
        }

        public Builder horizontalPadding(int horizontalPadding){
            span.horizontalPadding = horizontalPadding;
            return this;
        }

        public Builder verticalOffset(int verticalOffset){
            span.verticalOffset = verticalOffset;
            return this;
        }

        public Builder cornerRadius(int cornerRadius){
            span.cornerRadius = cornerRadius;
            return this;
        }

        public Builder extraWidth(int extraWidth){
            span.extraWidth = extraWidth;
            return this;
        }


        public Builder solidColor(int solidColor){
            span.setSolidColor(solidColor);
            return this;
        }
        public Builder stroke(int strokeColor, float strokeWidth){
            span.setStroke(strokeColor, strokeWidth);
            return this;
        }
        public Builder gradient(int gradientStart, int gradientEnd){
            span.setGradient(gradientStart, gradientEnd);
            return this;
        }


        /**
         * Returns the builder's own instance, so later builder calls still change the span already
         * returned.
         */
        public RoundTagSpan build(){
            return span;
        }
    }





}
