package unnamed;

/**
 * 时间显示格式化（标记接口）
 */
public interface TimeFormatter {
}
