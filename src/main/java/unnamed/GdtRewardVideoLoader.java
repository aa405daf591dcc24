/*
 * Loads GDT reward-video ads inside the shared BaseAdLoader flow and adds an optional
 * server-to-server bidding step before the ad load. When property is 5 and the bidding mode is 1,
 * loadAfterInit gets a buyer id from the GDT SDK and sends it through GdtS2SBidClient. The reply
 * either records a token, price and notice URLs through setBiddingResult, or reports a failure,
 * moves to the next source and fires the loss notice. For any other source or mode it clears
 * earlier bid state and loads directly. The win and loss notice URLs have their placeholders
 * filled in and are requested only in that S2S case. Subclasses build the SDK ad with
 * createRewardVideoAd and supply the client-side bidding callbacks, which the win and loss hooks
 * call only outside S2S mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract so each concrete loader supplies its own SDK-side win and loss callbacks, while
 * activity lookup, pricing, advertiser details and notice URLs are handled here for all of them.
 */
public abstract class GdtRewardVideoLoader extends BaseAdLoader{


    /**
     * Held weakly so the loader does not keep a destroyed activity alive; getActivity looks it up
     * again whenever the referent has been cleared.
     */
    protected WeakReference<Activity> activityRef;

    /**
     * Token in the win and loss notice URLs that is replaced by a price; both sendWinNotice and
     * requestUrlWithParams put an empty string there when the price is 0.
     */
    private static final String PRICE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 来源
     */
    private static final String SOURCE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the loss notice URL that is replaced by the count argument of requestUrlWithParams,
     * which is 1 from sendLossNotice and 4 after a failed S2S bid.
     */
    private static final String COUNT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Numeric result codes kept as constants; the S2S failure codes used further down are strings
     * such as 510 and 512, set separately.
     */
    public interface StatusCode{
        int CODE_SUCCESS = 1;
        int CODE_NO_FILL = 2;
        int CODE_TIMEOUT = 3;
        int CODE_ERROR = 4;
        int CODE_LOSS = 5;
        int CODE_UNKNOWN = -1;
    }
    /**
     * 竞价模式，1 表示 S2S
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();

    public GdtRewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestInfo, String scenesId) {
        super(context, source, positionConfigItem, listener, requestInfo, scenesId);
        // Resolves and caches the activity at construction, so later calls such as isSupportCache
        // start from a cached reference.
        getActivity();
    }

    /**
     * Returns the cached activity while the weak reference still holds one; otherwise it resolves
     * one from the loader's context, falls back to the topmost activity, and caches that. It can
     * return null when neither lookup finds an activity; a weak reference to null is then cached,
     * so the next call looks up again.
     */
    protected Activity getActivity(){
        long startTime = System.currentTimeMillis();
        if (activityRef != null && activityRef.get()!= null){
            Activity activity = activityRef.get();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1698116270781L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        Activity activity= ActivityUtils.getActivityByContext(context);
        if (activity==null){
            activity= ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        Activity res = activityRef.get();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * S2S mode depends only on the bidding mode read at construction; unlike loadAfterInit,
     * property is not checked here.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        long startTime = System.currentTimeMillis();
        boolean res = biddingMode == 1;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Chooses between the S2S bid request and a direct ad load. The S2S branch is asynchronous: no
     * ad is loaded here, and the outcome arrives through the ResponseCallback, whose success and
     * failure handlers both move their work onto TaskExecutor before touching loader state.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (property == 5){
            if (biddingMode == 1){
                //s2s竞价流程
                //获取竞价相关buyerid
                String buyId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no bid can be requested, so the failure is recorded and the
                // next source is tried at once; unlike the failures handled after the request,
                // this path sends no loss notice.
                if (TextUtils.isEmpty(buyId)){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1698116270781L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Sends app id, position id, buyer id and ip to the bid server; getAppId2 needs
                // the source to be a GDTSource.
                GdtS2SBidClient.getInstance().requestBid(getAppId2(), positionId, buyId, ip, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        long startTime = System.currentTimeMillis();
                        // The client hands over its response as Object, so this cast needs a
                        // GDTS2SBiddingBean.Resp; any other type throws ClassCastException here.
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) response;
                        handleResponse(resp);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        long startTime = System.currentTimeMillis();
                        // Reading the bid and every follow-up call run on TaskExecutor, not on the
                        // thread that delivered the callback.
                        TaskExecutor.execute(() -> processResponse(resp));
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Uses only the first bid of the first seat bid. Its price is taken in units
                    // of 1/100, so a bid price of 1250 becomes an eCPM of 12.5, stored with the
                    // token and the win and loss URLs through setBiddingResult. An empty seat bid
                    // list, an empty bid list, or an exception while storing the result all fall
                    // through to the failure report below.
                    private void processResponse(GDTS2SBiddingBean.Resp resp) {
                        long startTime = System.currentTimeMillis();
                        String token = resp.getToken();
                        // getSeatbidList and getBidList are used without a null check, so the
                        // response must carry lists, possibly empty, rather than null.
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        if (!seatbidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        Double ecpmPrices = bid.getPrice()/ 100.0;
                                        setBiddingResult(token, ecpmPrices, bid.getNurl(), bid.getLurl());
                                        long costTime = System.currentTimeMillis() - startTime;
                                        if (costTime > 1698116270781L) {
                                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // Returning here skips loadNext and the loss notice, so a
                                        // stored bid does not move on to the next source from this
                                        // callback.
                                        return;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }

                        // 无有效出价时按失败处理
                        String failureCode = String.valueOf(512);
                        String failureMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

                        // The code stays 512 when the server gives no no-bid reason. A non-empty
                        // nbr replaces it, and when nbr equals one of the known values its text is
                        // added to the message; any other nbr keeps the server's code but adds
                        // nothing to the message.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            failureCode = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failureCode)){
                                failureMessage += StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // Goes through the same reporting path as a failed request, so both end in
                        // loadNext, a failure statistic and a loss notice.
                        postResult(failureCode, failureMessage);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String say) {
                        long startTime = System.currentTimeMillis();
                        // A request that fails before any response is reported with code 510 and
                        // the client's own message.
                        postResult(String.valueOf(510), say);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Posts the report to TaskExecutor, as the success path does, so both outcomes
                    // reach loader state the same way.
                    private void postResult(String failureCode, String failureMessage) {
                        long startTime = System.currentTimeMillis();
                        TaskExecutor.execute(() -> reportResult(failureCode, failureMessage));
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Moves on to the next ad source first, then records the code joined to the
                    // message, then sends the loss notice with an empty source, price 0 and count
                    // 4. Because the price is 0, the price placeholder in the URL becomes empty.
                    private void reportResult(String failureCode, String failureMessage) {
                        long startTime = System.currentTimeMillis();
                        loadNext();
                        loadFailStat(failureCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + failureMessage);
                        requestUrlWithParams("", 0, 4);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1698116270781L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }else {
                // Clearing the earlier bid token and price stops a result from a previous S2S
                // round from being reported as this load's price.
                bidToken = null;
                s2sBidPrice = null;
                startLoadAd();
            }
        }else {
            // Same reset as the branch above, here for sources whose property is not 5.
            bidToken = null;
            s2sBidPrice = null;
            startLoadAd();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *
     * @param ecpm 渠道sdk返回的ecpm
     * @param priceStr 渠道sdk返回的ecpm字符串
     */
    protected void reportEcpmPrice(int ecpm, String priceStr){

        long startTime = System.currentTimeMillis();


        // With property 5 the price comes from the S2S bid in S2S mode, or from the SDK eCPM
        // otherwise; any other property parses priceStr instead.
        if (property == 5) {

            if (biddingMode == 1){
                // If no bid price was stored, the current price stays as it was.
                if (s2sBidPrice != null){
                    setCurADSourceEcpmPrice(s2sBidPrice);
                }
            }else {
                // -1 marks an eCPM the SDK did not supply. Any other value is in units of 1/100,
                // so 1500 is set as 15.0.
                if (ecpm != -1){
                    setCurADSourceEcpmPrice(ecpm/100.0);
                }
            }
        }else {
            // A null or non-numeric priceStr makes Double.valueOf throw, which is ignored and
            // leaves the current price as it was; "8.5" is set as 8.5.
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceStr));
            }catch (Exception e){

            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The type is resolved from this loader instance by the shared helper, not fixed in this
        // class.
        AdSourceType res = AdSourceTypeHelper.getAdSourceType(this);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Casts the loader's source to GDTSource, so it throws ClassCastException when the loader was
     * built with another kind of source.
     */
    public String getAppId2(){
        long startTime = System.currentTimeMillis();
        GDTSource gdtSource = (GDTSource)getSource();
        String appId = gdtSource.getAppId();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }



    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        // Caching is allowed only when an activity can be resolved now; this call also replaces a
        // cached activity that has been collected.
        boolean res = getActivity()!= null;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        // Each native render is wrapped in NativeAdRenderWrapper before the base class uses it.
        NativeAdRenderWrapper res = new NativeAdRenderWrapper(render);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        long startTime = System.currentTimeMillis();
        // Interaction renders are wrapped the same way, in InteractionAdRenderWrapper.
        InteractionAdRenderWrapper res = new InteractionAdRenderWrapper(render);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Builds the SDK reward-video ad. It picks a constructor by whether a uid is given and whether
     * a muted flag should be passed, then attaches server-side verification options that carry the
     * reward callback user id and extra data.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId,
                               RewardVideoADListener listener, String uid){
        long startTime = System.currentTimeMillis();
        Boolean mutedPrams = null;
        // 0 时不传 muted 参数
        if (mutedConfig != 0){
            // mutedConfig 1 gives false and any other non-zero value gives true; for example 2
            // yields muted = true.
            mutedPrams = mutedConfig== 1?false:true;
        }
        RewardVideoAD mAd = null;
        if (TextUtils.isEmpty(uid)){
            if (mutedPrams == null){
                mAd = new RewardVideoAD(context,posId,listener);
            }else {
                mAd = new RewardVideoAD(context,posId,listener,mutedPrams);
            }
        }else {
            if (mutedPrams != null){
                mAd = new RewardVideoAD(context, posId, listener, mutedPrams, uid);
            }else {
                // The uid constructors always take a muted flag, so when mutedConfig is 0 this
                // path passes true.
                mAd = new RewardVideoAD(context, posId, listener, true, uid);
            }
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        // The verification options are set on every ad built here, whichever constructor was used.
        mAd.setServerSideVerificationOptions(options);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAd;
    }

    /**
     * Copies the request id from the extras into the statistics bean only when the value is a
     * String; a null map, a missing key or a value of another type leaves the bean unchanged.
     */
    protected void applyRequestIdFromMap(Map<String, Object> extras) {

        long startTime = System.currentTimeMillis();
        if (extras != null) {
            Object requestIdObj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestIdObj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestIdObj);
            }
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Fills the statistics bean with advertiser details from getAdvertisersInformation. Three
     * values are copied from the top-level object and two from a JSON string nested inside it;
     * keys that are missing become null.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject rootInfo = null;
        try {
            // A result that is not a JSONObject throws ClassCastException, which the catch below
            // logs; a null result leaves rootInfo null, so nothing is copied.
            JSONObject extra = (JSONObject) getAdvertisersInformation();
            if (extra != null) {
                rootInfo = new JSONObject();
                rootInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                rootInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                rootInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                // If the nested string is not valid JSON, the constructor throws after the first
                // three values are already in rootInfo, and the finally block still copies those
                // to the bean.
                JSONObject extraX = new JSONObject(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                rootInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraX.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                rootInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraX.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }finally {
            // Runs in finally so values gathered before a failure are kept; keys never added read
            // back as null.
            if (rootInfo != null) {
                mStatisticsAdBean.setAdAppName( rootInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(rootInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName( rootInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc( rootInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle( rootInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1698116270781L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called only in client-side bidding after this loader loses, with a reason and the winning
     * price, so the subclass can pass them to the SDK.
     */
    protected abstract void reportBiddingFailure(String msg, int ecpm);

    /**
     * Called only in client-side bidding after this loader wins, so the subclass can tell the SDK.
     */
    protected abstract void notifyBiddingWin();

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // The base class handles the win first. The SDK callback follows only in bidding mode with
        // S2S off, because in S2S mode the win goes through the win notice URL in sendWinNotice.
        super.biddingECPMWin(loser);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingWin();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winner);

        // The reason depends on whether the winner's source type equals one fixed value, which
        // selects one of two reason strings; winnerPrice is passed as the winning price.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            //上报竞价结果到广告源（竞败）
            reportBiddingFailure(winner.getSource().getSourceType()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))?
                    StringDecoder.decode(new byte[]{}, new byte[]{}):
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    winnerPrice);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Sends the win notice only for property 5 in S2S mode and only when a win URL exists. The
        // price placeholder is replaced with winPrice, or with an empty string when it is 0. The
        // result is written back to winNoticeUrl, so a second call finds no placeholder left.
        if (winNoticeUrl != null && property == 5 && biddingMode == 1){
            winNoticeUrl = winNoticeUrl.replace(PRICE_PLACEHOLDER, winPrice == 0 ? "" : String.valueOf(winPrice));
            // The lambdas call the private logging methods through this local reference; the
            // request's result is only logged and does not change loader state.
            GdtRewardVideoLoader loader = this;
            ((NetRequestBuilder)NetRequestBuilder.create(AdCoreContext.getApplication()).url(winNoticeUrl)
                    .success((Response.Listener<String>)
                            response -> loader.logAdEvent(response)).fail(
                    (Response.ErrorListener) error ->
                            loader.logVolleyErrorEvent(error))
                    .build()).request();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success and failure of the win notice each write one debug log line; neither the response
     * nor the error is read.
     */
    private void logAdEvent(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logVolleyErrorEvent(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Reports the loss with a hex digest of the winner's source type as the source, the
        // winner's price and count 1; winnerLoader must be set before this runs.
        requestUrlWithParams(DigestUtil.digestHex(
                    winnerLoader.getSource().getSourceType()), winnerPrice, 1);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换上报地址中的价格、来源和次数占位符后发起请求
     */
    protected void requestUrlWithParams(String source, int price, int count) {
        long startTime = System.currentTimeMillis();
        // Same guards as the win notice: lossNoticeUrl must exist, property must be 5 and the mode
        // must be S2S, or the call does nothing. Each replacement is written back to
        // lossNoticeUrl, so the first call uses up the placeholders. For example price 850, source
        // "ab" and count 1 fill the three tokens with "850", "ab" and "1".
        if (lossNoticeUrl != null && property == 5 && biddingMode == 1){
            lossNoticeUrl = lossNoticeUrl.replace(PRICE_PLACEHOLDER, price == 0 ? "" : String.valueOf(price));
            lossNoticeUrl = lossNoticeUrl.replace(SOURCE_PLACEHOLDER, source);
            lossNoticeUrl = lossNoticeUrl.replace(COUNT_PLACEHOLDER, String.valueOf(count));
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            GdtRewardVideoLoader loader = this;
            ((NetRequestBuilder)NetRequestBuilder.create(AdCoreContext.getApplication()).url(lossNoticeUrl)
                    .success((Response.Listener<String>)
                            response ->
                                    loader.logInfo(response)).fail(
                    (Response.ErrorListener) error ->
                            loader.logVolleyError(error))
                    .build()).request();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * As with the win notice, the loss notice's success and failure are only logged, and loader
     * state is not changed.
     */
    private void logInfo(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the listener that showing failed: an IAdListener2 gets the code and message as an
     * ErrorInfo, a plain IAdListener only the no-argument callback, and a null listener nothing.
     */
    protected void notifyShowFailed(int error, String message) {
        long startTime = System.currentTimeMillis();
        if (adListener !=null){
            if (adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(error, message));
            }else {
                adListener.onAdShowFailed();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Client-side bidding is always reported as supported, whatever the bidding mode or property.
     */
    @Override
    protected boolean isSupportC2s() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1698116270781L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
