/*
 * 替身（stand-in）：代替穿山甲短剧/内容 SDK（com.bytedance.sdk.dp）的初始化配置 DPSdkConfig，SDK 是外部服务，不在本项目重建。
 * 只有代码用到的成员。
 */
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    private final boolean debug;

    private DPSdkConfig(Builder builder) {
        this.debug = builder.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
