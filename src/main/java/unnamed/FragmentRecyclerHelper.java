/*
 * Holds per-fragment settings and a RecyclerView reference, resolves three colors once from the
 * application's resources, and keeps a single spacing item decoration on the list.
 * updateDecoration requires recyclerView to be set before it is called. findRecyclerView walks a
 * view tree to locate the first RecyclerView in it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.hh.dsfgg.R;

public class FragmentRecyclerHelper {


    private static final int MIN_SPAN_COUNT = 1;
    private static final int DEFAULT_SPAN_COUNT = 2;

    private final int whiteColor;
    private final int transparentColor;
    private final int translucentWhiteColor;
    private SpaceItemDecoration decoration;
    private final boolean withDivider;
    private boolean decorationEnabled;
    private boolean hasLoaded;
    private RecyclerView recyclerView;
    private int spacing;


    private final Fragment fragment;

    public static FragmentRecyclerHelper create(Fragment fragment, boolean withDivider, int spacing) {
        return new FragmentRecyclerHelper(fragment, withDivider, spacing);
    }

    public FragmentRecyclerHelper(Fragment fragment, boolean withDivider, int spacing) {
        this.fragment = fragment;
        this.withDivider = withDivider;
        this.spacing = spacing;

        // The colors come from the application rather than the fragment, so they resolve even
        // before the fragment is attached. Context.getColor needs API 23.
        transparentColor = AppHelper.getApplication().getColor(R.color.color_00000000);
        whiteColor = AppHelper.getApplication().getColor(R.color.color_ffffff);
        translucentWhiteColor = AppHelper.getApplication().getColor(R.color.color_80ffffff);
    }

    public void refresh() {}

    /**
     * If the decoration at index 0 is already this helper's instance, nothing changes. Otherwise
     * every existing decoration is dropped and this one added, so repeated calls leave exactly
     * one. The instance is created lazily with 0.5 dp converted to pixels, independent of spacing.
     */
    private void updateDecoration() {
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            if (decoration != null && recyclerView.getItemDecorationAt(0) == decoration) {
                return;
            }
            // 从后往前移除，下标始终有效
            for (int i = itemDecorationCount - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if (decoration == null) {
            decoration = new SpaceItemDecoration(DensityUtils.dp2px(0.5F));
        }
        recyclerView.addItemDecoration(decoration);
    }

    private void reset() {
    }

    private void release() {
    }

    private RecyclerView findRecyclerView(ViewGroup parent) {
        // A null or childless parent yields null.
        if (parent == null || parent.getChildCount() <= 0) {
            return null;
        }

        ViewGroup group = parent;
        // The search is depth first in child order: a nested ViewGroup is searched fully before
        // its later siblings, and the first RecyclerView met wins. For example, one inside child 0
        // beats a direct child at index 1.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }

            if (view instanceof ViewGroup) {
                RecyclerView recyclerView = findRecyclerView((ViewGroup) view);
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }

        return null;
    }
}
