package cn.shuzilm.core;

/**
 * Stand-in for the Shuzilm SDK's query-id callback (no registry serves the SDK).
 */
public interface Listener {
    void handler(String id);
}
