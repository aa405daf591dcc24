/*
 * 替身（stand-in）：代替百度内容联盟 SDK 的资讯请求参数 CPUAdRequest。只有代码用到的成员。
 */
package com.baidu.mobads.sdk.api;

public final class CPUAdRequest {
    public final String customUserId;
    public final CpuLpFontSize lpFontSize;
    public final boolean lpDarkMode;
    public final String city;
    public final int listScene;
    public final String subChannelId;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
        lpFontSize = builder.lpFontSize;
        lpDarkMode = builder.lpDarkMode;
        city = builder.city;
        listScene = builder.listScene;
        subChannelId = builder.subChannelId;
    }

    public static final class Builder {
        private String customUserId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;
        private String city;
        private int listScene;
        private String subChannelId;

        public Builder setCustomUserId(String id) {
            this.customUserId = id;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            this.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            this.lpDarkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setListScene(int scene) {
            this.listScene = scene;
            return this;
        }

        public Builder setSubChannelId(String id) {
            this.subChannelId = id;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
