package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

/**
 * 视频流内容（Settings2）打开失败的回调。
 */
public interface AdStage extends LoadErrorListener {
}
