package unnamed;

/**
 * 福利 SDK 配置（SdkConfig）的接入点：用户信息
 */
public interface UserProvider {
}
