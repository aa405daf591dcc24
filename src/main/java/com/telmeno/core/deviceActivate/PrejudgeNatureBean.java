package com.telmeno.core.deviceActivate;

/**
 * 预判用户属性的结果
 */
public class PrejudgeNatureBean {

    /**
     * 是否自然渠道用户
     */
    public boolean isNatureChannel;
}
