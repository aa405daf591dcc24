/*
 * Plain user record bound by fastjson, where each public field is read from the JSON key named in
 * its JSONField annotation.
 */
package com.syvetor.basis.componentprovider.account;

import com.alibaba.fastjson.annotation.JSONField;

public class WeixinUserInfo {
    @JSONField(name = "userId")
    public String userId;

    @JSONField(name = "weixinName")
    public String weixinName;

    @JSONField(name = "headImgUrl")
    public String headImgUrl;

    /**
     * Read from the key bindAliPaySuccess, which fastjson fills as a boolean.
     */
    @JSONField(name = "bindAliPaySuccess")
    public boolean aliPayBound;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    @JSONField(name = "wxImgUrl")
    public String wxImgUrl;

    @JSONField(name = "unionId")
    public String unionId;
}
