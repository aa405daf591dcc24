/*
 * Callback contract with three addCoin overloads, so a coin update can arrive as a user-info
 * object, a number or text.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * UserCoinManager 收到账号事件后交给页面的回调：金币变化、要求刷新用户信息、停止接收事件
 */
public interface CoinCallback {

    void addCoin(UserInfoBean userInfo);

    void addCoin(int coin);

    void addCoin(String coin);

    void fetchUserInfo();

    void unregisterFromEvents();
}
