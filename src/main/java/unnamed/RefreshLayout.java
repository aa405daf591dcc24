package unnamed;

/**
 * 下拉刷新布局（刷新回调里传出的对象）
 */
public interface RefreshLayout {
}
