/*
 * Reserves dividerSize after every item except the last and paints a rectangle of the given color
 * in that gap. getItemOffsets and onDraw skip the same positions, so the reserved space and the
 * painted area stay matched.
 */
package com.syvetor.basis.base.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：给定方向、粗细、两端留白和颜色，最后一项后面不画
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final int marginStart;
    private final int marginEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int marginStart, int marginEnd, int color) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, or the last one by the state's item count, get no gap.
        // Example: with 5 items, positions 0 to 3 get a gap and 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == DividerItemDecoration.VERTICAL) {
                int top = child.getBottom();
                // Spans the parent's inner width minus the margins. Example: width 1080, no
                // padding and margins of 16 and 16 draw from x 16 to 1064.
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + dividerSize, paint);
            } else {
                int left = child.getRight();
                // Horizontally the margins apply at the top and bottom instead.
                c.drawRect(left, parent.getPaddingTop() + marginStart,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
