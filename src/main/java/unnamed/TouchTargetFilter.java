/*
 * Tells touch lookup to stop at scrollable views. It returns true for list, scroll and web views
 * and for any view implementing ScrollingView or NestedScrollingChild, subclasses included.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * 触摸查找时的过滤：本身可滚动的 View 自己处理滚动，不再往它的子 View 里找
 */
public final class TouchTargetFilter {

    private TouchTargetFilter() {
    }

    public static boolean skipChildren(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }
}
