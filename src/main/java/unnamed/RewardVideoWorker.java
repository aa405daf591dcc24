/*
 * Loads, shows and reports one full-screen video ad through the TT ad SDK and reports it as a
 * reward video ad source. loadAd builds an ad slot and requests the ad asynchronously. The load
 * callback stores the ad and an interaction listener in two fields, which doShow later reuses, and
 * forwards SDK events to the shared IAdListener. getBidRequestToken builds the same kind of slot
 * to get a bidding token, and getAdvertisersInformation reads extra JSON from inside the loaded ad
 * by reflection, so both of those and doShow depend on loadAd having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerFactory;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Worker for one ad position. The inherited fields positionId, sceneAdId, adMarkup, adListener,
 * params and application are read here but set by CsjBiddingLoader.
 */
public class RewardVideoWorker extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs. doShow skips showing while it is null, and
     * readExtraInfo throws a NullPointerException while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built on each successful load and attached to the ad again in doShow, so show-time events
     * reach the current adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the bidding loader, with no extra setup.
     */
    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Always true, so the base loader treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long m_time = System.currentTimeMillis();
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return true;
    }

    /**
     * Does nothing, without any callback, when no ad has loaded yet or the activity is null. Both
     * listeners are attached again just before showing, so they are in place even if the SDK
     * object changed them after load. The scene is passed as GAME_GIFT_BONUS with a null custom
     * scene string.
     */
    @Override
    protected void doShow(Activity rootActivity) {
        long m_time = System.currentTimeMillis();
        if (this.fullScreenAd != null && rootActivity != null) {
            this.fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            this.fullScreenAd.showFullScreenVideoAd(rootActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Reports REWARD_VIDEO even though the SDK object is a full-screen video ad.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long m_time = System.currentTimeMillis();
        AdSourceType r_echo = AdSourceType.REWARD_VIDEO;
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return r_echo;
    }

    /**
     * Reads a field by name from the ad's runtime class, then calls a no-argument method on that
     * field's value and casts the result to JSONObject. getDeclaredField searches only that exact
     * class, not its superclasses. A missing field or method, a null field value or a result that
     * is not a JSONObject all surface as exceptions thrown to the caller.
     */
    protected JSONObject readExtraInfo() throws Throwable {
        long m_time = System.currentTimeMillis();
        Field field = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // Needed because getDeclaredField also returns non-public fields, and reading one without
        // this throws IllegalAccessException.
        field.setAccessible(true);
        Object mediationManager = field.get(this.fullScreenAd);
        Method method = mediationManager.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // The method is not made accessible, so invoking a non-public method here throws
        // IllegalAccessException.
        JSONObject r_echo = (JSONObject) method.invoke(mediationManager);
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return r_echo;
    }

    /**
     * Returns the reflected JSON unchanged, and any reflection failure propagates out of this
     * method.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long m_time = System.currentTimeMillis();
        JSONObject r_echo = readExtraInfo();
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return r_echo;
    }

    /**
     * Uses the same slot builder as loadAd, so the token is requested for the same code id, size,
     * orientation and bid settings as the later load.
     */
    @Override
    protected String getBidRequestToken() {
        long m_time = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        String bId = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return bId;
    }

    /**
     * Returns immediately after starting the request. Every result arrives later through the
     * anonymous listener below.
     */
    @Override
    protected void loadAd() {
        long m_time = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long m_time = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + sceneAdId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + positionId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + code + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + message);
                // The next source is asked to load before the failure is recorded, so the
                // statistics call cannot delay the fallback.
                loadNext();
                // The failure statistic holds the code and the message joined by a decoded
                // separator.
                loadFailStat(code + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + message);
                long m_dimes = (System.currentTimeMillis() - m_time);
                if (m_dimes > 1698116270707L) {
                    System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long m_time = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + sceneAdId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + positionId);
                fullScreenAd = ad;
                //set requestId
                setRequestIds(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new AdDownloadListener(RewardVideoWorker.this));
                // Maps SDK playback events to IAdListener calls and to the video tips overlay.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long m_time = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + sceneAdId + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + positionId);

                        // Every adListener call here is null-guarded, so SDK events are still
                        // handled when no listener was given.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params. When params is null, an empty string is
                        // passed instead.
                        AdControllerFactory.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long m_dimes = (System.currentTimeMillis() - m_time);
                        if (m_dimes > 1698116270707L) {
                            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long m_time = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long m_dimes = (System.currentTimeMillis() - m_time);
                        if (m_dimes > 1698116270707L) {
                            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long m_time = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        // onRewardFinish is sent on every close, before onAdClosed, whether the
                        // video was completed or skipped first.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden both on close and on video completion. A completed then
                        // closed video calls hideVideoTips twice.
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long m_dimes = (System.currentTimeMillis() - m_time);
                        if (m_dimes > 1698116270707L) {
                            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long m_time = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdControllerFactory.getInstance(application).hideVideoTips();
                        long m_dimes = (System.currentTimeMillis() - m_time);
                        if (m_dimes > 1698116270707L) {
                            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long m_time = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        if (adListener != null) {
                            // Skipping does not hide the tips. They stay until onAdClose hides
                            // them.
                            adListener.onSkippedVideo();
                        }
                        long m_dimes = (System.currentTimeMillis() - m_time);
                        if (m_dimes > 1698116270707L) {
                            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }
                };
                // Attaches the listener now as well as in doShow, so the ad has it from the moment
                // it loads.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long m_dimes = (System.currentTimeMillis() - m_time);
                if (m_dimes > 1698116270707L) {
                    System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long m_time = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long m_dimes = (System.currentTimeMillis() - m_time);
                if (m_dimes > 1698116270707L) {
                    System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long m_time = System.currentTimeMillis();
                long m_dimes = (System.currentTimeMillis() - m_time);
                if (m_dimes > 1698116270707L) {
                    System.out.println(m_dimes + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }
        });

        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }


    /**
     * Builds the slot for positionId with a 500 by 500 express size, deep link support and
     * vertical orientation. applyBiddingParams runs after the optional bid markup and just before
     * build, so it sees the builder with all of these settings already applied.
     */
    private AdSlot buildAdSlot4() {
        long m_time = System.currentTimeMillis();
        final AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //广告id
                .setExpressViewAcceptedSize(500, 500) //期望模板渲染的大小
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向
        // The bid response is attached only when markup exists. For example, if adMarkup is null
        // or "", TextUtils.isEmpty returns true and the slot is built as a plain, non-bid request.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        applyBiddingParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long m_dimes = (System.currentTimeMillis() - m_time);
        if (m_dimes > 1698116270707L) {
            System.out.println(m_dimes + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return adSlot;
    }

}
