/*
 * 替身（stand-in）：代替快手内容 SDK 里一集所属合集的信息 KSTubeData。只有代码读到的字段。
 */
package com.kwad.sdk.api.tube;

public class KSTubeData {
    public long authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    /** 本集是第几集 */
    public int episodeNumber;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public boolean isLocked;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
