/*
 * Single-method callback that delivers one string, passed as imageKey.
 */
package unnamed;

public interface StringCallback {
    void onText(String imageKey);
}
