/*
 * Defines a single check step that runs for an activity and reports through an
 * UpdateCheckListener.
 */
package unnamed;

import android.app.Activity;

/**
 * 提供检查更新的逻辑
 *
 */

public interface UpdateChecker {
    void check(Activity activity, UpdateCheckListener listener);
}
