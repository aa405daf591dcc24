/*
 * After AppHost.start, checks the ad SDK setup done at app start. AdCoreContext must hold the
 * running Application and the same AdConfig that AdSdkManager hands out, with MainActivity,
 * AdStatistics and source type 1. ComponentProvider's adSdkReady flag must also be set.
 */
package com.syvetor.syhsdk;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.main.AppHost;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** 启动时建好的广告 SDK 配置交给 AdCoreContext，就绪回调通知组件中心。 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    @Test
    public void appStartHandsTheSdkConfigToAdCoreAndSignalsReady() throws Exception {
        AppHost.start();

        AdConfig config = AdCoreContext.getConfig();
        assertSame(RuntimeEnvironment.getApplication(), AdCoreContext.getApplication());
        // assertSame on a new ActivityConfig shows getAdSdk returns the config already built, not
        // a new one.
        assertSame(config, AdSdkManager.getInstance().getAdSdk(new ActivityConfig()));
        assertEquals(MainActivity.class, config.getActivityClass());
        assertEquals(AdStatistics.class, config.getStatisticsClass());
        // 服务器设置指向本机的默认地址：正式环境
        assertEquals(1, config.getAdSourceType());
        // The flag is read by reflection, as a Boolean unboxed for assertTrue.
        assertTrue(ReflectionHelpers.<Boolean>getField(ComponentProvider.INSTANCE, "adSdkReady"));
    }
}
