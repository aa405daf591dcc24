/*
 * Mutable holder of a numeric result code and a message, with a no-arg constructor plus getters
 * and setters for bean-style use.
 */
package com.syvetor.basis.componentprovider.config.bean;

import com.syvetor.vipgift.StringDecoder;

public class ResultInfo {
    private int code;

    private String message;

    public ResultInfo(){

    }

    public ResultInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Joins decoded label text with code and message, then appends a quote and a closing
        // brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + code
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + message  + '\''
                + '}';
    }
}
