/*
 * Receives the outcome of a position config request: the loaded config, or a failure code and
 * message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的结果回调
 */
public interface AdLoadListener2 {
    void onConfigLoaded(PositionConfigBean positionConfig);

    void onConfigFailed(int code, String message);
}
