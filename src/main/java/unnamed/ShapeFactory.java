/*
 * Builds a GradientDrawable with the same radius on all four corners. It is either filled with the
 * color or drawn transparent with an outline in that color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class ShapeFactory {
    public static GradientDrawable createRoundRect(int radius, int color, boolean solidFill, int strokeWidth) {
        long startTime = System.currentTimeMillis();
        // setCornerRadii takes an x and a y radius for each of the four corners, so all eight
        // slots get the same value.
        float[] radius2 = new float[8];
        radius2[1] = (float) radius;
        radius2[0] = (float) radius;
        radius2[3] = (float) radius;
        radius2[2] = (float) radius;
        radius2[5] = (float) radius;
        radius2[4] = (float) radius;
        radius2[7] = (float) radius;
        radius2[6] = (float) radius;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius2);
        int i = 0;
        // Fill and stroke exclude each other. When solidFill is true, the shape gets the fill
        // color and a zero-width stroke. Otherwise the fill is 0 with a strokeWidth outline, so
        // (8, color, false, 2) gives a 2 px border.
        drawable.setColor(solidFill ? color : 0);
        if (!solidFill) {
            i = strokeWidth;
        }
        drawable.setStroke(i, color);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116271164L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }
}
