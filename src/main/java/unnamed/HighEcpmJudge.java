package unnamed;

/** 服务端下发的高价广告判断规则（UserInfo.highEcpmJudgeList 的一项），由播放页的缓存匹配读取。 */
public class HighEcpmJudge {
}
