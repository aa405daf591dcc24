package unnamed;

/**
 * 启动时权限检查的结果。
 */
public interface PermissionListener {
    /** 要向用户申请权限 */
    void onRequest();

    /** 不用申请，直接跳过 */
    void onSkip();

    /** 用户允许了 */
    void onGranted();

    /** 用户拒绝了 */
    void onDenied();
}
