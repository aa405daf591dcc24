/*
 * Download listener with five integer state codes, a state-change callback and a separate finish
 * callback.
 */
package unnamed;

public interface DownloadStateListener {
  int STATE_IDLE = 0;
  int STATE_RUNNING = 1;
  int STATE_ERROR = 2;
  int STATE_DONE = 3;
  int STATE_CANCELED = 4;

  /**
   * Called whenever the state changes
   */
  void onStateChanged(int state);

  void onFinish();
}
