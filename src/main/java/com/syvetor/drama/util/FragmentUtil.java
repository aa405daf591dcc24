/*
 * Returns true when the fragment has no activity, its activity is destroyed, or the fragment is
 * detached or not added, so callers can skip UI work.
 */
package com.syvetor.drama.util;

import androidx.fragment.app.Fragment;

public class FragmentUtil {

    public static boolean isFragmentUnavailable(Fragment fragment) {
        return fragment.getActivity() == null
                || fragment.getActivity().isDestroyed()
                || fragment.isDetached()
                || !fragment.isAdded();
    }

}
