/*
 * Wraps a Volley request so callers can hold a handle to it. of, wrap, from and fromRequest all
 * build the same wrapper, and the constructor is private.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/**
 * 已发出请求的句柄
 */
public class NetResponse {
    private final Request<?> request;

    private NetResponse(Request<?> request) {
        this.request = request;
    }

    public static NetResponse of(Request<?> request) {
        return new NetResponse(request);
    }

    public static NetResponse wrap(Request<?> request) {
        return of(request);
    }

    public static NetResponse from(Request<?> request) {
        return of(request);
    }

    public static NetResponse fromRequest(Request<?> request) {
        return of(request);
    }
}
