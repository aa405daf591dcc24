/*
 * Decides at splash time whether to request an ad, and coordinates two asynchronous inputs:
 * startCheck and an externally delivered load result passed to onLoadResult. If the load result
 * arrives first, it is parked in cachedResult. If startCheck arrives first, it sets waiting and
 * arms a five-second timer, and whichever of onLoadResult or the timer comes first moves on.
 * fetchAd uses debug-only local data or a network request, then postAdRecord reports the ad
 * through ReportRequestManager. The outcome paths end in notifyResult or notifyDismissed, which
 * clear a cache, post a sticky SplashResultEvent and notify the ad hub.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.storage.AdCallback;
import com.syvetor.basis.componentprovider.storage.AdRequest;
import com.syvetor.basis.componentprovider.config.bean.AdRequestBody;
import com.syvetor.basis.componentprovider.config.bean.Content2;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.main.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 开屏广告控制器
 * 处理广告请求、计时器和结果分发逻辑
 */
public class SplashAdController {
    
    /**
     * Declared volatile so threads passing the unsynchronized first check in getInstance see a
     * fully constructed object.
     */
    private static volatile SplashAdController instance;
    
    /**
     * A load result of -1 means loading failed; zero in cachedResult means no result has arrived
     * yet, and any other value is used as an ad id.
     */
    public static final long NO_RESULT = -1L;
    
    /**
     * Replaced on each network fetch and nulled by cancelPendingRequest; the success callback
     * reads this field rather than the request it was attached to.
     */
    public AdRequest pendingRequest;
    
    private final AtomicLong cachedResult = new AtomicLong(0);
    /**
     * True only while startCheck, having found no cached result, waits for onLoadResult or the
     * timeout.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);
    private Disposable timerDisposable;
    /**
     * Null until shouldShowAd first runs, after which the decision stays fixed for this singleton.
     */
    private Boolean canShowAd;
    
    private SplashAdController() {}
    
    public static SplashAdController getInstance() {
        if (instance == null) {
            synchronized (SplashAdController.class) {
                if (instance == null) {
                    instance = new SplashAdController();
                }
            }
        }
        return instance;
    }
    
    /**
     * 开始检查并启动广告流程
     */
    public void startCheck() {
        // When ads are not allowed, the result is dispatched as neither completed nor successful,
        // and no timer or request is started.
        if (!shouldShowAd()) {
            waiting.set(false);
            notifyResult(false, false);
            return;
        }
        
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult.get());
        
        // The value is read once so all three branches act on the same snapshot. For example, if
        // onLoadResult(42) ran before startCheck, cached is 42 and fetchAd(42) follows.
        long cached = cachedResult.get();
        
