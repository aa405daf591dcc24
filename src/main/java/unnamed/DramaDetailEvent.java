package unnamed;

/**
 * 新手引导结束：首页第一部剧停止引导动画。
 */
public class DramaDetailEvent {
}
