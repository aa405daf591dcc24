/*
 * Maps one drama record to and from JSON with fastjson; the drama comes from either gzdpDrama or
 * ksDrama. Accessors such as getTitle and getDramaId read gzdpDrama when it is non-null, fall back
 * to ksDrama.tubeInfo, and otherwise return a default. Episodes carry lock and finish flags and
 * are addressed 1-based, so episode n sits at list position n - 1. Fields marked serialize = false
 * hold local state that is never written out. copy returns a new instance with its own Episode
 * objects and recounts the finish totals from them.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;


public class DramaInfo {
    /**
     * Defaults to 1 when the JSON lacks the key; copy carries the value over.
     */
    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;

    @JSONField(name = "heatType")
    public int heatType;

    @JSONField(name = "heatNum")
    public long heatNum;

    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;

    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    /**
     * Stays -1 rather than 0 when the key is absent from the JSON.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    @JSONField(name = "indexUnlock")
    public int unlockIndex;

    /**
     * copy does not take finishedNum and finishedMaxNum from the source; it recomputes them with
     * countFinished and maxFinishedIndex.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    /**
     * getEpisode and isEpisodeLocked look episodes up by list position, while the max methods read
     * each Episode.index. The two agree only when the list is in index order starting at 1.
     */
    @JSONField(name = "episode")
    public List<Episode> episodes;

    @JSONField(name = "gzType")
    public int type;

    /**
     * When this is non-null, every source-based getter uses it alone, even if ksDrama is also set.
     */
    @JSONField(name = "gzdpDrama")
    public unnamed.DramaInfo gzdpDrama;

    @JSONField(name = "gzKSDrama")
    public KsDramaItem ksDrama;

    @JSONField(serialize = false)
    public String localKey;

    @JSONField(serialize = false)
    public Integer cachedId;

    @JSONField(serialize = false)
    public String cacheKey;

    // 进入播放页的入口（如续播）
    @JSONField(serialize = false)
    public String entrance;

    // 各集的播放地址
    @JSONField(serialize = false)
    public List<String> urls;

    /**
     * Used by copy and by fastjson when it deserializes.
     */
    public DramaInfo() {
    }

    /** 只知道 id 的短剧（短剧内容里没找到时占位） */
    public DramaInfo(String dramaId) {
        // Placeholder holding only an id. A non-numeric or null id throws NumberFormatException,
        // which is swallowed, so dramaId keeps whatever the new object set.
        gzdpDrama = new unnamed.DramaInfo();
        try {
            gzdpDrama.dramaId = Long.parseLong(dramaId);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * The source and its gzdpDrama must be non-null. unlockEpisodes, finishEpisodes and ksDrama
     * are shared by reference, and localKey, cachedId, cacheKey, entrance and urls stay null in
     * the copy.
     */
    public static DramaInfo copy(DramaInfo dramaInfo) {
        DramaInfo newDramaInfo = new DramaInfo();
        newDramaInfo.gzdpDrama = unnamed.DramaInfo.copy(dramaInfo.gzdpDrama);
        // A missing heatNum (0) is replaced by a number derived from the title's hash. This
        // dereferences the copied title, so the title must be non-null in this case.
        if (dramaInfo.heatNum == 0) {
            newDramaInfo.heatNum = hashToId(newDramaInfo.gzdpDrama.title.hashCode());
        } else {
            newDramaInfo.heatNum = dramaInfo.heatNum;
        }
        newDramaInfo.heatType = dramaInfo.heatType;
        newDramaInfo.lastViewNo = dramaInfo.lastViewNo;
        newDramaInfo.lastViewTime = dramaInfo.lastViewTime;
        newDramaInfo.unlockEpisodes = dramaInfo.unlockEpisodes;
        newDramaInfo.finishEpisodes = dramaInfo.finishEpisodes;
        newDramaInfo.unlockIndex = dramaInfo.unlockIndex;
        newDramaInfo.type = dramaInfo.type;
        newDramaInfo.receiveFinishAwardNo = dramaInfo.receiveFinishAwardNo;
        if (dramaInfo.episodes != null) {
            List<DramaInfo.Episode> episodes = new ArrayList<>();
            for (DramaInfo.Episode old : dramaInfo.episodes) {
                episodes.add(DramaInfo.Episode.copy(old));
            }
            newDramaInfo.episodes = episodes;
        }
        newDramaInfo.finishedNum = newDramaInfo.countFinished();
        newDramaInfo.finishedMaxNum = newDramaInfo.maxFinishedIndex();
        newDramaInfo.viewOrder = dramaInfo.viewOrder;
        newDramaInfo.ksDrama = dramaInfo.ksDrama;
        newDramaInfo.sourceType = dramaInfo.sourceType;
        return newDramaInfo;
    }

    /**
     * Gives a value from 0 to 9999, for example hash 123456 gives 3456 and hash -98765 gives 8765.
     * Integer.MIN_VALUE is the exception: Math.abs leaves it negative, so the result is -3648.
     */
    public static long hashToId(int hash) {
        hash = Math.abs(hash);
        return hash % 10000;
    }


    public Episode getEpisode(int episodeIndex) {
        // Episodes are 1-based: index 1 reads element 0. An index of 0 or less, one past the end,
        // or a null list returns null.
        if (episodes != null && episodeIndex - 1 >= 0 && episodes.size() > episodeIndex - 1) {
            return episodes.get(episodeIndex - 1);
        }
        return null;
    }

    // 同 entrance（快手播放页这样叫它）
    @JSONField(serialize = false)
    public String getContinueEntrance() {
        return entrance;
    }

    /**
     * This setter and getContinueEntrance are aliases for entrance. The getter is excluded from
     * serialization so no extra JSON property appears.
     */
    public void setContinueEntrance(String continueEntrance) {
        this.entrance = continueEntrance;
    }

    public String getVideoUrl(int episodeIndex) {
        // Uses the same 1-based bounds as getEpisode and returns null when out of range or when
        // urls is null.
        if (urls != null && episodeIndex - 1 >= 0 && urls.size() > episodeIndex - 1) {
            return urls.get(episodeIndex - 1);
        }
        return null;
    }

    /**
     * A null episode list counts as unlocked. When the list is set there is no bounds check, so
     * the index must be 1 to episodes.size().
     */
    public boolean isEpisodeLocked(int episodeIndex) {
        if (episodes != null) {
            return episodes.get(episodeIndex - 1).isLock;
        } else {
            return false;
        }
    }

    /**
     * For example, lock flags [false, true, false] on indexes 1 to 3 give 2.
     */
    public int countUnlocked() {
        int unlocked = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.isLock) unlocked++;
            }
        }
        return unlocked;
    }


    /**
     * Returns 0 when nothing is unlocked. For flags [false, true, false] on indexes 1 to 3 the
     * result is 3, read from Episode.index rather than the list position. A null index fails when
     * it is unboxed.
     */
    public int maxUnlockedIndex() {
        int index = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.isLock && episode.index > index) {
                    index = episode.index;
                }
            }
        }
        return index;
    }

    /**
     * Counts episodes whose isFinished flag is set; a null list gives 0.
     */
    public int countFinished() {
        int finish = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.isFinished) finish++;
            }
        }
        return finish;
    }

    /**
     * Returns the highest Episode.index that is finished, or 0 when none is.
     */
    public int maxFinishedIndex() {
        int index = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.isFinished && episode.index > index) {
                    index = episode.index;
                }
            }
        }
        return index;
    }

    /**
     * A non-null gzdpDrama wins even when its title is null; "" is returned only when neither
     * source applies.
     */
    public String getTitle(){
        if (gzdpDrama!=null){
            return gzdpDrama.title;
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null)return ksDrama.tubeInfo.tubeName;
        return "";
    }

    /**
     * Returns -1 when neither source is available.
     */
    public long getDramaId(){
        if (gzdpDrama!=null){
            return gzdpDrama.dramaId;
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null)return ksDrama.tubeInfo.tubeId;
        return -1;
    }

    /**
     * For gzdpDrama this counts the local episodes list rather than reading a field of the drama;
     * the ksDrama source uses totalEpisodeCount.
     */
    public int getEpisodeCount(){
        if (gzdpDrama!=null){
            return episodes==null?0:episodes.size();
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null)return ksDrama.tubeInfo.totalEpisodeCount;
        return 0;
    }

    /**
     * Reads gzdpDrama.currentEpisode, or tubeInfo.episodeNumber for the ksDrama source.
     */
    public int getTotalNum(){
        if (gzdpDrama!=null){
            return gzdpDrama.currentEpisode;
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null)return ksDrama.tubeInfo.episodeNumber;
        return 0;
    }

    /**
     * The gzdpDrama value comes from its description field; when that is null, the ksDrama
     * coverUrl is used.
     */
    public String getCoverUrl(){
        if (gzdpDrama!=null&&gzdpDrama.description!=null){
            return gzdpDrama.description;
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null&&ksDrama.tubeInfo.coverUrl!=null)return ksDrama.tubeInfo.coverUrl;
        return "";
    }

    /**
     * Uses gzdpDrama.coverImage, falling back to the same ksDrama coverUrl that getCoverUrl uses.
     */
    public String getLogoUrl(){
        if (gzdpDrama!=null&&gzdpDrama.coverImage!=null){
            return gzdpDrama.coverImage;
        }else if (ksDrama!=null&&ksDrama.tubeInfo!=null&&ksDrama.tubeInfo.coverUrl!=null)return ksDrama.tubeInfo.coverUrl;
        return "";
    }

    /**
     * Raw Comparable ordered by index, so sorting a list orders it by episode number. Comparing
     * with a non-Episode throws ClassCastException, and a null index throws NullPointerException.
     */
    public static class Episode implements Comparable {
        @JSONField(name = "episode")
        public String episodeTitle;
        @JSONField(name = "episodeIndex")
        public Integer index;
        @JSONField(name = "isLock")
        public boolean isLock;
        @JSONField(name = "isFinished")
        public boolean isFinished;

        public static Episode create(int index, boolean isLock) {
            Episode e = new Episode();
            e.index = index;
            // The title is the number surrounded by two decoded strings; isFinished stays false.
            e.episodeTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
            e.isLock = isLock;
            return e;
        }

        /**
         * Copies all four fields, so the new episode can change its flags without affecting the
         * original.
         */
        public static Episode copy(Episode old) {
            Episode episode = new Episode();
            episode.index = old.index;
            episode.episodeTitle = old.episodeTitle;
            episode.isLock = old.isLock;
            episode.isFinished = old.isFinished;
            return episode;
        }

        @Override
        public int compareTo(Object o) {
            return compareIndex((Episode) o);
        }

        public int compareIndex(Episode episode) {
            return index.compareTo(episode.index);
        }

        @Override
        public String toString() {
            // Shows only index and isLock.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + isLock +
                    "}";
        }
    }


    @Override
    public String toString() {
        // Leaves out ksDrama, finish data and the local fields.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                "}";
    }
}
