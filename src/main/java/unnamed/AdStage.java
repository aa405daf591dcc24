/*
 * Stage callbacks for video stream content, all defaulting to no-ops so implementers override only
 * what they need; the inherited load-error callback is emptied too.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

/**
 * 视频流内容（Settings2）各阶段的回调：准备、更新、结束、事件、重置、释放与打开失败；都可按需覆盖。
 */
public interface AdStage extends LoadErrorListener {

    @Override
    default void onLoadedError(String errorMsg) {
    }

    default void onPrepare() {
    }

    default void onRelease() {
    }

    default void onUpdate() {
    }

    default void onFinish() {
    }

    default void onEvent(int eventId, String msg) {
    }

    default void onReset() {
    }
}
