package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：统计上报
 */
public interface Analytics2 {
}
