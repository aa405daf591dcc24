package unnamed;

/**
 * 日志上报的应答
 */
public class LogResponse {
}
