/*
 * Single protected value slot, set here only through the constructor.
 */
package com.telmeno.core.base.common;

/**
 * 持有一个值，创建时给出初始值
 */
public class ValueHolder<T> {

    protected T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
