/*
 * Holds a process-wide AdSdkConfig built from app constants, the current network environment,
 * channel details, the ActivityConfig passed on the first call and logging flags taken from its
 * route. The singleton comes from a holder class, and getAdSdk builds the config lazily on its
 * first call and then always returns that same object. The SDK gets two callbacks from here:
 * notifyAdSdkReady forwards its ready signal to the component provider, and buildDeviceInfo
 * supplies a request-header JSON whenever the SDK asks for device info.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.config.bean.RouteInfo;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AdParamUtils;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdkConfig;
import com.telmeno.core.adcore.core.DeviceInfoProvider;
import com.telmeno.core.adcore.core.AdSdkContext;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.PrejudgeNatureState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ChannelFilter;
import unnamed.ChannelReader;
import unnamed.NatureChannelChecker;

public class AdSdkManager {


    /**
     * Null until the first getAdSdk call, then cached for the life of the process.
     */
    private AdSdkConfig adSdkInstance;

    /**
     * The JVM sets up SingletonHolder, and thus INSTANCE, only when getInstance first reads it,
     * and only once.
     */
    private static final class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    /**
     * Private, so SingletonHolder's INSTANCE is the only AdSdkManager.
     */
    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * activityConfig is read only on the first call, for hidden, targetActivity, needLogin and
     * route, and later arguments are ignored. It must be non-null then, or reading its fields
     * throws a NullPointerException.
     */
    public AdSdkConfig getAdSdk(ActivityConfig activityConfig) {
        if (adSdkInstance == null) {
            // The environment flag is 0 for test, 2 for preview, otherwise 1. Test is checked
            // first, so when both checks are true the value is 0. Several builder methods share a
            // name with different parameter types, so the casts on the ready callback, the
            // device-info lambda and the null listener pick the overload. The device-info lambda
            // runs when the SDK calls it, so the nature-channel state is read then, not at build
            // time.
            adSdkInstance = AdSdkConfig.builder()
                    .li1llI1ll(activityConfig.hidden)
                    .li1llI1ll(NetRequestHelper.isTestEnvironment() ? 0 : NetRequestHelper.isPreviewEnvironment() ? 2 : 1)
                    .li1llI1ll(AppConstants.configValue22)
                    .l(AppConstants.configValue27)
                    .illIIl(AppConstants.configValue28)
                    .lIii1i(AppConstants.configValue28)
                    .l1ii(AppConstants.configValue29)
                    .i11iIii1I(StringDecoder.decode(new byte[]{},new byte[]{}))
                    .iIlI(AppConstants.configValue43)
                    .l11ili(ChannelReader.getChannel(AppHelper.getApplication()))
                    .Iil1liIIi(AppConstants.configValue67)
                    .l(AppConstants.configValue68)
                    .illIIl(AppConstants.configValue10)
                    .lIi11llII(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .ilil("")
                    .li1llI1ll((AdSdkContext.ReadyCallback) AdSdkManager::notifyAdSdkReady)
                    .l11i(AppConstants.configValue30)
                    .ll1l11l(AppConstants.configValue31)
                    .lilIii(AppConstants.configValue11)
                    .li1llI1ll((DeviceInfoProvider) () -> buildDeviceInfo())
                    .li1llI1ll((com.telmeno.core.adcore.core.AdSdkLoadListener) null)
                    .iIIIIii(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .ll1l11l(false)
                    .II1liiI(AppConstants.configValue42)
                    .l1llll(AppConstants.configValue49)
                    .iIl1ii1iI(AppConstants.configValue50)
                    .i11I111l(AppConstants.configValue51)
                    .lIilIlI1(AppConstants.configValue52)
                    .lIIIiiI(AppConstants.configValue53)
                    .II1i(AppConstants.configValue54)
                    .iilIi11(AppConstants.configValue55)
                    .Ii1li(AppConstants.configValue56)
                    .I11l(AppConstants.configValue57)
                    .li1i1(AppConstants.configValue58)
                    .l1iII1i111(AppConstants.configValue59)
                    .liiliiI(AppConstants.configValue60)
                    .ii1(AppConstants.configValue61)
                    .iilIiil(AppConstants.configValue62)
                    .i1l111II(AppConstants.configValue38)
                    .il1lili1i(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{},new byte[]{})))
                    .Ili1i1i(AppConstants.configValue63)
                    .lIIli11Il(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .illIIl(activityConfig.targetActivity)
                    .Ii1Iill1(StringDecoder.decode(new byte[]{},new byte[]{}))
                    .IIIII(DebugUtils.isDebug())
                    .l(true)
                    .li1llI1ll(AdStatistics.class)
                    .lIIIiiI(AdParamUtils.getValue())
                    .i1l111II(AdParamUtils.isEnabled() ? 1 : 0)
                    .l11i(0)
                    .illIIl(AdParamUtils.getExtra())
                    .li1llI1ll(new NatureChannelChecker())
                    .l11ili(activityConfig.needLogin)
                    .IlllIIiIi(ChannelFilter.mapChannelName(AppHelper.getApplication()))
                    .iI1i11l1(ChannelFilter.getBuildChannelName())
                    .li1llI1ll(ChannelFilter.buildChannelList())
                    .li1llI1ll(buildLogConfigs(activityConfig.route))
                    .build();
        }
        // Returns the cached instance even when a later call passes a different ActivityConfig.
        return adSdkInstance;
    }



    /**
     * Passed to the builder as the SDK's ReadyCallback, it forwards readiness to the AdSdkProvider
     * from ComponentProvider.
     */
    private static void notifyAdSdkReady() {
        ComponentProvider.INSTANCE.getProvider().getAdSdkProvider().notifyReady();
    }

    /**
     * The third argument is the negation of isNatureChannel(): true when the channel is not a
     * nature channel, false when it is.
     */
    private static JSONObject buildDeviceInfo() {
        return NetRequestHelper.buildRequestHeader(AppHelper.getApplication(), false, !PrejudgeNatureState.getInstance().isNatureChannel());
    }

    /**
     * A null route gives the default pair AD_LOAD and AD_SOURCE. Otherwise each enabled flag adds
     * its own entry in a fixed order, so a route with only adLoad and push on yields [AD_LOAD,
     * PUSH], and one with every flag off yields an empty array, not the defaults.
     */
    private LogConfigE[] buildLogConfigs(RouteInfo route) {
        if(route == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        List<LogConfigE> configs = new ArrayList <>();
        if (route.isUserTagEnabled()) {
            configs.add(LogConfigE.USER_TAG);
        }
        if (route.isAdStatUploadTagEnabled()) {
            configs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (route.isAdStatistLogEnabled()) {
            configs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (route.isRecordAdShowCountEnabled()) {
            configs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (route.isAdLoadEnabled()) {
            configs.add(LogConfigE.AD_LOAD);
        }
        if (route.isHighEcpmEnabled()) {
            configs.add(LogConfigE.HIGH_ECPM);
        }
        if (route.isNetRequestEnabled()) {
            configs.add(LogConfigE.NET_REQUEST);
        }
        if (route.isInnerSensorsDataEnabled()) {
            configs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (route.isWindControlEnabled()) {
            configs.add(LogConfigE.WIND_CONTROL);
        }
        if (route.isBehaviorEnabled()) {
            configs.add(LogConfigE.BEHAVIOR);
        }
        if (route.isAdSourceEnabled()) {
            configs.add(LogConfigE.AD_SOURCE);
        }
        if (route.isPushEnabled()) {
            configs.add(LogConfigE.PUSH);
        }
        if (route.isAdLoaderInterceptEnabled()) {
            configs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // Passing a zero-length array lets toArray return a new array sized to the list.
        return configs.toArray(new LogConfigE[0]);
    }
}
