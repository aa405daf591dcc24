/*
 * Receives log messages, either plain or with an integer level.
 */
package unnamed;

public interface MessageSink {
    void log(String message);

    void logWithLevel(String message, int level);
}
