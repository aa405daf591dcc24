package unnamed;

/**
 * 刷新头、尾共同的内部组件接口
 */
public interface RefreshComponent {
}
