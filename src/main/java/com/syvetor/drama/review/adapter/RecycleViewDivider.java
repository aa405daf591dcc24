/*
 * Draws a divider after each child of a linear RecyclerView, either from a drawable or as a
 * rectangle filled with one colour. getItemOffsets reserves mDividerHeight pixels below each item.
 * onDraw paints below each child for vertical lists and to the right of each child for horizontal
 * lists. Every constructor runs the base one, which loads the theme's list divider drawable; the
 * others replace that drawable or add a Paint, and when both a drawable and a Paint are set, both
 * are drawn.
 */
package com.syvetor.drama.review.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Thickness in pixels, used for both orientations unless a constructor replaces it.
     */
    private int mDividerHeight = 2;//分割线高度

    private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int mDividerPaddingLeft = 0;
    private int mDividerPaddingRight = 0;

    public RecycleViewDivider(Context context, int orientation) {
        // Any orientation other than the two LinearLayoutManager constants is rejected with
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mOrientation = orientation;
        // Reads the themed listDivider drawable and recycles the TypedArray at once; getDrawable
        // returns null if the theme defines none, and the draw methods skip a null drawable.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param drawableId  Drawable资源文件
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Thickness follows the drawable's intrinsic height, which is -1 for a drawable with no
        // intrinsic size.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param context            上下文
     * @param orientation        列表方向
     * @param dividerHeight      分割线高度
     * @param dividerPaddingLeft 分割线左边距
     * @param dividerPaddingRight 分割线右边距
     * @param color              分割线颜色
     */

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerPaddingLeft,int dividerPaddingRight, int color) {
        // Chains to the colour constructor, so the paddings apply to a Paint-drawn divider, and
        // the theme drawable from the base constructor is still set as well.
        this(context, orientation,dividerHeight, color);
        this.mDividerPaddingLeft = dividerPaddingLeft;
        this.mDividerPaddingRight = dividerPaddingRight;
    }


    /**
     * 自定义分割线
     *
     * @param context       上下文
     * @param orientation   列表方向
     * @param dividerHeight 分割线高度
     * @param color         分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // Adding a Paint does not clear the theme drawable, so both are drawn within the same
        // bounds.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * @param view      这个view是RecyclerView的ItemView
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 两个方向都在底部留出分割线高度，Rect中的四个值分别为left top right bottom
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);

        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // The names describe the divider's shape: a vertical list gets horizontal lines under its
        // children, and a horizontal list gets vertical lines beside them.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The line spans the list width inside its padding, narrowed by the extra paddings; for
        // example, width 1080, padding 0, left 30 and right 30 give a span from 30 to 1050.
        final int left = parent.getPaddingLeft()+ mDividerPaddingLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;
        final int childSize = parent.getChildCount();
        // Only the currently attached children are visited, so dividers follow the laid-out rows,
        // including the last one.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and is mDividerHeight tall; for
            // example, bottom 200, margin 0 and height 2 cover 200 to 202.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }

        }

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The line spans the list height inside its padding; the extra left and right paddings are
        // not used in this orientation.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right of the child's right margin and is mDividerHeight wide.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }

        }

    }


}
