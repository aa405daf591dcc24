/*
 * Holds one drama's metadata, mapped to and from JSON by fastjson under the @JSONField names, plus
 * a list of per-episode durations that is left out of serialised output. copy duplicates the
 * JSON-mapped fields but resets the current episode to 1 and leaves the episode list empty, and
 * toString joins the fields between decoded labels.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DramaInfo {
    /**
     * Value kept when the JSON has no "status" key.
     */
    public static final int STATUS_NONE = 0;
    /**
     * currentEpisode starts at 1, and copy resets it to this value rather than copying it.
     */
    public static final int DEFAULT_CURRENT = 1;

    @JSONField(name = "id")
    public long dramaId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "status")
    public int status = STATUS_NONE;

    @JSONField(name = "total")
    public int episodeTotal;       //总共多少集，当前内容的总集数

    @JSONField(name = "current")
    public int currentEpisode = DEFAULT_CURRENT;

    @JSONField(name = "type")
    public String dramaType;

    @JSONField(name = "desc")
    public String description;          // 剧集描述

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;         // 作者

    /**
     * Untyped value under the key "csjDPDrama"; copy shares the same reference instead of cloning
     * it.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDrama;

    /**
     * serialize = false only drops the list from JSON output; copy does not carry it over, so a
     * copy starts with an empty list.
     */
    @JSONField(serialize = false)
    public List<Episode> episodes = new ArrayList<>();    // 各集的时长

    public static class Episode {
        public int index;
        public long duration;
    }

    /**
     * dramaInfo must be non-null; the copy is shallow, so strings and csjDrama are shared with the
     * source.
     */
    public static DramaInfo copy(DramaInfo dramaInfo) {
        DramaInfo copiedDramaInfo = new DramaInfo();
        copiedDramaInfo.dramaId = dramaInfo.dramaId;
        copiedDramaInfo.title = dramaInfo.title;
        copiedDramaInfo.coverImage = dramaInfo.coverImage;
        copiedDramaInfo.status = dramaInfo.status;
        copiedDramaInfo.episodeTotal = dramaInfo.episodeTotal;
        copiedDramaInfo.currentEpisode = DEFAULT_CURRENT;
        copiedDramaInfo.dramaType = dramaInfo.dramaType;
        copiedDramaInfo.description = dramaInfo.description;
        copiedDramaInfo.scriptName = dramaInfo.scriptName;
        copiedDramaInfo.scriptAuthor = dramaInfo.scriptAuthor;
        copiedDramaInfo.csjDrama = dramaInfo.csjDrama;
        return copiedDramaInfo;
    }

    @Override
    public String toString() {
        // Quotes follow only the string fields and the result ends with '}'; null strings appear
        // as "null" through concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode + StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaType + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' + '}';
    }
}
