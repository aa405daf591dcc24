/*
 * Read-only bean: both coin counts default to zero and have only getters.
 */
package com.telmeno.core.base.common.account;

/**
 * 用户的金币信息：当前金币与本次奖励的金币
 */
public class UserInfoBean {
    private int userCoin;
    private int awardCoin;

    public int getUserCoin() {
        return userCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }
}
