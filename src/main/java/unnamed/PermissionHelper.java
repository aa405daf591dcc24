/*
 * Declares permission operations: checking a single permission, requesting a set of permissions
 * with a callback, and handling results from either a FragmentHost or an Activity, with a flag for
 * permanent denial.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.drama.permission.DramaCheckPermissionActivity.PermissionCallback;

public interface PermissionHelper {
    void requestPermissionsFor(FragmentHost fragmentHost, String[] permissions, PermissionCallback callback);

    void handlePermissionResult(FragmentHost fragmentHost, String[] permissions, int[] grantResults, boolean denyForever);

    void handlePermissionResult(Activity context, String[] permissions, int[] grantResults, boolean denyForever);


    boolean hasPermission(Context context, String permission);

    void requestPermissions(Activity context, String[] permissions, PermissionCallback callback);
}
