package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import unnamed.AbstractAdController;
import unnamed.LogUtil;

/**
 * 各平台竞价加载器的基类：loadAfterInit 直接转给 loadAd，子类在 loadAd 里请求平台广告。
 */
public abstract class BaseAdLoader extends AdLoader {
    /** 竞价拿到的凭证，带着它加载竞得的广告 */
    protected String bidToken;
    /** 竞胜、竞败上报地址 */
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** 竞价结束后的胜者与它的价格（分），竞败上报用 */
    protected AdLoader winnerLoader;
    protected int winnerPrice;
    /** 平台加载的最长等待（毫秒） */
    protected long bestWaiting = 5000;
    /** 原生（信息流）广告的数据，加载成功后由平台加载器填入 */
    protected AbstractAdController<?> nativeAdData;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        loadAd();
    }

    /** 竞价价格到手或无需竞价时开始请求广告 */
    protected void startLoadAd() {
        loadAd();
    }

    /** 竞价有了价格：记下凭证、价格与上报地址，再请求广告 */
    protected void setBiddingResult(String token, Double price, String winUrl, String lossUrl) {
        bidToken = token;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        if (price != null) {
            setCurADSourceEcpmPrice(price);
            mStatisticsAdBean.setBidPrice(price);
        }
        setBiddingStatusS2sGetPriceSuccess(true);
        startLoadAd();
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        sendWinNotice();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        winnerPrice = winner != null ? (int) Math.round(winner.getEcpmByProperty() * 100) : 0;
        sendLossNotice();
    }

    /** 竞胜上报，各平台实现 */
    protected void sendWinNotice() {
    }

    /** 竞败上报，各平台实现 */
    protected void sendLossNotice() {
    }

    /** 展示失败记进统计 */
    public void showFailStat(String msg) {
        mStatisticsAdBean.setAdError(msg);
        LogUtil.info(AD_LOG_TAG, sceneAdId + " " + positionId + " show failed " + msg);
    }

    /** 激励回调（服务端发奖）里的用户：本机设备 id */
    protected String makeRewardCallbackUserid() {
        return AdCoreContext.getDeviceId();
    }

    /** 激励回调带回的附加数据：产品广告位与广告源广告位 */
    protected String makeRewardCallbackExtraData() {
        JSONObject data = new JSONObject();
        try {
            data.put("adPosId", sceneAdId);
            data.put("positionId", positionId);
        } catch (JSONException ignored) {
        }
        return data.toString();
    }

    /** 原生广告展示：广告视图放进调用方给的容器，并绑定曝光与点击 */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        View adView = nativeAdData != null ? nativeAdData.getAdView() : null;
        if (container == null || adView == null) {
            showFailStat("no container or ad view");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        nativeAdData.bindViews(container, Collections.singletonList(adView));
    }

    /** 各平台可包装样式渲染器（加角标等） */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /** 页面回到前台 / 退到后台，视频类原生广告据此继续、暂停 */
    protected void onResume() {
    }

    protected void onStop() {
    }

    /** 请求平台广告 */
    protected void loadAd() {
        loadFailStat("loadAd not implemented");
        loadNext();
    }
}
