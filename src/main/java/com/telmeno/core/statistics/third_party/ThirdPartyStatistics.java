/*
 * Singleton that forwards each upload to an IThirdPartyStatistics implementation, created by
 * reflection from the class set in AdConfig. Events are dropped while no implementation exists.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * 第三方统计：把事件转给应用在 AdConfig 里设置的 IThirdPartyStatistics 实现类（第一次用时创建）
 */
public class ThirdPartyStatistics implements IThirdPartyStatistics {
    private static final String TAG = "ThirdPartyStatistics";
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private IThirdPartyStatistics delegate;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    @Override
    public void execUpload(Context context, String event, JSONObject properties) {
        IThirdPartyStatistics target = getDelegate();
        if (target != null) {
            target.execUpload(context, event, properties);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one delegate. While the delegate
     * stays null (config or class missing, or construction failed), every later call tries again.
     */
    private synchronized IThirdPartyStatistics getDelegate() {
        if (delegate == null) {
            AdConfig config = AdCoreContext.getConfig();
            Class<? extends IThirdPartyStatistics> cls = config != null ? config.getStatisticsClass() : null;
            if (cls != null) {
                try {
                    // Requires an accessible no-argument constructor; any failure is logged and
                    // leaves the delegate null.
                    delegate = cls.newInstance();
                } catch (Exception e) {
                    LogUtil.logError(TAG, e);
                }
            }
        }
        return delegate;
    }
}
