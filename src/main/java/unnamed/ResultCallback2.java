/*
 * Reports one operation's outcome as a success flag and a text message.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(boolean res, String tips);
}
