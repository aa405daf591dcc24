/*
 * Extends GridSpaceItemDecoration2 by recomputing each item's left and right insets after the
 * parent's pass. The outer columns get leftEdge and rightEdge, while every item keeps the same
 * total horizontal inset, share. Top and bottom insets from the parent stay as set.
 */
package com.syvetor.drama.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距，另在最左、最右两列外侧留出 leftEdge / rightEdge，各列宽度仍相等
 */
public class GridSpaceItemDecoration extends GridSpaceItemDecoration2 {
    private final int spanCount;
    private final int columnSpacing;
    private final int leftEdge;
    private final int rightEdge;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing, int leftEdge, int rightEdge) {
        super(spanCount, rowSpacing, columnSpacing);
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column is the adapter position modulo spanCount, which assumes every item takes
        // exactly one span.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // 每项左右留白之和相等：share = (左边 + 右边 + 列间距之和) / 列数
        int share = (leftEdge + rightEdge + (spanCount - 1) * columnSpacing) / spanCount;
        // Example: 3 columns, columnSpacing 10, edges 20 and 20 give share = 60 / 3 = 20. Lefts
        // are 20, 10, 0 and rights are 0, 10, 20, so each inner gap is 10. The division is
        // integer, so any remainder is dropped.
        outRect.left = leftEdge + column * (columnSpacing - share);
        outRect.right = share - outRect.left;
    }
}
