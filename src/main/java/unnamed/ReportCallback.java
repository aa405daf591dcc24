/*
 * Two methods: sendEvent takes a name and JSON parameters, and flush takes none.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的发送端：发一个事件，或把缓存的事件立即上传
 */
public interface ReportCallback {
    void sendEvent(String event, JSONObject params);

    void flush();
}
