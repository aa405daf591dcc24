package unnamed;

/**
 * com.telmeno.core.base.utils.DeviceUtils 在 unnamed 包里的名字（WebViewHelper 用它）
 */
public class DeviceUtils extends com.telmeno.core.base.utils.DeviceUtils {
}
