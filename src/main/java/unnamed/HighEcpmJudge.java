package unnamed;

/** 服务端下发的高价广告判断规则（UserInfo.highEcpmJudgeList 的一项），由播放页的缓存匹配读取。 */
public class HighEcpmJudge {
    /** eCPM 区间下限（含） */
    public double minEcpm;
    /** eCPM 区间上限（不含），不大于 0 为不设上限 */
    public double maxEcpm;
}
