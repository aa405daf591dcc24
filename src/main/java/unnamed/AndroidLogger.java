/*
 * Copies each message to CrashReporter.log, then writes it to the Android log, using DEFAULT_TAG
 * when the tag is null.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger {
  static final String DEFAULT_TAG = "NO_TAG";

  @Override
  public void println(int priority, String tag, String msg) {
    // The crash reporter gets only the message text, before the null tag is replaced.
    CrashReporter.log(msg);
    if (tag == null) {
      tag = DEFAULT_TAG;
    }
    Log.println(priority, tag, msg);
  }
}
