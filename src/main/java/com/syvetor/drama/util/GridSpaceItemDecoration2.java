/*
 * Spaces grid items evenly by splitting each column gap between the two items beside it, and adds
 * a top gap to every row after the first. RecyclerView calls getItemOffsets for each child while
 * it lays the list out.
 */
package com.syvetor.drama.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int mSpanCount; // 每行列数
    private int mRowSpacing; // 行间距
    private int mColumnSpacing; // 列间距

    public GridSpaceItemDecoration2(int mNumColumns, int mRowSpacing, int mColumnSpacing) {
        this.mSpanCount = mNumColumns;
        this.mRowSpacing = mRowSpacing;
        this.mColumnSpacing = mColumnSpacing;
    }

    /**
     * 使网格各项按等间距排布，首行之外的每项顶部留出行间距
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition =  parent.getChildAdapterPosition(view);
        int mod = itemPosition % mSpanCount; // itemPosition 起始索引值是0
        /**
         * 按列序号分配左右间距：
         * outRect.left: mod * mColumnSpacing / mSpanCount
         * outRect.right: mColumnSpacing - ((mod + 1) * mColumnSpacing / mSpanCount)
         * 相邻两项中前一项的 right 与后一项的 left 之和为 mColumnSpacing
         */
        outRect.left = (mod * mColumnSpacing) / mSpanCount;
        // With 3 columns and a spacing of 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Each gap is then 30, and each item gives up 20 of width.
        outRect.right = mColumnSpacing - (((mod + 1) * mColumnSpacing) / mSpanCount);
        // Positions 0 to mSpanCount - 1 form the first row, so only later rows get the top gap.
        if (itemPosition >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
