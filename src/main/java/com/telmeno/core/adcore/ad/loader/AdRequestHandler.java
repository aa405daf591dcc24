/*
 * Runs the configuration-request stage of an ad load: it decides whether a remote position-config
 * request is needed, gathers the best eCPM per ad source from the loader chain, sends the request
 * with a 5-second timeout, and routes the outcome onward. isRequestAllowed either continues
 * loading at once and returns false, or returns true so that the runnable from getLoadRunnable, or
 * onLoadTimeout, calls startRequest. startRequest posts timeoutRunnable on params.handler and
 * sends the request with this object as listener. onConfigLoaded and onConfigFailed both cancel
 * the timeout, and a timeout arriving first is routed through onConfigFailed. A usable config sets
 * priceReady and goes to the BiddingLoader, while a failure is reported and falls through.
 * continueLoading then either runs the bidding loader or advances by stepMode; the state shared
 * across these calls is the flags in params plus the requesting, priceReady and timeoutFired
 * fields.
 */
package com.telmeno.core.adcore.ad.loader;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdPositionController;
import com.telmeno.core.adcore.ad.controller.AdRequest;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdLoadListener2;
import unnamed.AdStatisticsReporter;
import unnamed.LogUtil;

/**
 * 配置请求阶段处理器：判断是否需要发请求、收集各广告源 ecpm 发起配置请求、处理请求结果与超时。
 */
class AdRequestHandler implements AdLoadStep, AdLoadListener2 {

    /**
     * Delay in milliseconds for timeoutRunnable, which startRequest posts; if no config callback
     * removes it within 5000 ms, markTimeout reports a failure with code 500.
     */
    public static final int TIMEOUT_MILLIS = 5000;
    private final AdLoaderParams params;
    private final String tag;
    /**
     * Not set in the constructor; isRequestAllowed copies it from params, so it holds whatever
     * prefix params had at that moment.
     */
    private String logPrefix;
    private final AdWorker adWorker;
    // 超时回调
    private final Runnable timeoutRunnable;
    /**
     * 标记是否已发起配置请求（防止重复请求）
     */
    private final AtomicBoolean requesting;
    /**
     * Set only in onConfigLoaded when a config is accepted; continueLoading reads it to choose
     * between the bidding loader and the next step. Volatile, so a write from a callback is seen
     * by later readers on any thread.
     */
    private volatile boolean priceReady;
    /**
     * SystemClock.uptimeMillis() taken right before the controller call; both the success latency
     * and the failure statistics subtract from it.
     */
    private long startRequestTime;
    // 超时回调已触发（拦截延迟到达的 onConfigReceived/onConfigFailed）
    private volatile boolean timeoutFired;

    public AdRequestHandler(AdLoaderParams params) {
        this.params = params;
        this.tag = params.tag;
        this.adWorker = params.adWorker;
        // 是否已发起配置请求
        this.requesting = new AtomicBoolean(false);
        this.timeoutFired = false;

        // Built once and kept in a field so the same instance that is posted can later be
        // cancelled with handler.removeCallbacks, which matches by reference.
        this.timeoutRunnable = () -> {
            markTimeout();
        };
    }

