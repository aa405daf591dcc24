/*
 * Event carrying a status code and optional data, both stored by the BaseMessage parent.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

/**
 * 数据加载状态的事件（EventBus 发出）：0 开始，1 成功，2 失败
 */
public class StatusEvent extends BaseMessage {

    public StatusEvent(int status) {
        super(status);
    }

    public StatusEvent(int status, Object data) {
        super(status, data);
    }
}
