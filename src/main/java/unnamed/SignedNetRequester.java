package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetRequest;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.NetResponse;
import com.syvetor.basis.net.SignedJsonRequest;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SignedNetRequester extends BaseNetRequest {
    private static volatile SignedNetRequester instance;

    protected SignedNetRequester() {
        super(AppHelper.getContext());
    }

    public static SignedNetRequester getInstance() {
        if (instance == null) {
            synchronized (SignedNetRequester.class) {
                if (instance == null) {
                    instance = new SignedNetRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetResponse postRequest(MatchInfo info,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugUtils.isDebug());
        JSONObject jsonObject = NetRequestHelper.buildParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), info.matchFlag);
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), info.owner);
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), info.testName);
        SignedJsonRequest request = new SignedJsonRequest(
                url,
                NetRequestHelper.wrapParams(
                        jsonObject, DebugUtils.isDebug()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return NetResponse.from(request);
    }
}
