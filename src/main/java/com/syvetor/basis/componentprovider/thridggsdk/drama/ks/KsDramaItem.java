/*
 * Mutable public data for one episode on the content page. The drama's details sit in TubeInfo,
 * and the SDK's original item is kept for anything not copied over. TubeInfo is a static nested
 * class, so it can be built without an item.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/**
 * 快手内容页里的一集（内容页条目转来）及其所属剧的信息。
 */
public class KsDramaItem {
    public String id;
    public int position;
    public long videoDuration;
    public TubeInfo tubeInfo;
    /** 快手 SDK 的原条目，未转过来的字段从这里取 */
    public KsContentPage.ContentItem contentItem;

    /** 所属的剧 */
    public static class TubeInfo {
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        /** 本集是第几集 */
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        /** 剧的简介（推荐语） */
        public String description;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
