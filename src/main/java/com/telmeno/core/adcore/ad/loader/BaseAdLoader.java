/*
 * Shared base for platform loaders that adds bidding state and native rendering to AdLoader.
 * loadAfterInit and startLoadAd both go to loadAd, which subclasses override; the default records
 * a failure and calls loadNext. setBiddingResult stores the server bid token, price and notice
 * urls, makes the price the live ecpm, then calls prepareLoad and startLoadAd. Once AdLoaderParams
 * settles the winner, biddingECPMWin and biddingECPMLoss convert prices to hundredths and call the
 * per-platform notice hooks. renderNativeView and renderNativeInteraction draw nativeAdData
 * through a style renderer into a container or a dialog.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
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
    /** 原生插屏关闭前的倒计时（秒） */
    private static final int INTERACTION_COUNTDOWN_SECONDS = 3;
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
    /** 应用的 Context，平台 SDK 创建广告用 */
    protected final android.app.Application application = AdCoreContext.getApplication();
    /** 广告位配置带的本机 ip（服务端竞价请求用） */
    protected final String ip = positionConfigItem != null ? positionConfigItem.getIp() : null;
    /** 服务端竞价（S2S）给的价格（元），没有竞价时为 null */
    protected Double s2sBidPrice;
    /** 竞胜时本广告的价格（分），竞胜通知里告诉平台 */
    protected int winPrice;
    /** 广告位配置的静音：0 用平台默认，1 静音，其他有声 */
    protected final int mutedConfig = positionConfigItem != null ? positionConfigItem.getMuted() : 0;
    /** 原生广告渲染的样式号（样式渲染器按它选布局） */
    protected int adStyle = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // This and startLoadAd lead to the same loadAd, so both the init path and the bid-result
        // path reach the platform request.
        loadAd();
    }

    /** 竞价价格到手或无需竞价时开始请求广告 */
    protected void startLoadAd() {
        loadAd();
    }

    /** 竞价有了价格：记下凭证、价格与上报地址，再请求广告 */
    protected void setBiddingResult(String token, Double price, String winUrl, String lossUrl) {
        bidToken = token;
        s2sBidPrice = price;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        // A null price still marks the S2S status as successful but keeps the configured price as
        // the ecpm. With a price such as 3.5, getEcpm returns 3.5.
        if (price != null) {
            setCurADSourceEcpmPrice(price);
            mStatisticsAdBean.setBidPrice(price);
        }
        // Once this is set, a later loadNext calls biddingS2sHadLoadGetNoAD before it reports the
        // failure.
        setBiddingStatusS2sGetPriceSuccess(true);
        prepareLoad();
        startLoadAd();
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        // The ranking price times 100, rounded: 1.234 becomes 123.
        winPrice = (int) Math.round(getEcpmByProperty() * 100);
        sendWinNotice();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // A null winner reports a price of 0.
        winnerPrice = winner != null ? (int) Math.round(winner.getEcpmByProperty() * 100) : 0;
        sendLossNotice();
    }

    /** 是否服务端竞价（S2S）：价格由服务端竞价给出，竞胜、竞败经上报地址通知 */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** 竞胜上报，各平台实现 */
    protected void sendWinNotice() {
    }

    /** 竞败上报，各平台实现 */
    protected void sendLossNotice() {
    }

    /** 服务端给的 ecpm 上报，各平台实现 */
    protected void reportEcpmUrl() {
    }

    /** 加载上报，各平台实现 */
    protected void reportLoadEvent() {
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
        // Put failures are swallowed, and a null id is left out of the object, so the result can
        // be {"adPosId":"a"} when positionId is null.
        JSONObject data = new JSONObject();
        try {
            data.put("adPosId", sceneAdId);
            data.put("positionId", positionId);
        } catch (JSONException ignored) {
        }
        return data.toString();
    }

    /** 原生广告展示：按广告位的样式渲染进调用方给的容器，样式里绑定曝光、点击与关闭 */
    protected void renderNativeView() {
        // The container comes from the worker params. A missing container or missing native data
        // counts as a show failure and is reported to the listener.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            showFailStat("no container or native ad");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, container.getContext(), container, nativeAdData));
        // Old content is cleared so the container holds only this ad's view.
        container.removeAllViews();
        container.addView(render.getAdContainer());
        render.setNativeDate(nativeAdData);
    }

    /**
     * 原生广告以插屏展示：按广告位的样式渲染进页面上的对话框。样式有倒计时的，数完才出关闭按钮；
     * 点关闭或对话框关掉即广告关闭
     */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            showFailStat("no activity or native ad");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, container, nativeAdData));
        View adView = render.getAdContainer();
        // Only the width is copied from the renderer's own layout params. The height stays
        // wrap_content and the view is centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adView.getLayoutParams() != null) {
            layoutParams.width = adView.getLayoutParams().width;
        }
        layoutParams.gravity = Gravity.CENTER;
        container.addView(adView, layoutParams);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the ad view visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The lambdas below capture these local copies, not the field, so they keep the data as it
        // is now.
        AbstractAdController<?> data = nativeAdData;
        Handler handler = new Handler(Looper.getMainLooper());
        dialog.setOnDismissListener(d -> {
            // Dismissing stops any pending countdown ticks before reporting the close.
            handler.removeCallbacksAndMessages(null);
            data.notifyAdClosed();
        });
        render.setNativeDate(data);
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> dialog.dismiss());
        }
        // The close button is hidden only when the style has both a countdown view and a close
        // button.
        if (render.getCountdownTV() != null && closeBtn != null) {
            closeBtn.setVisibility(View.INVISIBLE);
            handler.post(new Runnable() {
                // Renders 3, 2, 1 and 0 one second apart, four renders in all. The button appears
                // at 0, about three seconds after the dialog shows.
                int remain = INTERACTION_COUNTDOWN_SECONDS;

                @Override
                public void run() {
                    render.renderCountdownTime(remain);
                    if (remain <= 0) {
                        closeBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    remain--;
                    handler.postDelayed(this, 1000);
                }
            });
        }
        dialog.show();
    }

    /** 调试包里把信息弹给开发者看 */
    protected void debugToast(String msg) {
        // Toasts only when AdCoreContext reports a debug build.
        if (AdCoreContext.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 各平台可包装样式渲染器（加角标等） */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /** 是否支持客户端竞价（C2S） */
    protected boolean isSupportC2s() {
        return false;
    }

    /** 页面回到前台 / 退到后台，视频类原生广告据此继续、暂停 */
    protected void onResume() {
    }

    protected void onStop() {
    }

    /** 请求平台广告 */
    protected void loadAd() {
        // Default for subclasses that do not override loadAd: it records the failure and passes to
        // the next source.
        loadFailStat("loadAd not implemented");
        loadNext();
    }
}
