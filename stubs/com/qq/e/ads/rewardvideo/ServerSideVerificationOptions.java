/*
 * 替身（stand-in）：代替广点通 SDK 的激励视频服务端验证参数。只有代码用到的成员。
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    private final String userId;

    private ServerSideVerificationOptions(Builder b) {
        userId = b.userId;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * customData is dropped, though the SDK passes it to verification.
         */
        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
