/*
 * Immutable pair of a code and a message, with a factory that maps Volley errors to it.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * 功能模块请求的结果：结果码与提示
 */
public class CommonResp {
    /** 网络失败等没有业务错误码的情况 */
    public static final int CODE_NET_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** 服务器返回的业务错误取其错误码，其余按网络失败 */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            // A StarbabaServerError keeps the server's code. Anything else, including null,
            // becomes -1, and a null error gets an empty message. getMessage can still be null for
            // a non-null error.
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(CODE_NET_ERROR, error == null ? "" : error.getMessage());
    }
}
