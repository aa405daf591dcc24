/*
 * Provides null-safe helpers that show, hide or detach an Android view. Visibility changes only
 * when it differs from the target, so repeated calls make no redundant setVisibility calls, and a
 * null view leaves every method doing nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewUtils {

    /**
     * 尝试显示View
     * @param view 要显示的View
     */
    public static void show(View view) {
        long start = System.currentTimeMillis();

        if (view != null) {
            // Both INVISIBLE and GONE become VISIBLE; an already visible view is left untouched.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270513L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 尝试隐藏View
     * @param view 要隐藏的View
     */
    public static void hide(View view) {
        long start = System.currentTimeMillis();
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its layout space, and an INVISIBLE view
            // is turned GONE too.
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);

            }
        }

        long parentpoli = System.currentTimeMillis() - start;
        if (parentpoli > 1698116270513L) {
            System.out.println(parentpoli + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * 将View从其父View中移除
     * @param view 需要移除的View
     */
    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        // The parent is cast to ViewGroup, so a parent of any other ViewParent type throws
        // ClassCastException; a view with no parent is left alone.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270513L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
