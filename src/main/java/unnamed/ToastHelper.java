/*
 * Receives events, either bare or with a message string, each paired with a ResponseCallback.
 */
package unnamed;

public interface ToastHelper {
    void onEvent(ResponseCallback responseCallback);
    void onNamedEvent(String message, ResponseCallback responseCallback);
}
