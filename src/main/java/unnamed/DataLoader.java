/*
 * Singleton that sends network requests through ApiRequest and reports each request's progress on
 * the default EventBus instead of returning results. requestData posts StatusEvent 0 before
 * sending, then 1 with the response or 2 on error. requestPage posts MessageType 10, then 12 on
 * success, or 11 after the error handler runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DataLoader {
    private static final int CACHE_TIMEOUT_MS = 600000;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DataLoader instance;

    private final ApiRequest requester;
    private Context appContext;
    private int retryCount;
    private long lastTime;
    private int version;

    // 构造方法
    private DataLoader(Context context) {
        // Keeps the application context, not the caller's, because the singleton outlives the
        // caller.
        this.appContext = context.getApplicationContext();
        this.requester = new ApiRequest(appContext);
    }

    // 获取单例
    public static DataLoader getInstance(Context context) {
        // Only the first call's context is used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (DataLoader.class) {
                if (instance == null) {
                    instance = new DataLoader(context);
                }
            }
        }
        return instance;
    }

    // 请求数据
    public void requestData(String endpoint) {
        EventBus.getDefault().post(new StatusEvent(0));
        requester.sendMessage(endpoint, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Assumes the response is a JSONObject; any other type throws ClassCastException
                // here.
                postSuccess((JSONObject) response);
            }

            public void postSuccess(JSONObject response) {
                EventBus.getDefault().post(new StatusEvent(1, response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new StatusEvent(2));
            }
        });
    }

    public void requestPage(long timestamp, int page, int pageSize) {
        EventBus.getDefault().post(new MessageType(10));
        requester.sendTimedEvent(timestamp, page, pageSize, jsonObject -> handleResponse(jsonObject),
                volleyError -> handleError(volleyError));
    }

    // 处理响应
    private static void handleResponse(JSONObject response) {
        // The response body is not forwarded; subscribers only learn that the page request
        // succeeded.
        EventBus.getDefault().post(new MessageType(12));
    }

    // 处理错误
    private void handleError(VolleyError error) {
        NetErrorHandler.handleError(appContext, error);
        EventBus.getDefault().post(new MessageType(11));
    }
}
