/*
 * Runs an Alipay SDK authorization and reports the outcome to an AlipayAuthCallback. It first
 * requests base data through ApiClient2, then takes a Base64 string from the JSON response,
 * Base64-decodes it and passes it through ByteUtils.unwrap to get the UTF-8 auth info that
 * AuthTask.authV2 needs. The result map from the SDK is read through AdParams, and its code and
 * memo choose between onSuccess with two values, onCancel, and onFailure with a message. Every
 * report goes through the private helpers at the bottom, which skip a null callback, so passing
 * null is allowed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.ByteUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {
    /**
     * Values compared against fields of the SDK result map; the success branch needs both the
     * result code and the memo to match.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String successResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cancelResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String failResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reservedCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String authSuccessMemo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memoErrorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reservedMemo = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void auth(Activity activity, AlipayAuthCallback callback) {
        try {
            // The success listener ends in exactly one callback call on each of its branches; the
            // error listener forwards the request error.
            ApiClient2.getInstance().requestBase(response -> {
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null == data) {
                    fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String authHash = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(TextUtils.isEmpty(authHash)){
                    fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Base64 decoding comes first and unwrapping second; the unwrapped bytes are read
                // as UTF-8 to form the auth info string.
                byte[] authInfoBytes = Base64.decode(authHash, Base64.DEFAULT);
                byte[] unwrapped = ByteUtils.unwrap(authInfoBytes);
                String authInfo = new String(unwrapped, StandardCharsets.UTF_8);

                // authV2 returns the raw result map once the Alipay flow ends, and AdParams wraps
                // that map so its fields can be read through getters.
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                AdParams adParams = new AdParams(result, true);

                String resultCode = adParams.getSourceId();
                if (TextUtils.equals(resultCode, successResultCode) &&
                    TextUtils.equals(adParams.getTitle(), authSuccessMemo)) {
                    // Both values from the result map must be non-empty; a matching success code
                    // with either value missing is logged and reported as a failure, not as a
                    // success.
                    String backEventTrackingUrl = adParams.getClickUrl();

                    String event_Request_url_rs = adParams.getImpressionUrl();
                    if(TextUtils.isEmpty(backEventTrackingUrl) || TextUtils.isEmpty(event_Request_url_rs)){
                        LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;

                    }
                    succeed(callback, new AlipayAuthBean(backEventTrackingUrl, event_Request_url_rs));
                } else if(TextUtils.equals(resultCode, cancelResultCode)){
                    cancel(callback);
                } else if(TextUtils.equals(resultCode, failResultCode)){
                    fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if(TextUtils.equals(adParams.getTitle(), memoErrorCode)){
                    fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }  else{
                    fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> failVolley(callback, error));
        } catch (Exception e) {
            // Catches exceptions thrown while issuing the request, so the caller still gets
            // onFailure.
            e.printStackTrace();
            fail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void failVolley(AlipayAuthCallback callback, VolleyError error){
        // getMessage can return null, so onFailure may receive a null message here.
        fail(callback, error.getMessage());
    }

    private static void succeed(AlipayAuthCallback callback, AlipayAuthBean alipayAuthBean){
        if(null != callback){
            callback.onSuccess(alipayAuthBean);
        }
    }

    private static void cancel(AlipayAuthCallback callback){
        if(null != callback){
            callback.onCancel();
        }
    }

    private static void fail(AlipayAuthCallback callback, String error){
        if(null != callback){
            callback.onFailure(error);
        }
    }
}
