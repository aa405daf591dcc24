/*
 * 替身（stand-in）：代替快手 SDK 原生广告的一张图片素材。只有代码用到的成员。
 */
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