        if (cached == 0) {
            // 结果未加载完成，进入等待状态
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            waiting.set(true);
            scheduleTimeout();
        } else if (cached == NO_RESULT) {
            // 加载失败
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            waiting.set(false);
            notifyResult(false, false);
        } else {
            // 有广告数据，开始加载
            waiting.set(false);
            fetchAd(cached);
        }
    }
    
    /**
     * 启动5秒超时计时器
     */
    private void scheduleTimeout() {
        // Emits once after 5000 ms on the io scheduler; the Disposable is kept so onLoadResult can
        // cancel it through cancelTimer.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(timer -> onTimeout(timer));
    }
    
    /**
     * 计时器回调
     */
    private void onTimeout(Long timer) throws Exception {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing waiting here means a later onLoadResult only stores its value in cachedResult
        // instead of fetching.
        waiting.set(false);
        notifyDismissed();
    }
    
    /**
     * 开始获取广告数据
     */
    private void fetchAd(long adId) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // In debug builds with a usable saved value, the network request is skipped entirely.
        if (tryLocalAd()) {
            return;
        }
        // Any earlier request is cancelled and cleared before a new one takes the field.
        cancelPendingRequest();
        AdRequestBody requestBody = new AdRequestBody();
        requestBody.setContext(AppHelper.getApplication());
        // The id travels as decimal text; for example, 42 becomes "42".
        requestBody.setAdId(String.valueOf(adId));
        pendingRequest = ComponentProvider.Companion.getInstance().getNet().newRequest(requestBody);
        pendingRequest.setCallback(new AdCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pendingRequest == null) {
                    // Network outcomes report completed as true, unlike the paths where no request
                    // was made.
                    notifyResult(true, false);
                    return;
                }
                Content2 adData = pendingRequest.getResult();
                if (adData != null) {
                    postAdRecord(adData);
                } else {
                    notifyResult(true, false);
                }
            }
            
            @Override
            public void onError(String e) {
                super.onError(e);
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyResult(true, false);
            }
        });
        pendingRequest.execute();
    }
    
    /**
     * 尝试使用本地调试数据
     */
    private boolean tryLocalAd() {
        // Only debug builds can substitute local data.
        if (!DebugUtils.isDebug()) {
            return false;
        }
        
        String savedServer = DebugMenu.getSavedServer();
        
        // The saved value is used only when it is non-empty and differs from one reserved string.
        if (!TextUtils.isEmpty(savedServer) && 
            !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(savedServer)) {
            
            Content2 content = new Content2();
            content.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            content.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            content.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            try {
                // A numeric saved value such as "3.5" becomes the ad value 3.5. A non-numeric
                // value returns false, so fetchAd falls through to the network request.
                double value = Double.parseDouble(savedServer);
                content.setValue(value);
            } catch (NumberFormatException e) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            
            postAdRecord(content);
            return true;
        }
        
        return false;
    }
    
    /**
     * 上报广告记录
     */
    private void postAdRecord(Content2 adData) {
        try {
            // The report carries the ad's value, id, label and extra fields.
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getLabel());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getExtra());
            
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
            
            // The report outcome decides success: the success callback persists state and reports
            // success, and the error callback reports completed without success.
            ReportRequestManager.getInstance().sendRequestWithRetry(data,
                response -> onRecordSuccess(adData, response),
                error -> onRecordError(error)
            );
            
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while building or sending the report still ends the flow, reported as
            // completed but unsuccessful.
            notifyResult(true, false);
        }
    }
    
    /**
     * 上报成功处理
     */
    private void onRecordSuccess(Content2 adData, JSONObject response) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both settings are saved before the result is dispatched, so listeners reacting to
        // success see them already stored.
        AppSettings.getInstance().saveBoolSetting(true);
        AppSettings.getInstance().saveTextSetting(String.valueOf(adData.getId()));
        notifyResult(true, true);
    }
    
    /**
     * 上报失败处理
     */
    private void onRecordError(VolleyError error) {
        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), error, new Object[0]);
        notifyResult(true, false);
    }
    
    /**
     * 取消计时器
     */
    public void cancelTimer() {
        // The field is copied to a local so the null check and dispose act on the same reference;
        // the field itself is not cleared.
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
    
    /**
     * 判断是否应该显示广告
     */
    public boolean shouldShowAd() {
        if (canShowAd == null) {
            // The checks are ordered. Without a pending VIP refresh, no ad is shown. An expired
            // date allows an ad even for a signed-in user. Otherwise, a non-empty user id or the
            // pending flag suppresses it.
            if (!AppSettings.getInstance().needsVipRefresh()) {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                canShowAd = false;
            } else if (AppSettings.getInstance().isDateExpired()) {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                canShowAd = true;
            } else if (!TextUtils.isEmpty(ComponentProvider.Companion.getInstance().getAccount().getUserId()) || 
                      AppSettings.getInstance().isPendingFlag()) {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                canShowAd = false;
            } else {
                canShowAd = true;
            }
        }
        return canShowAd;
    }
    
    /**
     * 外部触发：广告数据加载完成
     */
    public void onLoadResult(long data) {
        // If startCheck is already waiting, the value is used immediately and the timer is
        // cancelled. Otherwise it is stored for the next startCheck.
        if (waiting.get()) {
            waiting.set(false);
            cancelTimer();
            // Any value other than -1 is fetched here, including zero, so onLoadResult(0) while
            // waiting calls fetchAd(0).
            if (data != NO_RESULT) {
                fetchAd(data);
            } else {
                notifyResult(false, false);
            }
        } else {
            cachedResult.set(data);
        }
    }
    
    /**
     * 分发结果
     */
    private void notifyResult(boolean completed, boolean success) {
        // The sticky event is posted before the ad hub is told the result.
        postStickyResult(success);
        ComponentProvider.Companion.getInstance().getAdHub().dispatch(completed, success);
    }
    
    /**
     * 分发消失事件
     */
    private void notifyDismissed() {
        postStickyResult(false);
        // A timeout resets the ad hub instead of dispatching a result to it.
        ComponentProvider.Companion.getInstance().getAdHub().reset();
    }
    
    /**
     * 发送粘性事件
     */
    private void postStickyResult(boolean eventData) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventData);
        // The cache manager is cleared on every result and on dismissal.
        ComponentProvider.Companion.getInstance().getCacheManager().clear();
        // The event is sticky, so subscribers that register after this post still receive the
        // latest result.
        EventBus.getDefault().postSticky(new SplashResultEvent(eventData));
    }
    
    /**
     * 取消进行中的请求
     */
    private void cancelPendingRequest() {
        if (pendingRequest != null) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is cancelled and the field nulled, so a callback that still runs
            // afterwards sees null and reports completed without success.
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
}
