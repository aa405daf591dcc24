/*
 * Takes a Context at construction but keeps no state.
 */
package unnamed;

import android.content.Context;

/**
 * 崩溃采集的回调，组装报告时附带
 */
class CrashCallback {
    CrashCallback(Context context) {
    }
}
