/*
 * Loads ads from the TTAdSdk either by plain code id or through a server-to-server bid. In bidding
 * mode loadAfterInit sends the subclass's token to BidRequester; a good reply stores the markup,
 * price and notice URL lists through setBiddingResult, and any failure goes through loadFailed,
 * which switches to TaskExecutor2 and then moves on to the next loader, records the failure and
 * sends loss notices. adMarkup is shared state: handleResponse writes it, prepareLoad puts the
 * price into it, and buildAdSlot attaches it to the AdSlot used with a TTAdNative from
 * createAdNative2. After the auction, sendWinNotice and sendLossNotice fire one request for each
 * stored notice URL and only log the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingLoader extends BaseAdLoader {
    /**
     * Bid markup from the bid reply. prepareLoad rewrites its price placeholder, and buildAdSlot
     * passes it to withBid only when it is non-empty.
     */
    protected String adMarkup;
    /**
     * Read only by buildAdSlot, where true adds supportRenderControl to the slot. This class never
     * sets it, so it stays false unless a subclass sets it.
     */
    protected boolean renderControlEnabled;
    /** Whether this showing was clicked and its show reported (cleared on show) */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    /**
     * Passes every argument to BaseAdLoader unchanged and adds no setup of its own.
     */
    protected CsjBiddingLoader(Context context, AdSource sourceTarget, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appPosId) {
        super(context, sourceTarget, positionConfigItem, adListener, adWorkerParams, appPosId);
    }

    /**
     * loadAfterInit calls this twice, once for the emptiness check and once for the request, so it
     * should return the same value both times. A null or empty result fails the load with code 504
     * before any bid request is sent.
     */
    protected abstract String getBidRequestToken();

    @Override
    protected boolean isSupportC2s() {
        long startTs = System.currentTimeMillis();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // Fills the bid price into the ad markup before loading, unless disabled by config.
    @Override
    protected void prepareLoad(){
        long startTs = System.currentTimeMillis();
        // The eCPM is read before the config check, though only the price-enabled branch uses it.
        double bidTrueDollars = getEcpm();

        // When price filling is enabled, adMarkup must already be non-null here, because replace
        // is called on it directly.
        if(!AdConfigManager.getInstance().isPriceDisabled()) {
            String priceHolder = StringFog.decrypt(new byte[]{}, new byte[]{});
            // String.valueOf gives Java's double text, so an eCPM of 1.5 goes into the markup as
            // "1.5" and 12.0 as "12.0".
            adMarkup = adMarkup.replace(priceHolder,String.valueOf(bidTrueDollars));
            LogUtil.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + getSceneAdId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + bidTrueDollars + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else{
            LogUtil.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + getSceneAdId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The base preparation runs only after the markup has its price, so all later steps see
        // the rewritten string.
        super.prepareLoad();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // Sets the prime rit and load sequence on the slot when enabled by config.
    protected void applyBiddingParams(AdSlot.Builder builder) {
        long startTs = System.currentTimeMillis();
        // With the switch off, the slot keeps no prime rit or load sequence and only the position
        // id is logged.
        if(AdConfigManager.getInstance().isPrimeRitEnabled()) {
            LogUtil.info(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + positionId + StringFog.decrypt(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringFog.decrypt(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            // targetCSJPrimeId and randomCsjSeqId come from the base loader and are set together
            // in one chain.
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        }else{
            LogUtil.info(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + positionId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot(){
        long startTs = System.currentTimeMillis();
        // Screen size in pixels sets the image size, and the express view size is the same size
        // converted to dp.
        int widthPixels = ScreenUtils.getAppScreenWidth();
        int heightPixels = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(widthPixels,heightPixels)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(widthPixels), SizeUtils.px2dp(heightPixels))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Bidding parameters go in before the markup and the splash resize, so the later size
        // calls can still replace the screen sizes set above.
        applyBiddingParams(builder);

        if(renderControlEnabled) {
            builder.supportRenderControl();
        }
        // Without markup the slot asks for an ad by code id alone, which is the path used when
        // bidding is off.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Splash slots take the banner container's measured size when it has one. For example, a
        // 1080x1920 px container on a density-3 screen gives an express size of 360x640 dp.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                // A container that is not yet laid out reports 0, so both sizes fall back to the
                // screen values already set. A null container leaves the slot unchanged.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(widthPixels, heightPixels);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(widthPixels), SizeUtils.px2dp(heightPixels));
                }
            }
        }

        AdSlot adSlot = builder.build();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    protected TTAdNative createAdNative2(){
        long startTs = System.currentTimeMillis();
        // Each call makes a new TTAdNative from the loader's stored context; nothing is cached.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return ttAdNative;
    }

    @Override
    public boolean isSupportCalculateECPM(){
        long startTs = System.currentTimeMillis();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendWinNotice(){
        long startTs = System.currentTimeMillis();
        // winNoticeUrl holds a JSON array of strings, written by handleResponse with
        // JSON.toJSONString. Outside bidding mode, or before a bid result exists, nothing is sent.
        if (winNoticeUrl != null && isBiddingMode()){
            List<String> list = JSON.parseArray(winNoticeUrl, String.class);
            if (list != null){
                // Each URL goes out as its own request. There is no retry and no ordering between
                // them, and the two callbacks only log.
                for (String url : list){
                    ((NetRequestBuilder)NetRequestBuilder.create(AdCoreContext.getContext())
                            .url(url)
                            .listener(response -> onUrlReportSuccess(response))
                            .errorListener(error -> onUrlReportError(error))
                            .build()).execute();
                }
            }
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * \u4e0a\u62a5\u6210\u529f\u56de\u8c03
     */
    private void onUrlReportSuccess(String response) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * \u4e0a\u62a5\u5931\u8d25\u56de\u8c03
     */
    private void onUrlReportError(VolleyError error) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice(){
        long startTs = System.currentTimeMillis();
        // Runs only in bidding mode with a stored loss list. When there is no winner, or its
        // source type matches none of the branches, the report string stays empty.
        if (lossNoticeUrl != null && isBiddingMode()){
            String base64WinReports = "";
            if (winnerLoader != null){
                // The winning loader's source type picks which fixed report string goes into the
                // loss URLs.
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    base64WinReports = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
            }

            List<String> list = JSON.parseArray(lossNoticeUrl, String.class);
            if (list != null){
                for (String url : list){
                    // Three placeholders are replaced in turn: the first with a fixed value, the
                    // second with winnerPrice as text, the third with the report string. Each
                    // replace works on the previous result.
                    final String fUrl = url.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), base64WinReports);
                    LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringFog.decrypt(new byte[]{}, new byte[]{}) + base64WinReports);
                    // The lambdas send both callbacks to this loader's private logging methods.
                    final CsjBiddingLoader cl = CsjBiddingLoader.this;
                    ((NetRequestBuilder)NetRequestBuilder.create(AdCoreContext.getContext()).url(fUrl).listener(response -> cl.onLossSuccess(response))
                            .errorListener(error -> cl.onLossError(error))
                            .build()).execute();
                }
            }
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Logs only; the response body is not read.
     */
    private void onLossSuccess(String response) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the error details are dropped.
     */
    private void onLossError(VolleyError error) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD(){
        long startTs = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();

        List<String> list = JSON.parseArray(lossNoticeUrl, String.class);
        if (list != null){
            for (String url : list){
                // Only one placeholder is replaced here. The price and winner-report placeholders
                // that sendLossNotice fills stay as they are.
                final String fUrl = url.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + fUrl);
                final CsjBiddingLoader cl = CsjBiddingLoader.this;
                ((NetRequestBuilder)NetRequestBuilder.create(AdCoreContext.getContext()).url(fUrl).listener(response -> cl.onSendSuccess(response))
                        .errorListener(error -> cl.onSendError(error))
                        .build()).execute();
            }
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the response body is unused.
     */
    private void onSendSuccess(String response) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the error is not passed on.
     */
    private void onSendError(VolleyError error) {
        long startTs = System.currentTimeMillis();
        LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long startTs = System.currentTimeMillis();

        // Non-bidding loads skip the bid request and go straight to startLoadAd.
        if (isBiddingMode()){
            if (TextUtils.isEmpty(getBidRequestToken())){
                // Code 504 marks a missing token. The failure is still handled asynchronously
                // through loadFailed, and the method returns at once.
                loadFailed(String.valueOf(504), StringFog.decrypt(new byte[]{}, new byte[]{}));
                long ets = System.currentTimeMillis() - startTs;
                if (ets > 1698116270697L){
                    System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The reply arrives later through the callback. onSuccess assumes the data is a
            // CSJS2SBiddingBean.Resp and casts it without a check.
            BidRequester.getInstance().requestBid(getBidRequestToken(), sceneAdId, positionId, ip, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    long ts = System.currentTimeMillis();
                    postResponse((CSJS2SBiddingBean.Resp)data);
                    long ets = System.currentTimeMillis() - ts;
                    if (ets > 1698116270696L){
                        System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                public void postResponse(final CSJS2SBiddingBean.Resp data) {
                    long startTs = System.currentTimeMillis();
                    // The reply is handled on TaskExecutor2 rather than on the callback's thread,
                    // so onSuccess returns before handleResponse runs.
                    TaskExecutor2.execute(()->{
                        handleResponse(data);
                    });
                    long ets = System.currentTimeMillis() - startTs;
                    if (ets > 1698116270696L){
                        System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleResponse(CSJS2SBiddingBean.Resp data){
                    long startTs = System.currentTimeMillis();

                    // An empty status text is replaced with 512 so that loadFailed always gets a
                    // code.
                    String errorCode = String.valueOf(data.getStatusCode());
                    if (TextUtils.isEmpty(errorCode)){
                        errorCode = String.valueOf(512);
                    }
                    // The markup is stored before it is checked, so even a failed reply overwrites
                    // adMarkup.
                    adMarkup = data.getAdm();

                    // A loop that runs once and serves as a block that can be left early: each
                    // break goes to the failure report below, and only a full success reaches the
                    // return.
                    do {
                        // Success needs the status to equal the expected success code and the
                        // markup to be non-empty. Anything else fails with the reply's own status
                        // code.
                        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(errorCode) || TextUtils.isEmpty(adMarkup)){
                            break;
                        }
                        try{
                            // The price is parsed from its text form, so a reply price of 250
                            // becomes 250.0. If parsing or reading the URL lists throws, the code
                            // becomes 512 and the load fails.
                            Double price = Double.parseDouble(String.valueOf(data.getPrice()));
                            ProtocolStringList winUrls = data.getWinNoticeUrlList_2();
                            ProtocolStringList loseUrls = data.getLossNoticeUrlList_2();
                            // The URL lists are stored as JSON array text, the form sendWinNotice
                            // and sendLossNotice parse back with JSON.parseArray.
                            setBiddingResult(adMarkup, price, JSON.toJSONString(winUrls), JSON.toJSONString(loseUrls));
                            long ets = System.currentTimeMillis() - startTs;
                            if (ets > 1698116270696L){
                                System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }catch (Exception ex){
                            errorCode = String.valueOf(512);
                            break;
                        }
                        return;
                    }while (false);

                    // The server's description is the failure message, and a fixed default is used
                    // when it is empty.
                    String errorDesc = data.getDesc();

                    loadFailed(errorCode, TextUtils.isEmpty(errorDesc) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : errorDesc);
                    long ets = System.currentTimeMillis() - startTs;
                    if (ets > 1698116270696L){
                        System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg){
                    long startTs = System.currentTimeMillis();
                    String errorDesc = TextUtils.isEmpty(msg) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : msg;
                    loadFailed(String.valueOf(510), errorDesc);
                    long ets = System.currentTimeMillis() - startTs;
                    if (ets > 1698116270696L){
                        System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }else{
            startLoadAd();
        }

        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands failure handling to TaskExecutor2 and returns at once. handleLoadFailed therefore runs
     * later, on that executor's thread.
     */
    private void loadFailed(final String errorCode, final String errorMessage){
        long startTs = System.currentTimeMillis();
        final CsjBiddingLoader cl = CsjBiddingLoader.this;
        TaskExecutor2.execute(()->{
            cl.handleLoadFailed(errorCode, errorMessage);
        });
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailed(String errorCode, String errorMessage){
        long startTs = System.currentTimeMillis();
        // Once the loader has timed out the failure is dropped: no next loader, no failure stat
        // and no loss notice, since the timeout path has already moved on.
        if (isTimeOut){
            long ets = System.currentTimeMillis() - startTs;
            if (ets > 1698116270697L){
                System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // First the chain moves to the next loader, then the failure is recorded as the code and
        // message joined by a separator. Loss notices go last and are sent only if a loss list was
        // already stored.
        loadNext();
        loadFailStat(errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMessage);
        sendLossNotice();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /*
     * Copies the request ids from the given extras into the statistics bean.
     */
    protected void setRequestIds(Map<String, Object> extra){
        long startTs = System.currentTimeMillis();
        // Null extras are skipped. Each id is copied only when it is a String, so a missing or
        // non-String value leaves the bean's old value in place.
        if (extra != null){
            Object placementRequestId = extra.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Object requestId = extra.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + placementRequestId);
            LogUtil.debug(AD_LOG_TAG + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + requestId);
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (requestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) requestId);
            }
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent(){
        long startTs = System.currentTimeMillis();
        JSONObject fields = null;
        try {
            Object obj = getAdvertisersInformation();
            if(obj != null ) {
                JSONObject jsonObject = (JSONObject) obj;
                if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // If the nested text is not valid JSON, the constructor throws and fields
                    // stays null, so the finally block copies nothing.
                    fields = new JSONObject(jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    fields.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                    fields.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                }
            }
        } catch (Throwable e) {
            LogUtil.error(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // The finally block copies app name, developer, package, description and title
            // whenever parsing produced fields. A missing key stores null.
            if (fields != null) {
                mStatisticsAdBean.setAdAppName(fields.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(fields.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(fields.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(fields.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(fields.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), null));
            }
        }
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This class returns null, so the class-name record in setAdvertisersEvent happens only when a
     * subclass returns a real ad object.
     */
    protected Object getAdObject(){
        long startTs = System.currentTimeMillis();
        long ets = System.currentTimeMillis() - startTs;
        if (ets > 1698116270697L){
            System.out.println("" + ets + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
