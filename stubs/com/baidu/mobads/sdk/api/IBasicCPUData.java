/*
 * 替身（stand-in）：代替百度内容联盟（CPU）SDK 的一条资讯或广告数据 IBasicCPUData，SDK 是外部服务，不在本项目重建。
 * 只有代码读到的成员。
 */
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getPlayCounts();

    int getDuration();

    String getAppPackageName();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    double getScore();

    String getImage();

    /** 条目形式：资讯、图集、视频或广告 */
    String getType();

    String getAuthor();

    String getLabel();

    int getCommentCounts();

    String getUpdateTime();
}
