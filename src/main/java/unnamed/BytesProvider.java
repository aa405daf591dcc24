package unnamed;

/**
 * 字节数组数据提供者
 */
public interface BytesProvider {

    /**
     * @return 字节数组
     */
    byte[] readBytes(String type);
}
