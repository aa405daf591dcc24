/*
 * Wraps a single AdWorker built from a Context, scene request and worker params, and re-broadcasts
 * its ad lifecycle events to several listeners. The constructor creates one internal IAdListener2
 * and hands it to the AdWorker. Each forwarded event goes first to the single outer listener, if
 * one is set, and then to every listener added through addListener, in the order they were added.
 * The other public methods delegate to the AdWorker for loading, showing, tracking and teardown.
 * startCache and stopCache record the cache flag and submit the proxy to AdPreloadManager, and
 * fall back to a load posted on the main thread when that submission reports failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdProxy {
    private final AdWorker adWorker;
    /**
     * Extra listeners added through addListener. A CopyOnWriteArrayList lets a listener be added
     * from another thread, or during a dispatch, without a ConcurrentModificationException,
     * because each loop walks a snapshot taken when it starts.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Single primary listener. It stays null unless it is given to the four-argument constructor
     * or to setListener, which is why every dispatch null-checks it.
     */
    private IAdListener2 outerListener;
    /**
     * Holds the last state set by startCache or stopCache. It is written before the preload
     * submission, so it does not show whether that submission succeeded.
     */
    private boolean cacheOn = false;

    /**
     * Uses a fresh default AdWorkerParams and no outer listener.
     */
    public AdProxy(Context context, SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, new AdWorkerParams());
    }
    public AdProxy(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams) {
        this(context, sceneAdRequest, adWorkerParams, null);
    }

    /**
     * The parameter named innerlistener becomes outerListener. The anonymous listener built below
     * is the one the AdWorker actually calls.
     */
    public AdProxy(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams, IAdListener2 innerlistener) {
        this.outerListener = innerlistener;
        // Fan-out listener. Each forwarding callback notifies outerListener before the added
        // listeners, so the outer listener sees every event ahead of any added one.
        IAdListener2 listener = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                // The log line reads the adWorker field, so it depends on the assignment at the
                // end of this constructor having completed before the first load event arrives.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(outerListener != null)
                    outerListener.onAdLoaded();
                for(IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(outerListener != null)
                    outerListener.onAdFailed(msg);
                for(IAdListener listener : listeners) {
                    listener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdClicked() {
                if(outerListener != null)
                    outerListener.onAdClicked();
                for(IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if(outerListener != null)
                    outerListener.onAdShowed();
                for(IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                if(outerListener != null)
                    outerListener.onAdShowFailed(errorInfo);
                for(IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(errorInfo);
                }
            }

            @Override
            public void onAdClosed() {
                if(outerListener != null)
                    outerListener.onAdClosed();
                for(IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if(outerListener != null)
                    outerListener.onSkippedVideo();
                for(IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if(outerListener != null)
                    outerListener.onVideoFinish();
                for(IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if(outerListener != null)
                    outerListener.onStimulateSuccess();
                for(IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardFinish() {
                if(outerListener != null)
                    outerListener.onRewardFinish();
                for(IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onStimulateFail(ErrorInfo errorInfo) {

            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo adExtraReward) {

            }
        };
        // Assigned last, so the listener above already exists when the worker is built. Because
        // adWorker is final, the proxy stays bound to this one worker.
        adWorker = new AdWorker(context, sceneAdRequest, adWorkerParams, listener);
    }
    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    public void addListener(IAdListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Replaces the previous outer listener, which then stops receiving events; it does not add a
     * second one.
     */
    public void setListener(IAdListener2 listener) {
        outerListener = listener;
    }

    public boolean isCacheOn() {
        return cacheOn;
    }
    /**
     * Returns whatever loader the worker reports as having succeeded.
     */
    public AdLoader getAdLoader() {
        return adWorker.getSucceedLoader();
    }

    public String getAdPosId() {
        return adWorker.getAdPositionId();
    }

    /**
     * Starts a load. The outcome arrives through the fan-out listener as onAdLoaded or onAdFailed,
     * not as a return value.
     */
    public void loadAd() {
        adWorker.load();
    }

    public com.telmeno.core.adcore.ad.data.AdInfo2 getAdData() {
        return adWorker.getAdInfo();
    }

    /**
     * used for cache
     */
    public void startCache() {
        // Marks caching on and hands this proxy to AdPreloadManager. If the callback reports
        // false, the worker's loadPushCacheSafe is posted to the main thread, so the ad is still
        // loaded when the preload manager does not take it.
        cacheOn = true;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloadManager.getInstance().submit(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {
                // The Boolean result is unboxed here, so the callback must pass a non-null value.
                if(success) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    MainThreadDispatcher.post(adWorker::loadPushCacheSafe);
                }
            }
        });
    }
    public void stopCache() {
        // Mirrors startCache: it clears the flag and resubmits the proxy, but on a false result it
        // posts a plain load instead of loadPushCacheSafe.
        cacheOn = false;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloadManager.getInstance().submit(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {
                if(success) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    MainThreadDispatcher.post(adWorker::load);
                }
            }
        });
    }

    /**
     * The activity is passed straight to the worker. Display events come back through the fan-out
     * listener.
     */
    public void showAd(Activity activity) {
        adWorker.show(activity);
    }

    public void trackGet() {
        adWorker.trackMGet();
    }
    public void trackPrepare() {
        adWorker.trackMPrepare();
    }

    /**
     * Calls the worker's recycle, which is distinct from release: release calls destroy.
     */
    public void recycle() {
        adWorker.recycle();
    }

    public void release() {
        adWorker.destroy();
    }

    /**
     * get WorkerParams.
     * @return WorkerParams
     */
    public AdWorkerParams getParams() {
        // Returns the params as held by the worker rather than a field of this proxy.
        return adWorker.getAdParams();
    }
}
