/*
 * Lazily created singleton network client built on BaseNetRequest with the application context.
 * request assembles a URL from a decoded path and the decoded base URL, starts from the shared
 * base parameters, adds the topic, GPS info and notice values, and signs them. It then queues a
 * SignedJsonRequest, whose outcome reaches the caller through the two Volley listeners.
 */
package unnamed;

import com.syvetor.basis.net.BaseNetRequest;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.NetResponse;
import com.syvetor.basis.net.SignedJsonRequest;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

//API客户端
public class ApiClient extends BaseNetRequest {

    /**
     * Volatile so that the double-checked locking in getInstance never hands a partly constructed
     * client to another thread.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发起请求
     *
     * @param listener 成功回调
     * @param callback 失败回调
     * @return NetResponse包装器
     */
    public NetResponse request(String topic, String gpsInfo, int notice, com.android.volley.Response.Listener<JSONObject> listener,
                               com.android.volley.Response.ErrorListener callback) throws Exception {
        String url = NetRequestHelper.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(),
                DebugUtils.isDebug());

        // Parameters start from createParams(baseParams); a failing put throws out of request
        // before anything is queued.
        JSONObject params = NetRequestHelper.createParams(baseParams);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), topic);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gpsInfo);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), notice);

        SignedJsonRequest request = new SignedJsonRequest(url, NetRequestHelper.sign(params, DebugUtils.isDebug()),
                listener, callback);
        request.setSigned(true);

        requestQueue.add(request);

        return NetResponse.wrap(request);
    }

}
