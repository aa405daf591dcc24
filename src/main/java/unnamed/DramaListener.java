/*
 * Callback contract for a drama playback component: playback, episode-change and request events
 * arrive as loosely typed maps, while locking goes through isNeedBlock and showAd, the latter
 * handing over a RewardCallback for the implementation to call once the reward lands.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 短剧详情播放组件的回调：播放进度、换集、请求结果，以及某集是否要解锁和解锁用的激励广告。
 */
public interface DramaListener {

    /** 激励广告的奖励到了，回给组件解锁 */
    interface RewardCallback {
        void onRewardArrived();
    }

    void seekTo(int duration, long position);

    void pageChange(int position, Map<String, Object> drama);

    void videoPlay(Map<String, Object> drama);

    void videoPause(Map<String, Object> drama);

    void videoContinue(Map<String, Object> drama);

    void videoCompletion(Map<String, Object> drama);

    void videoOver(Map<String, Object> drama);

    void close();

    void requestStart(Map<String, Object> request);

    void requestSuccess(List<Map<String, Object>> dramaList);

    void requestFail(int code, String msg, Map<String, Object> request);

    /** 第 position 集是否要先解锁；drama 可能为空 */
    boolean isNeedBlock(DramaInfo drama, int position, Map<String, ?> map);

    /** 展示解锁用的激励广告，奖励到了调用 callback */
    void showAd(DramaInfo drama, RewardCallback callback, Map<String, Object> map);
}
