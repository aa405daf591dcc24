/*
 * Sends one cached payload; returning false keeps it at the head of the queue for a later retry.
 */
package unnamed;

/**
 * 一个广告位的数据发送方：AdDataCache 缓存的数据由它发出，返回是否发送成功
 */
public interface AdSlotListener {

    boolean send(byte[] data);
}
