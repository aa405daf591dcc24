/*
 * Immutable event of an int type and untyped data; a receiver must cast getData() to the class its
 * type code implies, such as UserInfoBean.
 */
package com.telmeno.core.base.common.account;

/**
 * 账号事件（EventBus）：类型与附带的数据。UserCoinManager 按类型处理：
 * 2 加金币结果、12 取到用户信息、22 视频广告奖励后的用户信息（均带 UserInfoBean）、13 金币文本、23 退出。
 */
public class AccountEvent {
    private final int type;
    private final Object data;

    public AccountEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
