package com.telmeno.core.base.common;

/**
 * 带类型的数据项：类型加一份数据
 */
public class l<T> {

    protected int type;
    protected T data;

    public l() {
    }

    public l(int type) {
        this.type = type;
    }

    public l(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
