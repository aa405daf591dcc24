package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/**
 * 字节 UROI 统计 SDK 的广告枚举（UROIAdEnum）的替身（stand-in）：代码只用到这几个类型，未用到取值。
 */
public class UROIAdEnum {

    /** 广告操作 */
    public enum Operate {
    }

    /** 广告联盟 */
    public enum ADN {
    }

    /** 联盟接入方式 */
    public enum UnionType {
    }

    /** 渠道 */
    public enum Channel {
    }
}
