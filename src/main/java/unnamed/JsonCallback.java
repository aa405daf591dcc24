package unnamed;

/**
 * JSON 请求的结果回调
 */
public interface JsonCallback {
}
