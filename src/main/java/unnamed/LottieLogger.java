/*
 * Sends Lottie debug and error output to Logcat under the tag "LOTTIE" only when L.DBG is set.
 * Warnings are always logged, but each distinct message only once.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements com.airbnb.lottie.LottieLogger {
  /**
   * Static, so the once-only rule holds across all instances for the life of the process. Entries
   * are never removed.
   */
  private static final Set<String> messages = new HashSet<>();

  @Override
  public void debug(String message) {
    debug(message, null);
  }

  @Override
  public void debug(String message, Throwable throwable) {
    if (com.airbnb.lottie.L.DBG) {
      Log.d("LOTTIE", message, throwable);
    }
  }

  @Override
  public void warning(String message) {
    warning(message, null);
  }

  @Override
  public void warning(String message, Throwable throwable) {
    // each warning is logged only once
    if (messages.contains(message)) {
      return;
    }
    Log.w("LOTTIE", message, throwable);
    messages.add(message);
  }

  @Override
  public void error(String message, Throwable throwable) {
    if (com.airbnb.lottie.L.DBG) {
      Log.d("LOTTIE", message, throwable);
    }
  }
}
