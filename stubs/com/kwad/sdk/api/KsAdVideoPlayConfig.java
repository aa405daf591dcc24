/*
 * 替身（stand-in）：代替快手 SDK 原生视频素材的播放设置。只有代码用到的成员。
 */
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        /**
         * Ignores the flag.
         */
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
