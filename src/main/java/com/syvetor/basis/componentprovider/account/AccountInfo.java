/*
 * Plain account record bound by fastjson, where each JSONField annotation maps a JSON key to a
 * public field, so a field's Java name may differ from its key.
 */
package com.syvetor.basis.componentprovider.account;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountInfo {
    @JSONField(name = "userId")
    public String userId;

    @JSONField(name = "ctime")
    public long createTime;

    @JSONField(name = "headImgUrl")
    public String headImgUrl;

    @JSONField(name = "phoneId")
    public String phoneId;

    @JSONField(name = "accessToken")
    public String accessToken;

    @JSONField(name = "prdId")
    public String productId;
}
