/*
 * 替身（stand-in）：代替百度内容联盟（CPU）SDK 的一个资讯频道 CpuChannelResponse，SDK 是外部服务，不在本项目重建。
 * 只有代码读到的成员，外加运行（测试）给出频道用的构造。
 */
package com.baidu.mobads.sdk.api;

public class CpuChannelResponse {
    private final int channelId;
    private final String channelName;

    /** 替身控制：运行给出的频道 */
    public CpuChannelResponse(int channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
