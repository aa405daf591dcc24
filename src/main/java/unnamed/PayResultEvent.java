/*
 * Plain mutable event object carrying a result code and a message text.
 */
package unnamed;

/**
 * 支付结果事件（EventBus）：结果码与提示
 */
public class PayResultEvent {
    public int code;
    public String message;
}
