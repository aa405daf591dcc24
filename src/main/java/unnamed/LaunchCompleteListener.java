/*
 * Single-method callback, OnLaunchComplete, taking no arguments and returning nothing.
 */
package unnamed;

public interface LaunchCompleteListener {
    void OnLaunchComplete();
}
