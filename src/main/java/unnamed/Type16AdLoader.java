/*
 * Loads one native express ad through the TTAdSdk library for a single position, renders it and
 * places the rendered view into the banner container supplied in params. loadAd builds the request
 * with buildAdSlot10, stores the first returned ad in expressAd, attaches listeners and calls
 * render(). Only onRenderSuccess reports the ad as loaded; it saves adView and its pixel size,
 * which doShow later uses to wrap the view in a centered FrameLayout. A failure while loading or
 * rendering is recorded with loadFailStat, and loadNext is then called. getBidRequestToken reuses
 * the same slot builder, getAdvertisersInformation reads SDK-internal JSON by reflection, and
 * destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告加载器
 * <p>
 * 实现了穿山甲信息流广告的加载、展示、渲染、下载状态监听、错误处理、竞价等功能
 */
public class Type16AdLoader extends CsjBiddingLoader{
    
    /** 穿山甲信息流广告对象 */
    private TTNativeExpressAd expressAd;
    
    /** 信息流交互监听器 */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    
    /** 广告视图，用于展示广告内容 */
    private View adView;
    
    /** 广告宽度（像素） */
    private int adWidth;
    
    /** 广告高度（像素） */
    private int adHeight;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param adSource 广告源对象
     * @param platItem 平台配置项
     * @param adListener 广告事件监听器
     * @param params 广告加载参数
     * @param positionId 广告位ID
     */
    public Type16AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem platItem, 
                                IAdListener adListener, AdWorkerParams params, String positionId) {
        // All state is passed to CsjBiddingLoader. expressAd, adView and both sizes stay null or
        // zero until a load reaches the ad callbacks.
        super(context, adSource, platItem, adListener, params, positionId);
    }

    /**
     * 获取广告商信息
     * 
     * <p>通过反射获取广告实例中的内部JSON数据。
     * 
     * @return 广告商信息的JSONObject，广告为空时返回null
     * @throws Throwable 如果获取过程中发生错误
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // This delegates to extractAdvertiserJson, so the result is null until an ad has loaded,
        // and again after destroy has cleared expressAd.
        JSONObject advertiserJson = extractAdvertiserJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }

    /**
     * 获取竞价请求Token
     * 
     * @return 竞价Token，用于向广告填充平台发起竞价请求
     */
    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot a real load would use: the same code id, the
        // same measured width and any adMarkup and bidding params already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), true, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }


    /**
     * 加载广告
     * <p>
     * 创建广告请求并加载穿山甲信息流广告：
     * 1. 创建AdSlot配置
     * 2. 获取TTAdNative实例
     * 3. 加载信息流广告
     * 4. 处理广告加载成功和失败回调
     */
    @Override
    protected void loadAd() {
        // The request is asynchronous. loadNativeExpressAd returns at once, and every result
        // arrives later through the listener below.
        long startTime = System.currentTimeMillis();
        // 构建广告请求配置
        AdSlot adSlot = buildAdSlot10();

        // 获取TTAdNative实例
        TTAdNative adNative = createAdNative2();
        // 加载信息流广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error is recorded as the code and message joined into one string, and
            // loadNext is then called. adListener is not told anything here.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // 广告加载失败回调
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // 尝试加载下一个广告源
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270699L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStartTime = System.currentTimeMillis();
                // 广告加载成功回调
                if (ads == null || ads.isEmpty()) {
                    // A null or empty list counts as a failure, but only loadNext is called on
                    // this path; no loadFailStat entry is written.
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1698116270699L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot10. Its
                // media extra info is stored as request ids before any listener is attached.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 获取加载的信息流广告对象
                expressAd = ads.get(0);
                // 获取并保存请求ID等信息
                setRequestIds(expressAd.getMediaExtraInfo());
                // 设置下载监听器
                expressAd.setDownloadListener(new AdDownloadListener(Type16AdLoader.this));
                
                // 创建广告交互监听器
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // The click is forwarded to adListener only when adListener is set. The view
                    // and type arguments are ignored.
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // 广告点击事件回调，通知适配器
                        if (adListener != null) adListener.onAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270699L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The SDK's show callback becomes onAdShowed, with the same null guard as
                    // clicks.
                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // 广告展示事件回调，通知适配器
                        if (adListener != null) adListener.onAdShowed();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270699L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure is handled like a load failure, with a stat and then
                    // loadNext. An ad that loads but cannot render therefore never reports
                    // onAdLoaded.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // 广告渲染失败回调，记录错误并尝试加载下一个广告源
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270699L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Success is reported here rather than at load time, so adView is never null
                    // once adListener.onAdLoaded fires. This is what lets doShow attach the view.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // 广告渲染成功回调，保存广告视图对象
                        adView = view;

                        // 将宽高转换为像素单位
                        adWidth = DensityUtils.dp2px(width);
                        // The sizes are stored in pixels so that doShow can pass them directly to
                        // FrameLayout.LayoutParams.
                        adHeight = DensityUtils.dp2px(height);

                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 通知适配器广告加载成功
                        if (adListener != null) adListener.onAdLoaded();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270699L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is kept in expressInteractionListener so doShow can set the same
                // instance again. It is attached before render(), because the render result
                // arrives through its onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // 渲染广告
                expressAd.render();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1698116270699L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建广告加载参数
     * <p>
     * 期望宽度取广告容器去除padding后的宽度，无法测量时使用默认宽度
     *
     * @return 配置好的AdSlot对象，包含广告加载所需参数
     */
    private AdSlot buildAdSlot10() {
        long startTime = System.currentTimeMillis();
        // 320 dp is kept when there is no container or its measured content width is not positive.
        // For example, an unlaid-out container has width 0, padding 0 gives 0, and the width stays
        // 320.
        int expressViewWidth = 320; // 默认宽度
        
        // 如果提供了广告容器，则计算容器的尺寸
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // getWidth is in pixels and is 0 until the container has been laid out. Padding larger
            // than the width gives a negative content width, which is also ignored.
            int containerWidth = container.getWidth();
            
            // 计算去除padding后的实际内容区域尺寸
            int contentWidth = containerWidth - container.getPaddingLeft() - container.getPaddingRight();
            
            // 如果测量到有效的尺寸，则使用它
            if (contentWidth > 0) {
                // The pixel width is converted to dp because setExpressViewAcceptedSize below
                // takes dp values.
                expressViewWidth = DensityUtils.px2dp(contentWidth);
            }
        }

        // A height of 0 leaves the height to the SDK, and the actual rendered size comes back in
        // onRenderSuccess.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) // 设置广告代码位ID
                .setSupportDeepLink(true) // 支持深度链接
                .setAdCount(1)  // 每次请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, 0)  // 设置广告期望宽度（DP），高度为0表示自适应
                .setImageAcceptedSize(640, 320);  // 设置图片建议宽高

        // 添加广告标记
        if (!TextUtils.isEmpty(adMarkup)) {
            // A non-empty adMarkup turns this into a bid-based load. applyBiddingParams then adds
            // the parent's bidding settings on top of the builder.
            builder.withBid(adMarkup);
        }

        // 应用竞价参数
        applyBiddingParams(builder);

        // 构建AdSlot对象
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 实际显示广告
     * <p>
     * 将广告视图添加到指定的Activity容器中，支持自定义尺寸。
     * 显示过程包括：
     * 1. 检查Activity引用
     * 2. 设置下载监听器和交互监听器
     * 3. 设置不喜欢点击监听器
     * 4. 将广告视图添加到容器中
     *
     * @param activity 要显示广告的Activity
     */
    @Override
    protected void doShow(Activity activity) {
        // The Activity is required twice: for the dislike callback and as the Context of the
        // FrameLayout created below.
        long startTime = System.currentTimeMillis();
        // With no Activity, the method only logs an error. Nothing is attached and no adListener
        // callback is made.
        if (activity == null) {
            LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270700L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The download and interaction listeners are set again before showing, with a new
        // AdDownloadListener each time. The interaction listener is the one built during load, and
        // it is null if the load never got that far.
        if (expressAd != null) {
            // 再次设置下载监听器
            expressAd.setDownloadListener(new AdDownloadListener(Type16AdLoader.this));
            // 设置广告交互监听器
            expressAd.setExpressInteractionListener(expressInteractionListener);

            // 设置不喜欢点击回调
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                // Selecting a dislike option removes the SDK's express view from its parent and
                // then reports onAdClosed.
                @Override
                public void onSelected(int position, String value, boolean b) {
                    long startTime = System.currentTimeMillis();
                    // 用户选择不喜欢后，关闭广告并通知适配器
                    if (expressAd != null) {
                        // expressAd is checked again because destroy may have cleared it before
                        // the user made a choice.
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) adListener.onAdClosed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270699L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Showing the dislike dialog triggers no action.
                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270699L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Cancelling the dislike dialog leaves the ad in place and reports nothing.
                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270699L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // 将广告视图添加到容器中
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // adView exists only after onRenderSuccess. Requiring getParent() == null means a
            // second doShow does not add the view again; Android would throw IllegalStateException
            // for a view that already has a parent.
            ViewGroup container = params.getBannerContainer();

            // 创建外层布局参数，使用WRAP_CONTENT使容器高度自适应内容
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // 创建中间层FrameLayout容器
            FrameLayout adContainer = new FrameLayout(activity);
            
            // The new frame fills the container's width and wraps its content height. Each call
            // that gets this far adds another frame to the container.
            containerLayoutParams.gravity = Gravity.CENTER;

            // 将中间层容器添加到原始容器中
            container.addView(adContainer, containerLayoutParams);

            // 如果广告有明确的宽高，使用该宽高进行渲染
            if (adWidth > 0 && adHeight > 0) {
                // Both rendered sizes must be positive to apply them. If either is 0, the view is
                // added with default frame layout params instead of a fixed, centered size.
                FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                        adWidth,
                        adHeight
                );
                adViewLayoutParams.gravity = Gravity.CENTER; // 居中显示
                // Because the frame wraps its content, its height follows adHeight or, in the
                // other branch, the view's own measured height.
                adContainer.addView(adView, adViewLayoutParams);
            } else {
                // 否则直接添加广告视图
                adContainer.addView(adView);
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提取广告商信息JSON数据
     *
     * @return 广告商信息JSON，广告为空时返回null
     * @throws Throwable 如果获取过程中发生错误
     */
    protected JSONObject extractAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // There is nothing to reflect on before a load or after destroy, so null is returned.
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270700L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        
        // 检查expressAd的超类是否实现了TTNativeExpressAd接口
        Class<?>[] adapterInterfaces = expressAd.getClass().getSuperclass().getInterfaces();
        // If the superclass's first interface is TTNativeExpressAd, the field is looked up on the
        // concrete class; otherwise it is looked up on the superclass. getInterfaces never returns
        // null, but it may be empty, and then the superclass is searched.
        Class<?> adapterClass = (adapterInterfaces != null && adapterInterfaces.length > 0 && adapterInterfaces[0] == TTNativeExpressAd.class) ?
                expressAd.getClass(): expressAd.getClass().getSuperclass();

        // 通过反射获取内部字段
        Field innerField = adapterClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置可访问
        innerField.setAccessible(true);
        // 获取字段的值
        Object innerObject = innerField.get(expressAd);
        // 通过反射获取内部对象的方法
        Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 执行方法并返回结果
        JSONObject advertiserJson = (JSONObject) jsonMethod.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A missing field or method, a null inner object, or a return value that is not a
        // JSONObject ends in an exception thrown to the caller instead of a null result.
        return advertiserJson;
    }
    
    /**
     * 销毁广告加载器，释放资源
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first, then the SDK ad is released.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            // Clearing the field makes later extractAdvertiserJson calls return null and makes
            // doShow skip listener setup. adView and the sizes are left as they are.
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
