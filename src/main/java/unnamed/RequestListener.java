package unnamed;

/**
 * 刷新过程监听的基础接口
 */
public interface RequestListener {
}
