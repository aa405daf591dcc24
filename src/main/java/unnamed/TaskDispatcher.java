/*
 * Contract for running startup tasks, with or without an ad loader.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 启动任务分发：init 带广告加载器执行各任务，start 只挂上失败回调
 */
public interface TaskDispatcher {
    void init(AdLoader adLoader);

    void start();
}
