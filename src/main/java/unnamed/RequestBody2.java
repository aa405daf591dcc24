package unnamed;

/**
 * 内容详情请求（Request2）附带的请求内容。
 */
public interface RequestBody2 {
}
