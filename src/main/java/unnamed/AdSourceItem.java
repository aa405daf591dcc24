/*
 * Contract for sending a keyed byte payload as a log entry.
 */
package unnamed;

public interface AdSourceItem {
    LogResponse sendLog(String key, byte[] data);
}
