/*
 * 替身（stand-in）：代替快手 SDK 的视频播放设置。只有代码用到的成员。
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    /**
     * The call is ignored here. In the Kuaishou SDK it turns the video's sound on or off.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
