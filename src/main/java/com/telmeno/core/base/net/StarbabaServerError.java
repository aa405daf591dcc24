/*
 * Volley error type for a business error returned by the server. It carries an error code and a
 * display message that both NetErrorHandler and callers can read.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * 服务器返回的业务错误：带错误码和提示文案。
 */
public class StarbabaServerError extends VolleyError {
    /**
     * The code is 0 until setErrorCode is called.
     */
    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // A message set through setMessage wins over the constructor's detail text. For example,
        // an error created with "detail" and then given setMessage("limit reached") returns "limit
        // reached". Passing null to setMessage brings back the detail text.
        return message != null ? message : super.getMessage();
    }
}
