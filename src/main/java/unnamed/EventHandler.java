package unnamed;

/**
 * EventHandler 接口用于处理内容页事件。
 */
public interface EventHandler {
    /**
     * 处理内容页事件。
     * <p>
     * 实现类应定义如何处理传入的内容页。
     * </p>
     *
     * @param page 内容页对象
     */
    void handle(ContentPage page);
}
