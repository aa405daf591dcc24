package unnamed;

/**
 * 按需提供一个值（OptionalBoolean 的 or / orElseThrow 用）
 */
public interface KeyframeList<T> {

    T get();
}
