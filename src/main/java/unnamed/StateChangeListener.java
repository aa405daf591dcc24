/*
 * Notified with the connection state and whether an exception occurred.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(boolean isConnected, boolean exceptionOccurred);
}
