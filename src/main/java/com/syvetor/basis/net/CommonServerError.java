/*
 * Server error type that carries a status code and the raw response text; both are set after
 * construction through the setters.
 */
package com.syvetor.basis.net;

import com.telmeno.core.base.net.StarbabaServerError;

/**
 * JSON 接口的错误：网络失败、解析失败或服务器返回的业务错误。
 */
public class CommonServerError extends StarbabaServerError {
    private int status;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
