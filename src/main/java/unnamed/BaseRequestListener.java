package unnamed;

/**
 * 刷新过程中被回调的组件
 */
public interface BaseRequestListener {
}
