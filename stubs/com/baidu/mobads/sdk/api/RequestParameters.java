/*
 * 替身（stand-in）：代替百度 SDK 的广告请求参数。只有代码用到的成员；替身不看参数内容。
 */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    /**
     * Setters ignore their values here; Baidu's builder keeps them.
     */
    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
