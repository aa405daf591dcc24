/*
 * Wraps event reporting to the statistics service. Each sender builds a two-field JSONObject and
 * uploads it under a fixed event name through StatisticsManager, using the AdCoreContext context.
 * reportTimed forwards only its stage value to sendEventWithDuration. reportDetailed logs all
 * three arguments and then forwards only the boolean result to sendEventWithFlag. selectKey picks
 * one of two event keys, and the class holds no state, so calls may come in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {
    /**
     * 发送带数值的事件，并统计耗时。
     *
     * @param result 未使用
     * @param stage  事件值
     * @param time   未使用
     */
    public static void reportTimed(boolean result, long stage, int time) {
        long start = System.currentTimeMillis();
        // Only stage becomes the numeric value; result and time never reach the event.
        sendEventWithDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 记录参数日志，发送带标志位的事件，并统计耗时。
     * @param result 结果标志
     * @param stage 阶段
     * @param time 统计时间
     */
    public static void reportDetailed(boolean result, int stage, long time) {
        long start = System.currentTimeMillis();
        // All three arguments are logged, but only result is uploaded, so this log is the only
        // record of stage and time.
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + stage
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        sendEventWithFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), result);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1698116270583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据阶段是否为1，选择不同的事件标识键。
     * @param stage 阶段
     * @return 事件标识键
     */
    public static String selectKey(int stage) {
        long startTime = System.currentTimeMillis();
        // 计算事件标识键
        String eventKey;
        // Only exactly 1 selects the first key; every other stage, including 0 and negative
        // values, gets the second.
        if (stage == 1) {
            eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1698116270583L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventKey;
    }

    /**
     * 发布事件，包括数值信息
     * @param key 事件关键字
     * @param value 事件值
     */
    public static void sendEventWithDuration(String key, long value) {
        // Public, so callers besides reportTimed may pass any key and value; the event name used
        // for the upload stays fixed.
        long start = System.currentTimeMillis();
        // 创建 JSON 对象并放入事件关键字和事件值
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            // If either put fails, the exception is only printed and the upload below still runs
            // with whatever fields were added.
            e.printStackTrace();
        }

        // 发布事件到广告核心
        StatisticsManager.getInstance(AdCoreContext.getContext()).uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        // 计算执行时间
        long executionTime = System.currentTimeMillis() - start;
        if (executionTime > 1698116270583L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发布事件，包括是否成功信息
     * @param key 事件关键字
     * @param successful 是否成功
     */
    public static void sendEventWithFlag(String key, boolean successful) {
        long start = System.currentTimeMillis();
        // 创建 JSON 对象并放入事件关键字和是否成功信息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), successful);
        } catch (JSONException e) {
            // As in sendEventWithDuration, a failed put does not stop the partly filled object
            // from being uploaded.
            e.printStackTrace();
        }

        // 发布事件到广告核心
        StatisticsManager.getInstance(AdCoreContext.getContext()).uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        // 计算执行时间
        long executionTime = System.currentTimeMillis() - start;
        if (executionTime > 1698116270583L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
