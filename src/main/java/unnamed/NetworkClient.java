/*
 * Callback that receives each message as a plain string.
 */
package unnamed;

public interface NetworkClient {
    void onMessage(String message);
}
