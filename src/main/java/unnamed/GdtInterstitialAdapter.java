/*
 * Loads and shows a full-screen interstitial through the SDK's UnifiedInterstitialAD, turning its
 * callbacks into the shared IAdListener events. The flow runs in order: loadAd checks for an
 * Activity, builds the SDK listener, creates the ad with or without a bid token and starts the
 * request; onADReceive reports the price, marks the load as done and notifies adListener; doShow
 * later displays it; the bidding methods forward win or loss to the same object; destroy releases
 * it. The interstitialAd field is the state shared by all of these, and most readers null-check it
 * before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Lifecycle, bidding state and listener plumbing come from GdtRewardVideoLoader; this class
 * overrides the hooks that touch the interstitial object, so fields such as positionId, bidToken,
 * winPrice, adListener and loadSucceed are owned by the superclass chain.
 */
public class GdtInterstitialAdapter extends GdtRewardVideoLoader {

    /**
     * Stays null until loadAd gets past the Activity check, and is replaced by a new instance on
     * every successful loadAd call; callbacks, bidding, show, destroy and extractAdInfo all read
     * it.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = extractAdInfo();
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Passes every argument to the superclass unchanged; no SDK object is created until loadAd
     * runs.
     */
    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails over at once:
        // loadNext moves on to the next source, then the failure is recorded with the same message
        // that was logged, and the method returns with interstitialAd left as it was.
        if (getActivity() == null) {
            String empty = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, empty);
            loadNext();
            loadFailStat(empty);
            // The toast appears only when the core context is in debug mode and names sceneAdId so
            // the failing slot can be spotted on screen.
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + empty, 0).show();
            }
            long end = System.currentTimeMillis();
            if (end - start > 1698116270784L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener must exist before the ad because the SDK constructor takes it; its
        // callbacks reach the ad through the outer interstitialAd field, which is assigned below
        // before loadFullScreenAD is called.
        UnifiedInterstitialADListener anonymousClass1 = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // On a failed fill the fixed request is sent first, then the SDK error message is
                // logged before the failover.
                GdtInterstitialAdapter.this.requestUrlWithParams("", 0, 3);
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Same order as the no-Activity path: failover first, then the failure stat, whose
                // text joins the SDK error code and message.
                GdtInterstitialAdapter.this.loadNext();
                String str = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                GdtInterstitialAdapter.this.loadFailStat(str);
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is reported from the ad's eCPM and eCPM level before onAdLoaded fires,
                // so anything reacting to the load already sees the price.
                GdtInterstitialAdapter.this.reportEcpmPrice(GdtInterstitialAdapter.this.interstitialAd.getECPM(), GdtInterstitialAdapter.this.interstitialAd.getECPMLevel());
                // The request id is taken from the SDK's extra-info map of the ad that just
                // arrived.
                GdtInterstitialAdapter.this.applyRequestIdFromMap(GdtInterstitialAdapter.this.interstitialAd.getExtraInfo());
                // The flag is set before notifying adListener so a listener that checks it during
                // onAdLoaded sees the ad as loaded.
                GdtInterstitialAdapter.this.loadSucceed = true;
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdLoaded();
                }
                // A media listener is attached only once the ad has been received, so video events
                // are observed only from this point; most of its callbacks just log, and only
                // completion reaches adListener.
                GdtInterstitialAdapter.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long start = System.currentTimeMillis();
                        // Logs the duration value the SDK passes with the ready event.
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialAdapter.this.adListener != null) {
                            GdtInterstitialAdapter.this.adListener.onVideoFinish();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long start = System.currentTimeMillis();
                        // The null check keeps a missing AdError from throwing; in that case only
                        // the fixed prefix is logged, otherwise the message and code are appended.
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long start = System.currentTimeMillis();
                        LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1698116270784L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                LogUtil.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdapter.this.adListener != null) {
                    GdtInterstitialAdapter.this.adListener.onRewardFinish();
                    GdtInterstitialAdapter.this.adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1698116270784L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and an empty token as no bid, giving the plain
        // constructor; any other token uses the bidding constructor, with null in the fourth
        // argument and the token last.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, anonymousClass1);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, anonymousClass1, null, this.bidToken);
        }
        // Only starts the request; success or failure arrives later through the listener built
        // above.
        this.interstitialAd.loadFullScreenAD();
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long start = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.sendWinNotification(this.winPrice);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingFailure(String str, int i) {
        long start = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            LogUtil.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON payload out of the SDK's internal fields by reflection.
    protected JSONObject extractAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        // The walk starts at the grandparent of the ad's runtime class and reads one field there;
        // it assumes interstitialAd is non-null, otherwise getClass throws a NullPointerException.
        Object first = ReflectUtil.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each hop looks the next field up on the runtime class of the object just read, so a null
        // result at any step throws a NullPointerException on the following getClass call.
        Object second = ReflectUtil.getFieldValue(first, first.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object third = ReflectUtil.getFieldValue(second, second.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourth = ReflectUtil.getFieldValue(third, third.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up one level higher, on the superclass of the fourth object's
        // class, and the cast throws ClassCastException if it holds anything other than a
        // JSONObject.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(fourth, fourth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1698116270784L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
