/*
 * Item decoration that adds gaps along the list's axis. A horizontal LinearLayoutManager,
 * including subclasses such as GridLayoutManager, gets left and right offsets. Every other layout
 * manager is treated as vertical.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间的间隔：除第一条外，每条前方（竖向列表为上方，横向为左侧）空出 space 像素；
 * 可另给第一条之前（start）与最后一条之后（end）的留白。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int start;
    private final int end;

    public SpaceItemDecoration(int space) {
        this(space, 0, 0);
    }

    public SpaceItemDecoration(int space, int start, int end) {
        this.space = space;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets start and later items get space. For example, with space 8 and start 16,
        // item 0 gets a top gap of 16 and item 1 gets 8.
        int before = position > 0 ? space : start;
        // Only the last item gets end, so a list with one item gets both start and end.
        int after = position == state.getItemCount() - 1 ? end : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
