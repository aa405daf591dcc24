package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：图片加载
 */
public interface ImageLoader {
}
