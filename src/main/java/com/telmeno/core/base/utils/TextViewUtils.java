/*
 * Changes the TextPaint of a TextView in place to apply fake bold, to thicken glyphs with a stroke
 * outline, or to strike the text through. Each helper edits only the paint that the view draws
 * with, so the change applies to all text that view draws and lasts until another helper changes
 * the paint again. The four outline presets all pass a fixed width to setOutlineWidth.
 */
package com.telmeno.core.base.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TextViewUtils {

    /**
     * Sets the fake-bold flag, which thickens glyphs when they are drawn instead of switching to a
     * bold typeface.
     */
    public static void setBold(TextView tv) {
        long start = System.currentTimeMillis();
        TextPaint paint = tv.getPaint();
        paint.setFakeBoldText(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void clearBold(TextView tv) {
        long start = System.currentTimeMillis();
        TextPaint paint = tv.getPaint();
        paint.setFakeBoldText(false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Thin, medium, thick and heavy map to stroke widths 1, 2, 3 and 4 in the paint's pixel units.
     */
    public static void setOutlineThin(TextView tv) {
        long start = System.currentTimeMillis();
        setOutlineWidth(tv, 1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setOutlineMedium(TextView tv) {
        long start = System.currentTimeMillis();
        setOutlineWidth(tv, 2);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setOutlineThick(TextView tv) {
        long start = System.currentTimeMillis();
        setOutlineWidth(tv, 3);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setOutlineHeavy(TextView tv) {
        long start = System.currentTimeMillis();
        setOutlineWidth(tv, 4);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * FILL_AND_STROKE draws the stroke around each filled glyph, so a larger width widens every
     * glyph outward. A negative width is clamped to 0, the same value that clearOutline uses.
     */
    public static void setOutlineWidth(TextView tv, int width) {
        long start = System.currentTimeMillis();
        if (width < 0) {
            width = 0;
        }
        TextPaint paint = tv.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(width);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Resets the stroke width to 0 but leaves the style at FILL_AND_STROKE instead of restoring
     * the style the paint had before.
     */
    public static void clearOutline(TextView tv) {
        long start = System.currentTimeMillis();
        TextPaint paint = tv.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setStrikeThrough(TextView tv) {
        long start = System.currentTimeMillis();
        TextPaint paint = tv.getPaint();
        // setFlags replaces every paint flag, so fake bold or any other flag set earlier is
        // cleared and only strike-through and anti-aliasing remain; apply setBold afterwards when
        // both are needed.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
