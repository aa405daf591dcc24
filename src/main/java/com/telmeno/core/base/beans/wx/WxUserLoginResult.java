/*
 * Plain bean for the login reply. UserService fills it with fastjson from the reply's JSON, so its
 * setter names must match the server's keys userId, currentCity and currentIp. Being Serializable,
 * it can be written or passed as a whole object.
 */
package com.telmeno.core.base.beans.wx;

import java.io.Serializable;

/**
 * 登录后服务端返回的用户信息
 */
public class WxUserLoginResult implements Serializable {

    private String userId;
    private String currentCity;
    private String currentIp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }
}
