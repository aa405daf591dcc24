package unnamed;

/**
 * 新人红包弹窗已显示。
 */
public class RedPocketShowEvent {
}
