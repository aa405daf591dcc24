/*
 * Immutable value: both public final fields are set once in the constructor.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权成功得到的用户标识
 */
public class AliLoginResult {
    public final String openId;
    public final String userId;

    public AliLoginResult(String openId, String userId) {
        this.openId = openId;
        this.userId = userId;
    }
}
