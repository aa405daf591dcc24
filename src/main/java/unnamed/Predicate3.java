package unnamed;

/**
 * 定义一个函数接口 {@code Predicate3}（谓词），用于评估某个条件是否为真。
 *
 * @param <T> 判断的参数类型
 */

public interface Predicate3<T> {

    /**
     * 评估给定的参数，返回一个布尔值。
     *
     * @param parameter 需要评估的参数
     * @return 返回评估结果，如果条件成立则为 true，否则为 false
     */
    boolean test(T parameter);
}
