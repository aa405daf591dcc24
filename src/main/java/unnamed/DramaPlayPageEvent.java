package unnamed;

/**
 * 网页通知播放页：回到播放页时重新走一次提现引导（DramaPlayActivity 在 onResume 中处理）。
 */
public class DramaPlayPageEvent {
}
