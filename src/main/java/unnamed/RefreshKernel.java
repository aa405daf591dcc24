package unnamed;

/**
 * 刷新内核（刷新头初始化时拿到）
 */
public interface RefreshKernel {
}
