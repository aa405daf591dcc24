package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：网页容器设置
 */
public interface WebViewConfig {
}
