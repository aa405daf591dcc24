/*
 * Mutable message of an int type and one untyped argument; both fields are protected for
 * subclasses, with no getters here.
 */
package com.telmeno.core.base.common;

/**
 * 消息：类型加一个参数
 */
public class BaseMessage {

    protected int msgType;
    protected Object arg1;

    public BaseMessage() {
    }

    public BaseMessage(int msgType) {
        this.msgType = msgType;
    }

    public BaseMessage(int msgType, Object arg1) {
        this.msgType = msgType;
        this.arg1 = arg1;
    }
}
