/*
 * Read-only getters for event upload settings; reportUrl returns a list of addresses for a given
 * event type.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * 事件上报的配置：开关、每批条数、间隔（秒）、失败重试次数与基准时间（秒）、请求头信息和上报地址
 */
public interface ReportConfig {

    boolean getRemoveSwitch();

    int reportCount();

    int reportInterval();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();

    JSONObject reportJsonHeaderInfo();

    List<String> reportUrl(String eventType);
}