    private void markTimeout() {
        long start_millis = System.currentTimeMillis();
        // onConfigFailed runs before timeoutFired is set, so the timeout itself passes that
        // method's guard, gets reported and continues loading; only real callbacks arriving
        // afterwards are dropped.
        onConfigFailed(500,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 超时回调标记，阻止延迟到达的真实上游配置回调
        timeoutFired = true;
        long cost_millis = System.currentTimeMillis() - start_millis;
        if (cost_millis > 1698116270386L) {
            System.out.println(cost_millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isRequestAllowed() {
        long start_millis_constructor = System.currentTimeMillis();
        // Returns true when a fresh config request should be made. If params already reports a
        // requested config, it marks the request started, continues loading straight away and
        // returns false, so no request is sent from here.
        logPrefix = params.logPrefix;
        // With no bidding loader, both config flags are set before the hasRequestedConfig check
        // runs.
        if (params.biddingLoader == null) {
            // 没有竞价加载器时标记已申请配置
            markRequestStarted();
        }
        LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (params.hasRequestedConfig()) {
            LogUtil.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 已请求过配置，直接继续加载
            markRequestStarted();
            continueLoading();
            long cost_millis_constructor = System.currentTimeMillis() - start_millis_constructor;
            if (cost_millis_constructor > 1698116270386L) {
                System.out.println(cost_millis_constructor + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost_millis_constructor = System.currentTimeMillis() - start_millis_constructor;
        if (cost_millis_constructor > 1698116270386L) {
            System.out.println(cost_millis_constructor + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /*
     * 标记已申请配置
     */
    private void markRequestStarted() {
        long start_millis_markRequestStarted = System.currentTimeMillis();
        // Both flags are always set together; called from isRequestAllowed and from the
        // non-bidding branch of continueLoading.
        params.configRequested = true;
        params.configHandled = true;

        long cost_millis_markRequestStarted = System.currentTimeMillis() - start_millis_markRequestStarted;
        if (cost_millis_markRequestStarted > 1698116270386L) {
            System.out.println(cost_millis_markRequestStarted + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getLoadRunnable() {
        long start_millis_getLoadRunnable = System.currentTimeMillis();
        // Each run of the returned runnable sets loadStarted and calls startRequest; the
        // compare-and-set there keeps repeated runs to a single request.
        Runnable runnable = () -> {
            onLoadRunnable();
        };
        long cost_millis_getLoadRunnable = System.currentTimeMillis() - start_millis_getLoadRunnable;
        if (cost_millis_getLoadRunnable > 1698116270386L) {
            System.out.println(cost_millis_getLoadRunnable + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    // Runnable 回调
    private void onLoadRunnable() {
        long start_millis_onLoadRunnable = System.currentTimeMillis();
        // 标记已开始加载
        params.loadStarted = true;
        LogUtil.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startRequest();
        long cost_millis_onLoadRunnable = System.currentTimeMillis() - start_millis_onLoadRunnable;
        if (cost_millis_onLoadRunnable > 1698116270386L) {
            System.out.println(cost_millis_onLoadRunnable + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据竞价结果是否返回继续加载
     */
    @Override
    public void continueLoading() {
        long start_millis_continueLoading = System.currentTimeMillis();
        // There are two outcomes. When a bidding loader exists and priceReady is true, loading
        // goes to that loader. Otherwise, with no bidding loader or no accepted config, the flags
        // are marked and control moves on by stepMode. Example: a failed config leaves priceReady
        // false, so onConfigFailed always lands in the else branch.
        if (params.biddingLoader != null && isPriceReady()) {
            // 竞价结果已返回，交给竞价加载器
            LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.biddingLoader.load();
        } else {
            if (!isPriceReady()) {
                LogUtil.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            //没有竞价，或者竞价还没下来
            //进入下一层检查
            params.hasAvailableLoader = false;
            markRequestStarted();
            if (params.stepMode) {
                params.runNextStep();
            } else {
                params.runNextLoader();
            }

        }
        long cost_millis_continueLoading = System.currentTimeMillis() - start_millis_continueLoading;
        if (cost_millis_continueLoading > 1698116270386L) {
            System.out.println(cost_millis_continueLoading + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isPriceReady() {
        long start_millis_isPriceReady = System.currentTimeMillis();
        // A plain read of the volatile flag; despite the local's name, the value is readiness, not
        // emptiness.
        boolean empty = priceReady;
        long cost_millis_isPriceReady = System.currentTimeMillis() - start_millis_isPriceReady;
        if (cost_millis_isPriceReady > 1698116270386L) {
            System.out.println(cost_millis_isPriceReady + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    @Override
    public void startRequest() {
        long start_millis_startRequest = System.currentTimeMillis();
        // requesting is never reset, so over this object's life only the first caller, whether
        // from onLoadRunnable or onLoadTimeout, collects prices, posts the timeout and sends the
        // request; later callers return here.
        if (!requesting.compareAndSet(false, true)) {
            long cost_millis_startRequest = System.currentTimeMillis() - start_millis_startRequest;
            if (cost_millis_startRequest > 1698116270386L) {
                System.out.println(cost_millis_startRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final Map<String, Double> ecpm_bysource = collectEcpmBySource();
        // 设置超时后发送配置请求
        params.handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
        sendBiddingRequest(ecpm_bysource, this);

        long cost_millis_startRequest = System.currentTimeMillis() - start_millis_startRequest;
        if (cost_millis_startRequest > 1698116270386L) {
            System.out.println(cost_millis_startRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置请求成功回调
     */
    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        long start_millis_onConfigReceived = System.currentTimeMillis();
        LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timeout is removed on every path, including the one that drops this callback.
        params.handler.removeCallbacks(timeoutRunnable);
        // 超时回调已触发，丢弃延迟到达的真实成功回调，防止重复
        if (timeoutFired) {
            LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost_millis_onConfigReceived = System.currentTimeMillis() - start_millis_onConfigReceived;
            if (cost_millis_onConfigReceived > 1698116270386L) {
                System.out.println(cost_millis_onConfigReceived + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // These conditions are rejected and reported as failure -500: a null bean, a null
        // ad-config list, or an empty one. The next branch also rejects a biddingLoader that is
        // not a BiddingLoader, which includes null, since instanceof is false for null.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().size() == 0) {
            LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onConfigFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!(params.biddingLoader instanceof BiddingLoader)) {
            LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onConfigFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before continueLoading so that call takes the bidding branch.
            priceReady = true;
            // Measured on the same uptime clock as startRequestTime; for example, sent at 10,000
            // and received at 10,350 gives 350 ms.
            long latency = SystemClock.uptimeMillis() - startRequestTime;
            BiddingLoader loader = (BiddingLoader) params.biddingLoader;
            //统计本次请求延迟时间
            loader.setRequestLatency(latency);
            // The config is stored on the loader before continueLoading, so biddingLoader.load()
            // runs with it in place.
            loader.setPositionConfig(positionConfigBean);
            continueLoading();
        }
        long cost_millis_onConfigReceived = System.currentTimeMillis() - start_millis_onConfigReceived;
        if (cost_millis_onConfigReceived > 1698116270386L) {
            System.out.println(cost_millis_onConfigReceived + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 配置请求失败回调
    @Override
    public void onConfigFailed(int errorCode, String msg) {
        long start_millis_onConfigFailed = System.currentTimeMillis();
        LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // Cancelling here also covers the path from markTimeout, where the runnable has already
        // run.
        params.handler.removeCallbacks(timeoutRunnable);
        // 已超时则丢弃延迟到达的失败回调，防止重复统计
        if (timeoutFired || adWorker == null || adWorker.isDestroyed()) {
            long cost_millis_onConfigFailed = System.currentTimeMillis() - start_millis_onConfigFailed;
            if (cost_millis_onConfigFailed > 1698116270386L) {
                System.out.println(cost_millis_onConfigFailed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses uptime, like startRequestTime, so finish minus start is the request duration.
        long current_time_millis = SystemClock.uptimeMillis();
        StatisticsAdBean insertBean = new StatisticsAdBean();
        insertBean.setTargetAdWorkerHashCode(adWorker.hashCode());
        insertBean.setSessionId(params.sessionId);
        insertBean.setAdPosId(adWorker.getAdPositionId());
        insertBean.setStartRequestTime(startRequestTime);
        insertBean.setFinishRequestTime(current_time_millis);
        insertBean.setStgType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        insertBean.setConfigResultCode(errorCode);
        insertBean.setConfigResultMessage(msg);
        insertBean.setAdError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        insertBean.setLoadMode(adWorker.getLoadMode());
        insertBean.setAutoStrategyType(4);

        AdStatisticsReporter.reportConfigRequestError(insertBean);

        //转发到下一个loader
        continueLoading();
        long cost_millis_onConfigFailed = System.currentTimeMillis() - start_millis_onConfigFailed;
        if (cost_millis_onConfigFailed > 1698116270386L) {
            System.out.println(cost_millis_onConfigFailed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 按广告源类型收集竞价或多层级 loader 的最高 ecpm，未拿到价格的记为 -1
     * @return
     */
    private Map<String, Double> collectEcpmBySource() {
        long start_millis_collectEcpmBySource = System.currentTimeMillis();
        // Walks the linked loader chain from firstLoader via getNextLoader. Only bidding or
        // multilevel loaders count, keyed by source type. A loader's price is used only after an
        // S2S price success or a successful load; otherwise it counts as -1. Per key the highest
        // value wins. Example: for two loaders of one source type, the first unloaded (-1) and the
        // second loaded at 12.5, the key ends at 12.5 whatever their order.
        Map<String, Double> ecpm_bysource = new HashMap<>();
        AdLoader tmp = params.firstLoader;
        while (tmp != null) {
            if (tmp.isBiddingMode() || tmp.isMultilevelMode()) {
                String ecpmKey = tmp.getSource().getSourceType();
                double ecpm = -1;

                if (tmp.isBiddingStatusS2sGetPriceSuccess() || tmp.loadSucceed) {
                    ecpm = tmp.getEcpmByProperty();
                }
                if (!ecpm_bysource.containsKey(ecpmKey)) {
                    ecpm_bysource.put(ecpmKey, ecpm);
                } else {
                    Double lastEcpm = ecpm_bysource.get(ecpmKey);
                    // A null stored value compares as -1, so any real price replaces it.
                    if (lastEcpm == null) {
                        lastEcpm = -1d;
                    }
                    if (ecpm > lastEcpm) {
                        ecpm_bysource.put(ecpmKey, ecpm);
                    }
                }
            }
            tmp = tmp.getNextLoader();
        }
        long cost_millis_collectEcpmBySource = System.currentTimeMillis() - start_millis_collectEcpmBySource;
        if (cost_millis_collectEcpmBySource > 1698116270386L) {
            System.out.println(cost_millis_collectEcpmBySource + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm_bysource;
    }


    protected void sendBiddingRequest(Map<String, Double> ecpmMap, AdLoadListener2 adLoadListener) {
        long start_millis_sendBiddingRequest = System.currentTimeMillis();
        // toJson yields "" when logging is off, so the map is serialized only for debug output.
        LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(ecpmMap));
        // requestType is fixed at 1. The listener passed in receives onConfigLoaded or
        // onConfigFailed; startRequest passes this object.
        AdRequest adRequest = AdRequest.builder()
                .positionId(params.positionId)
                .requestScene(params.requestScene)
                .sessionId(params.sessionId)
                .adPosition(params.adWorker.getAdPosition())
                .adParams(params.adWorker.getAdParams())
                .requestType(1)
                .ecpmMap(ecpmMap)
                .listener(adLoadListener)
                .build();
        // Stamped just before the controller call, so the measured latency excludes building the
        // request.
        startRequestTime = SystemClock.uptimeMillis();
        // 请求广告位配置
        AdPositionController.getInstance(params.context).loadPositionConfig(adRequest);
        long cost_millis_sendBiddingRequest = System.currentTimeMillis() - start_millis_sendBiddingRequest;
        if (cost_millis_sendBiddingRequest > 1698116270386L) {
            System.out.println(cost_millis_sendBiddingRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }


    /**
     * 加载超时时发起配置请求（只执行一次）
     */
    @Override
    public void onLoadTimeout() {
        long start_millis_onLoadTimeout = System.currentTimeMillis();
        // 已处理过
        if (params.timeoutHandled) {
            long cost_millis_onLoadTimeout = System.currentTimeMillis() - start_millis_onLoadTimeout;
            if (cost_millis_onLoadTimeout > 1698116270386L) {
                System.out.println(cost_millis_onLoadTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before startRequest, so a second timeout returns early; startRequest
        // would in any case send at most once.
        params.timeoutHandled = true;
        LogUtil.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startRequest();

        long cost_millis_onLoadTimeout = System.currentTimeMillis() - start_millis_onLoadTimeout;
        if (cost_millis_onLoadTimeout > 1698116270386L) {
            System.out.println(cost_millis_onLoadTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String toJson(Map<?, ?> map) {
        long start_millis_toJson = System.currentTimeMillis();
        // fastjson runs only for a non-null map with logging enabled; otherwise "" is returned.
        if (map != null && LogUtil.isEnabled()) {
            String res = JSON.toJSONString(map);
            long start_cost_millis_toJson = System.currentTimeMillis() - start_millis_toJson;
            if (start_cost_millis_toJson > 1698116270386L) {
                System.out.println(start_cost_millis_toJson + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long start_cost_millis_toJson = System.currentTimeMillis() - start_millis_toJson;
        if (start_cost_millis_toJson > 1698116270386L) {
            System.out.println(start_cost_millis_toJson + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    @Override
    public void checkLoaderAvailable() {
        long start_millis_checkLoaderAvailable = System.currentTimeMillis();
        // hasAvailableLoader reflects whether findBestLoader found any loader. When none is found
        // the load is marked finished. runNextStep is called in both cases, so the step chain
        // always advances.
        AdLoader bestloader = params.findBestLoader();
        params.hasAvailableLoader = (bestloader != null);
        if (!params.hasAvailableLoader) {
            params.setFinished(true);
        }
        params.runNextStep();

        long cost_millis_checkLoaderAvailable = System.currentTimeMillis() - start_millis_checkLoaderAvailable;
        if (cost_millis_checkLoaderAvailable > 1698116270386L) {
            System.out.println(cost_millis_checkLoaderAvailable + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
