/*
 * Statistics payload whose two public fields fastjson serializes under the keys error_type and
 * result_info.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorInfoBean extends BaseStatisticsBean  {

    /*
     * 错误类型
     * */
    @JSONField(name = "error_type")
    public String errorType;
    /* 错误描述*/


    @JSONField(name = "result_info")
    public String resultInfo;
}
