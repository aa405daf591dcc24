/*
 * 替身（stand-in）：代替广点通 SDK 的视频选项。只有代码用到的成员（替身的广告不按选项播放，选项不保存）。
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        /**
         * Setters drop their values, which the SDK's builder keeps.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
