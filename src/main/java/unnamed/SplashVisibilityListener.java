/*
 * Declares a single void callback with no arguments for implementers to handle.
 */
package unnamed;

public interface SplashVisibilityListener {
    void onSplashScreenInVisible();
}
