/*
 * Decides whether a parent should take a vertical touch by walking down the view tree under the
 * touch point. At each level it tests scroll ability, then uses isPointInChild to find the child
 * containing the point. It translates the shared PointF into that child's coordinates, recurses,
 * then translates it back so the caller's point ends unchanged. Only the first child hit is
 * searched; the two entry points differ in scroll direction, child order and result at the leaf.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ScrollHelper {

    /**
     * 沿触摸点所在的子 View 逐层查找，命中的 View 可见且可向上滚动，或带有 fixed 标记时返回 false
     */
    public static boolean shouldInterceptTouch(View view, PointF point) {
        // Returns false before any child is examined when this view itself is visible and can
        // still scroll up.
        if(canScrollUp(view) && view.getVisibility() == View.VISIBLE){
            return false;
        }
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF done = new PointF(); // 用于记录当前需要处理的 pt (x, y)
            for (int i = viewGroup.getChildCount(); i > 0; i--) { // 关键性代码：z 序靠上的元素需要优先拖拽
                View child = viewGroup.getChildAt(i - 1);
                if (isPointInChild(viewGroup, child, point.x, point.y, done)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // 查找是否包含子 View
                    point.offset(done.x, done.y);
                    boolean result = shouldInterceptTouch(child, point);
                    // Undoing the offset restores the caller's coordinates; without it the
                    // caller's PointF would stay shifted into this child's space.
                    point.offset(-done.x, -done.y);
                    return result;
                }
            }
        }
        // Reached when the view is not a ViewGroup, the point is null, or no visible child
        // contains the point.
        return true;
    }

    /**
     * 沿触摸点所在的子 View 逐层查找，命中的 View 可见且可向下滚动，或带有 fixed 标记时返回 false，
     * 否则返回 isLeft 或当前 View 能否向上滚动
     */
    public static boolean shouldInterceptTouchNested(View view, PointF point, boolean isLeft) {
        if(canScrollDown(view) && view.getVisibility() == View.VISIBLE){
            return false;
        }
        // When TouchTargetFilter.skipChildren is true, the descent stops here and the view is
        // judged only by isLeft and its own upward scroll.
        if (view instanceof ViewGroup && point != null && !TouchTargetFilter.skipChildren(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF done = new PointF(); // 用于记录当前需要处理的 pt (x, y)
            // Unlike shouldInterceptTouch, children are scanned from index 0, so when children
            // overlap the one drawn lowest wins.
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View child = viewGroup.getChildAt(i);
                if (isPointInChild(viewGroup, child, point.x, point.y, done)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // 查找是否包含子 View
                    point.offset(done.x, done.y);
                    boolean result = shouldInterceptTouchNested(child, point, isLeft);
                    point.offset(-done.x, -done.y);
                    return result;
                }
            }
        }
        return isLeft || canScrollUp(view);
    }

    public static boolean canScrollUp(View view) {
        // Below API 14, canScrollVertically is not used. A list counts as able to scroll up unless
        // its first position is visible and its first child sits at or below the top padding; any
        // other view relies on a positive scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView listView = (AbsListView) view;
                return group.getChildCount() > 0 && !(listView.getFirstVisiblePosition() <= 0
                        && group.getChildAt(0).getTop() >= view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }

    public static boolean canScrollDown(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView listView = (AbsListView) view;
                int childCount = group.getChildCount();
                if (childCount > 0) {
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    // A last visible adapter position below childCount - 1 counts as more content
                    // below without measuring any child.
                    if (lastVisiblePosition < childCount - 1) {
                        return true;
                    }

                    int lastChildBottom = group.getChildAt(childCount - 1).getBottom();
                    return lastChildBottom > view.getPaddingBottom();
                }
                return false;
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * Converts the point to child-local coordinates by adding the parent's scroll and subtracting
     * the child's left and top, then checks the half-open range [0, width) × [0, height). For
     * example, x = 120, scrollX = 0, left = 100 and width = 50 give local x 20, which is inside,
     * and done.x = -100, the shift the caller adds to the point.
     */
    public static boolean isPointInChild(View root, View child, float x, float y, PointF done){
        // 1. 先判断子 View 是否可见
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        // 2. 判断点击位置是否在子 View 上
        // 记录下点击的位置到子 View 的 x,y
        float[] localXY = new float[]{x, y};
        // 加上滚动的距离
        localXY[0] += root.getScrollX() - child.getLeft();
        localXY[1] += root.getScrollY() - child.getTop();

        boolean in = !(localXY[0] < 0 || localXY[1] < 0 || localXY[0] >= child.getWidth() || localXY[1] >= child.getHeight());
        if (in && done != null) {
            done.set(localXY[0] - x, localXY[1] - y);
        }
        return in;
    }

}
