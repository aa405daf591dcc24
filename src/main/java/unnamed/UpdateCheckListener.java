package unnamed;

/**
 * 检查更新的结果监听
 */
public interface UpdateCheckListener {
}
