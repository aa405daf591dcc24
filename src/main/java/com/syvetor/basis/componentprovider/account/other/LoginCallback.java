/*
 * Reports the start of a login together with its style, whose only value is WEIXIN, and reports a
 * failed login.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * 登录过程的回调：开始登录（带登录方式）和登录失败
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
