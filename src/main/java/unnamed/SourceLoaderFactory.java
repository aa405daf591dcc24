package unnamed;

/**
 * 按广告源类型创建并发控制器的策略，AdSourceResolver 的五种策略实现它
 */
interface SourceLoaderFactory {

    /** 为该广告源类型创建并发控制器，上限取 priorityOf */
    AdLoaderCallback create(String adSourceType);

    /** 该广告源类型的并发上限 */
    int priorityOf(String adSourceType);
}
