/*
 * Holds one label and its byte payload in final fields, both set once by the constructor.
 */
package unnamed;

/**
 * AdDataCache 中待发送的一条数据：属于哪个广告位（label）和数据本身
 */
class CacheEntry {

    final String label;
    final byte[] data;

    CacheEntry(String label, byte[] data) {
        this.label = label;
        this.data = data;
    }
}
