package unnamed;

/**
 * 交给 ResultConsumer 的结果
 */
public class Result {
}
