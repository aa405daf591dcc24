package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：页面跳转
 */
public interface PageNavigator {
}
