/*
 * 替身（stand-in）：代替快手内容 SDK 的一部短剧合集 KSTubeChannelData。只有代码读到的字段；由运行（测试）放进替身的剧目。
 */
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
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
}
