/*
 * Wraps AdConfig.AdConfigBuilder in a fluent Builder that keeps no values of its own. Every call
 * writes straight into the wrapped builder and returns the same Builder for chaining. Several
 * method names are overloaded, so the static type of the argument alone picks which field gets
 * set. For example, l("x") sets the placement id while l(3) sets the retry count. A bare null
 * therefore goes to the only reference overload when there is one, and fails to compile when there
 * are several.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import java.util.List;

import unnamed.AdRequestParams;

/**
 * AdConfig 实现的广告 SDK 配置。AdSdkManager 用 builder() 取构建器，
 * 混淆方法按参数类型各转给 AdConfig.AdConfigBuilder 的一个设置方法，build() 得到 AdConfig。
 */
public interface AdSdkConfig {

    /**
     * Each call wraps the object returned by AdConfig.createHintConfig(), and every value set on
     * the Builder lands in that object.
     */
    static Builder builder() {
        return new Builder(AdConfig.createHintConfig());
    }

    /**
     * Nested in an interface, so it is implicitly public and static and needs no AdSdkConfig
     * instance. Its constructor is package-private, so code in other packages has to go through
     * builder().
     */
    final class Builder {
        private final AdConfig.AdConfigBuilder builder;

        Builder(AdConfig.AdConfigBuilder builder) {
            this.builder = builder;
        }

        /**
         * Overloads of li1llI1ll are picked by argument type: a boolean sets dismissible, an int
         * sets style, a String sets slot id, and so on down to the LogConfigE array.
         * li1llI1ll(null) matches several reference overloads and does not compile without a cast.
         */
        public Builder li1llI1ll(boolean value) { builder.setDismissible(value); return this; }
        public Builder li1llI1ll(int value) { builder.setStyle(value); return this; }
        public Builder li1llI1ll(String value) { builder.setSlotId(value); return this; }
        public Builder li1llI1ll(AdSdkContext.ReadyCallback value) { builder.setNestedConfig(value); return this; }
        public Builder li1llI1ll(DeviceInfoProvider value) { builder.setAdStyle(value); return this; }
        public Builder li1llI1ll(AdSdkLoadListener value) { builder.setRewardHolder(value); return this; }
        /**
         * Takes the statistics class itself, not an instance of it.
         */
        public Builder li1llI1ll(Class<? extends IThirdPartyStatistics> value) { builder.setStatsClass(value); return this; }
        public Builder li1llI1ll(AdRequestParams value) { builder.setSourceConfig(value); return this; }
        /**
         * A List<String> is routed here. Because of type erasure, no other List overload of this
         * name could be added.
         */
        public Builder li1llI1ll(List<String> value) { builder.setTagNames(value); return this; }
        public Builder li1llI1ll(LogConfigE[] value) { builder.setLogConfigs(value); return this; }
        /**
         * l(null) resolves to this String overload, the only reference-typed one of the three, and
         * passes null on to setPlacementId.
         */
        public Builder l(String value) { builder.setPlacementId(value); return this; }
        public Builder l(int value) { builder.setRetryCount(value); return this; }
        public Builder l(boolean value) { builder.setTitleOverride(value); return this; }
        /**
         * illIIl(null) is ambiguous between the String and Class overloads, so a cast is needed.
         */
        public Builder illIIl(String value) { builder.setCacheKey(value); return this; }
        public Builder illIIl(int value) { builder.setPriority(value); return this; }
        public Builder illIIl(Class<? extends Activity> value) { builder.setActivityClass(value); return this; }
        public Builder lIii1i(String value) { builder.setAppName2(value); return this; }
        public Builder l1ii(String value) { builder.setChannelCode(value); return this; }
        public Builder i11iIii1I(String value) { builder.setTag(value); return this; }
        public Builder iIlI(String value) { builder.setClickHint(value); return this; }
        public Builder l11ili(String value) { builder.setAdUnitCode(value); return this; }
        /**
         * A boxed Boolean argument unboxes to this overload, since the String one cannot accept
         * it.
         */
        public Builder l11ili(boolean value) { builder.setClickable(value); return this; }
        public Builder Iil1liIIi(String value) { builder.setSdkVersion(value); return this; }
        public Builder ilil(String value) { builder.setThemeName(value); return this; }
        public Builder lIi11llII(String value) { builder.setAppVersion(value); return this; }
        public Builder l11i(String value) { builder.setSkinName(value); return this; }
        /**
         * l11i with an int sets the second priority, while illIIl with an int sets the first.
         */
        public Builder l11i(int value) { builder.setPriority2(value); return this; }
        public Builder ll1l11l(String value) { builder.setFallbackUrl(value); return this; }
        /**
         * A boolean here sets image enabled, and a String sets the fallback URL.
         */
        public Builder ll1l11l(boolean value) { builder.setImageEnabled(value); return this; }
        public Builder lilIii(String value) { builder.setTargetUrl2(value); return this; }
        public Builder iIIIIii(String value) { builder.setBannerPath(value); return this; }
        public Builder iI1i11l1(String value) { builder.setSubtitle2(value); return this; }
        public Builder II1liiI(String value) { builder.setVideoUrl(value); return this; }
        public Builder l1llll(String value) { builder.setDeepLink(value); return this; }
        public Builder iIl1ii1iI(String value) { builder.setDialogTitle(value); return this; }
        public Builder i11I111l(String value) { builder.setPageTitle(value); return this; }
        public Builder lIilIlI1(String value) { builder.setPackageName(value); return this; }
        public Builder lIIIiiI(String value) { builder.setPageDescription(value); return this; }
        public Builder II1i(String value) { builder.setSourceTagValue(value); return this; }
        public Builder iilIi11(String value) { builder.setActionText(value); return this; }
        public Builder Ii1li(String value) { builder.setCallbackTag(value); return this; }
        public Builder I11l(String value) { builder.setNote(value); return this; }
        public Builder li1i1(String value) { builder.setLegacyFlag(value); return this; }
        public Builder l1iII1i111(String value) { builder.setTitle(value); return this; }
        public Builder liiliiI(String value) { builder.setDeepLinkUrl(value); return this; }
        public Builder ii1(String value) { builder.setPosterUrl(value); return this; }
        public Builder iilIiil(String value) { builder.setTrackingId(value); return this; }
        public Builder i1l111II(String value) { builder.setLayoutName(value); return this; }
        /**
         * An int sets the layout id and a String sets the layout name, so the argument type
         * decides which field a layout value ends up in.
         */
        public Builder i1l111II(int value) { builder.setLayoutId(value); return this; }
        public Builder il1lili1i(String value) { builder.setPlayLabel(value); return this; }
        public Builder Ili1i1i(String value) { builder.setBackgroundName(value); return this; }
        public Builder lIIli11Il(String value) { builder.setExtraInfo2(value); return this; }
        public Builder Ii1Iill1(String value) { builder.setCreatorName(value); return this; }
        public Builder IlllIIiIi(String value) { builder.setFooterText(value); return this; }
        /**
         * IIIII has only a boolean overload, so a boxed Boolean unboxes and a null Boolean throws
         * NullPointerException.
         */
        public Builder IIIII(boolean value) { builder.setAutoClose(value); return this; }

        /**
         * The Builder still holds the same wrapped builder after build, so any later calls on it
         * keep changing that object.
         */
        public AdConfig build() {
            return builder.build();
        }
    }
}
