/*
 * Generic pair of an int type tag and a typed payload; the no-argument constructor leaves type 0
 * and data null.
 */
package com.telmeno.core.base.common;

/**
 * 带类型的数据项：类型加一份数据
 */
public class TypedData<T> {

    protected int type;
    protected T data;

    public TypedData() {
    }

    public TypedData(int type) {
        this.type = type;
    }

    public TypedData(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
