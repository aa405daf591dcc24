/*
 * Adapts the component's DramaListener into hooks that do nothing by default. seekTo, pageChange
 * and the four play-state callbacks each pass their arguments unchanged to the matching on…
 * method. videoOver, close and the three request callbacks do nothing. The maps the component
 * passes, typed Map<String, Object>, fit the hooks' wider Map<String, ?> parameters.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 短剧详情组件的回调（DramaListener）转给按需覆盖的 on… 方法：播放页这样写它的回调。
 * 某集要不要解锁（isNeedBlock）由子类直接回答；解锁用的广告（showAd）转给 showAdIfNeeded。
 */
public abstract class GzDramaListener implements DramaListener {

    /** 解锁广告的奖励到了，回给组件解锁 */
    public interface Callback extends DramaListener.RewardCallback {
    }

    public void onSeekTo(int type, long time) {
    }

    public void onPageChange(int type, Map<String, ?> map) {
    }

    public void onVideoPlay(Map<String, ?> map) {
    }

    public void onVideoPause(Map<String, ?> map) {
    }

    public void onVideoContinue(Map<String, ?> map) {
    }

    public void onVideoCompletion(Map<String, ?> map) {
    }

    /**
     * Empty by default, so unless a subclass overrides it the reward callback it receives is never
     * called.
     */
    public void showAdIfNeeded(DramaInfo info, Callback callback, Map<String, ?> map) {
    }

    @Override
    public void seekTo(int duration, long position) {
        onSeekTo(duration, position);
    }

    @Override
    public void pageChange(int position, Map<String, Object> drama) {
        onPageChange(position, drama);
    }

    @Override
    public void videoPlay(Map<String, Object> drama) {
        onVideoPlay(drama);
    }

    @Override
    public void videoPause(Map<String, Object> drama) {
        onVideoPause(drama);
    }

    @Override
    public void videoContinue(Map<String, Object> drama) {
        onVideoContinue(drama);
    }

    @Override
    public void videoCompletion(Map<String, Object> drama) {
        onVideoCompletion(drama);
    }

    @Override
    public void videoOver(Map<String, Object> drama) {
    }

    @Override
    public void close() {
    }

    @Override
    public void requestStart(Map<String, Object> request) {
    }

    @Override
    public void requestSuccess(List<Map<String, Object>> dramaList) {
    }

    @Override
    public void requestFail(int code, String msg, Map<String, Object> request) {
    }

    @Override
    public void showAd(DramaInfo drama, RewardCallback callback, Map<String, Object> map) {
        // The method reference builds a Callback whose single method calls onRewardArrived on the
        // component's callback, so a reward reported through it reaches the component.
        showAdIfNeeded(drama, callback::onRewardArrived, map);
    }
}
