package unnamed;

/**
 * 广告配置里的加载监听（AdConfig 的 adCallback 字段），调用方只存取它。
 */
public interface AdLoadListener {
}
