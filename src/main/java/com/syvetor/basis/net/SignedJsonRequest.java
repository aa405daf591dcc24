/*
 * Volley JSON POST that can rewrite its address with signing parameters and encrypt its body.
 * setSigned signs the address given to the constructor and stores the result, which getUrl then
 * returns in place of the original. setEncrypt only sets a flag that getBody checks each time
 * Volley asks for the body.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.utils.VendorChecker;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.SharedConfig;

/**
 * JSON 的 POST 请求（Volley）：signed 时地址带上产品标识、时间戳和签名（NetRequestHelper.signUrl），
 * encrypt 时请求体整体 AES 加密后发送。
 */
public class SignedJsonRequest extends JsonObjectRequest {
    private String signedUrl;
    private boolean encrypt;

    public SignedJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
    }

    public void setSigned(boolean signed) {
        // The timestamp is fixed when this runs, not when the request is sent. The path is empty
        // because the constructor's url is already complete. Passing false clears the signed
        // address, so getUrl returns the original again.
        signedUrl = signed ? NetRequestHelper.signUrl(super.getUrl(), "",
                SharedConfig.getInstance().getConfig().getString("AES_KEY"), VendorChecker.getAppKey()) : null;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public String getUrl() {
        return signedUrl != null ? signedUrl : super.getUrl();
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        // Without encryption, or with no body, the JSON bytes go out unchanged.
        if (!encrypt || body == null) {
            return body;
        }
        try {
            return AESUtils.encrypt(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // If encryption fails, the plain body is sent instead.
            return body;
        }
    }
}
