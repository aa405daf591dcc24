/*
 * Mutable public data holder for one drama from a channel listing. The component fills it in, and
 * it can be passed back to createKsPage to open that drama.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/**
 * 快手短剧 SDK 的一部剧（频道数据转来），播放页据此打开快手的内容页。
 */
public class KsDrama {
    public long authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    /** 快手 SDK 的原合集数据，打开这部剧的播放页时交回 SDK */
    public KSTubeChannelData rawChannelData;
}
