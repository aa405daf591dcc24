package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：缓存
 */
public interface CacheManager {
}
