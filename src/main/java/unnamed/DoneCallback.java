/*
 * Single no-argument callback method, for signalling that some work has finished.
 */
package unnamed;

public interface DoneCallback {
    void onDone();
}
