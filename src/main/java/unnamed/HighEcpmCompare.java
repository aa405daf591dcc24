package unnamed;

/** 服务端下发的高价广告比较规则（UserInfo.highEcpmCompare），由播放页的缓存匹配读取。 */
public class HighEcpmCompare {
    /** 没有判断规则时，eCPM 不低于它即算高价 */
    public double ecpm;
}
