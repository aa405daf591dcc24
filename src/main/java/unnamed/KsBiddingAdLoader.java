/*
 * Loads Kuaishou ads either directly or through a server-to-server bid. In bidding mode,
 * loadAfterInit gets a bid token from the Kuaishou SDK using a scene from buildScene and sends it
 * through KuaiShouBiddingClient with the position id and app id. On a winning response it stores
 * the first bid, as JSON, in bidResponse, so that later scenes from buildScene carry it. Every
 * failure goes through postLoadFailure, which hands handling to TaskExecutor2; there, unless the
 * load has timed out, it moves on to the next loader, records the failure and sends the load
 * report. reportEcpmUrl and reportLoadEvent fill placeholders in the server-given urls and fire
 * one request each, only logging the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequestBuilder;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses do the actual SDK load reached through startLoadAd, and can use buildScene for their
 * scene and runWhenSdkReady to guard SDK calls.
 */
public abstract class KsBiddingAdLoader extends BaseAdLoader

{

    /**
     * Value written into the load report's type placeholder when the winning loader's source type
     * equals one fixed value; SOURCE_TYPE_OTHER covers every other type.
     */
    private static final int SOURCE_TYPE_MATCHED = 1;

    private static final int SOURCE_TYPE_OTHER = 2;

    /**
     * JSON form of the rebuilt winning bid response, set only by a successful bid; buildScene
     * attaches it to the scene only when it is non-empty.
     */
    protected String bidResponse;

    /** The ecpm and load report urls the server gives (with price and sequence placeholders); nothing is reported without them */
    protected String ecpmReportUrl;

    protected String loadReportUrl;

    /** This source's position in the load chain and the sequence number of this load */
    protected int adIndex;

    /**
     * loadIndex fills a placeholder of the load report, while adIndex fills one in the ecpm
     * report.
     */
    protected int loadIndex;



    /**
     * Passes everything to BaseAdLoader and sets none of its own fields, so bidResponse and both
     * report urls start null and both indices start at 0.
     */
    public KsBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String adType) {

        super(context, source, item, listener, params, adType);

    }



    /**
     * In bidding mode this returns as soon as the bid request is sent, and the outcome arrives
     * later through the callback; otherwise the ad loads at once.
     */
    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();

        if (isBiddingMode()) {

            String bidToken;

            bidToken = fetchBidToken();

            if (TextUtils.isEmpty(bidToken)) {

                // An absent or empty token fails with code 504 without contacting the bid server;
                // the failure still goes through the executor like every other failure.
                postLoadFailure(String.valueOf(504),
                        StringDecoder.decode(new byte[]{},

                        new byte[]{}));

                long l = System.currentTimeMillis() - startTime;

                if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                        new byte[]{}));

                return;

            }

            // The cast requires this loader's source to be a KuaiShouSource; any other source
            // throws ClassCastException here.
            KuaiShouBiddingClient.getInstance().requestBid(bidToken, positionId, ((KuaiShouSource) getSource()).getAppId(), new ResponseCallback() {

                @Override

                public void onSuccess(Object data) {

                    long startTime = System.currentTimeMillis();

                    // The callback data is cast to the bid response type, so the client must
                    // deliver a KuaiShouS2SBiddingBean.Resp on success.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) data);

                    long l = System.currentTimeMillis() - startTime;

                    if (l > 1698116270005L) System.out.println(l + StringDecoder.decode(new byte[]{},

                            new byte[]{}));

                }

                // A bid counts as won only when the result is 1 and at least one bid is present,
                // and only the first bid is used. Example: result 0 with no bids falls through and
                // fails with code "0" and the server's message.
                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp data){

                    long startTime = System.currentTimeMillis();

                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = data.getKsOriginResponse();

                    String BiddingLoader = String.valueOf(originResponse.getResult());

                    String errorMsg = originResponse.getErrorMsg();

                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();

                    // Leaving this block without returning reports the bid as failed
                    bidHandled:
                    if (originResponse.getResult() == 1 && !adBidsList.isEmpty()) {

                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);

                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {

                            String winNoticeUrl = adBids.getWinNoticeUrl();

                            // The bid's ecpm is used three times: it fills the win notice
                            // placeholder, it is written back as the bid ecpm, and it is scaled
                            // into the price below.
                            long bidEcpm = adBids.getEcpm();

                            if (!TextUtils.isEmpty(winNoticeUrl))

                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{},

                                        new byte[]{}),

                                        String.valueOf(bidEcpm));

                            try {

                                // Rebuilds the response with only the first bid changed, its bid
                                // ecpm set and its win notice url filled in. The whole response is
                                // then printed as JSON by protobuf JsonFormat.
                                KuaiShouS2SBiddingBean.KsOriginResponse KsOriginResponse = originResponse.toBuilder()

                                        .setAdBids(0,

                                                originResponse.getAdBids(0)

                                                        .toBuilder()

                                                        .setBidEcpm(bidEcpm)

                                                        .setWinNoticeUrl(winNoticeUrl)

                                                        .build()

                                        )

                                        .build();

                                bidResponse = JsonFormat.printToString(KsOriginResponse);

                                // The price passed on is ecpm divided by 100.0, so an ecpm of 1500
                                // becomes 15.0.
                                Double loseBid = adBids.getEcpm() / 100.0;

                                // Gives the base loader the JSON, the price, the filled win notice
                                // url and the loss notice url as the server sent it.
                                setBiddingResult(bidResponse, loseBid, winNoticeUrl, adBids.getLossNoticeUrl());

                            } catch (Exception e) {

                                // Any exception while rebuilding or printing becomes code 512 with
                                // a fixed message, and the break leaves the labelled block for the
                                // shared failure path.
                                BiddingLoader = String.valueOf(512);

                                errorMsg = StringDecoder.decode(new byte[]{},

                                        new byte[]{});

                                break bidHandled;

                            }

                            long l = System.currentTimeMillis() - startTime;

                            if (l > 1698116270005L) System.out.println(l + StringDecoder.decode(new byte[]{},

                                    new byte[]{}));

                            // This return is the only way to skip the failure reporting below.
                            return;

                        }

                    }

                    if (TextUtils.isEmpty(BiddingLoader))

                        BiddingLoader = String.valueOf(512);

                    // An empty server message is replaced with a fixed one, so the failure record
                    // always carries text.
                    if (TextUtils.isEmpty(errorMsg))

                        errorMsg = StringDecoder.decode(new byte[]{},

                                new byte[]{});

                    postLoadFailure(BiddingLoader, errorMsg);

                    long l = System.currentTimeMillis() - startTime;

                    if (l > 1698116270005L) System.out.println(l + StringDecoder.decode(new byte[]{},

                            new byte[]{}));
                }

                @Override

                public void onFail(String errorMessage) {

                    long startTime = System.currentTimeMillis();

                    // A transport failure is reported with code 510 and the client's own message.
                    postLoadFailure(String.valueOf(510), errorMessage);

                    long l = System.currentTimeMillis() - startTime;

                    if (l > 1698116270005L) System.out.println(l + StringDecoder.decode(new byte[]{},

                            new byte[]{}));

                }

            });

        } else {

            // Without bidding no token is fetched and bidResponse stays unset, so the scene
            // carries no bid response.
            startLoadAd();

        }

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Runs the action at once on the calling thread when the SDK load manager exists. Otherwise
     * the action never runs: the chain moves to the next loader and a fixed failure reason is
     * recorded.
     */
    protected void runWhenSdkReady(Runnable runnable) {

        long startTime = System.currentTimeMillis();

        if (KsAdSDK.getLoadManager() == null) {

            loadNext();

            loadFailStat(StringDecoder.decode(new byte[]{},

                    new byte[]{}));

        } else {

            runnable.run();

        }

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Sends the ecpm report only when the server supplied a url. Two placeholders are replaced
     * with the String.valueOf of getEcpmByProperty and with adIndex, so an ecpm of 12.5 at index 3
     * puts "12.5" and "3" into the url.
     */
    @Override
    protected void reportEcpmUrl() {

        long startTime = System.currentTimeMillis();

        if (ecpmReportUrl != null) {

            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                            new byte[]{}),

                    StringDecoder.decode(new byte[]{},

                            new byte[]{}) + getEcpmByProperty());
            String url = ecpmReportUrl.replace(StringDecoder.decode(new byte[]{},

                            new byte[]{}),

                    String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{},

                    new byte[]{}),

                    String.valueOf(adIndex));

            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                            new byte[]{}),

                    StringDecoder.decode(new byte[]{},

                            new byte[]{}) + url);

            // Both callbacks only write a debug log, so a failed report is neither retried nor
            // allowed to change the load.
            NetRequestBuilder request = (NetRequestBuilder) NetRequestBuilder.create(AdCoreContext.getContext())

                    .url(url)

                    .onSuccess(

                            _url -> logFailure(_url))

                    .onError(

                            error -> logFailure(error))

                    .build();



            request.execute();



        }

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Logs a fixed message; the url argument is not used.
     */
    private void logFailure(String url) {

        long startTime = System.currentTimeMillis();


        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                        new byte[]{}),

                StringDecoder.decode(new byte[]{},

                        new byte[]{}));

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Logs a fixed message; the error itself is not inspected.
     */
    private void logFailure(VolleyError error) {

        long startTime = System.currentTimeMillis();


        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                        new byte[]{}),

                StringDecoder.decode(new byte[]{},

                        new byte[]{}));

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Runs only when loadReportUrl is set, and then dereferences winnerLoader, so winnerLoader
     * must be set whenever the url is.
     */
    @Override
    protected void reportLoadEvent() {

        long startTime = System.currentTimeMillis();

        if (loadReportUrl != null) {

            int checked;

            String source = winnerLoader.getSource()

                    .getSourceType();

            // The type is 1 for one fixed source type and 2 for everything else; only type 2 picks
            // a channel below.
            if (source.equals(StringDecoder.decode(new byte[]{},

                    new byte[]{}))) {

                checked = SOURCE_TYPE_MATCHED;

            } else {

                checked = SOURCE_TYPE_OTHER;

            }

            // A default channel is kept for type 1. For type 2, three known source types each map
            // to their own channel, and any other type gets a fallback channel.
            String sourceChannel = StringDecoder.decode(new byte[]{},

                    new byte[]{});

            if (checked == SOURCE_TYPE_OTHER) {

                if (source.equals(StringDecoder.decode(new byte[]{},

                        new byte[]{}))) {

                    sourceChannel = StringDecoder.decode(new byte[]{},

                            new byte[]{});

                } else if (source.equals(StringDecoder.decode(new byte[]{},

                        new byte[]{}))) {

                    sourceChannel = StringDecoder.decode(new byte[]{},

                            new byte[]{});

                } else if (source.equals(StringDecoder.decode(new byte[]{},

                        new byte[]{}))) {

                    sourceChannel = StringDecoder.decode(new byte[]{},

                            new byte[]{});

                } else {

                    sourceChannel = StringDecoder.decode(new byte[]{},

                            new byte[]{});

                }

            }

            // Fills three placeholders in turn: the load sequence number, the type 1 or 2, and the
            // chosen channel.
            String url = loadReportUrl.replace(StringDecoder.decode(new byte[]{},


                    new byte[]{}), String.valueOf(loadIndex)).replace(StringDecoder.decode(new byte[]{},


                    new byte[]{}), String.valueOf(checked)).replace(StringDecoder.decode(new byte[]{},


                    new byte[]{}), sourceChannel);

            // Logs the unfilled template first and then the filled url.
            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                            new byte[]{}),

                    StringDecoder.decode(new byte[]{},

                            new byte[]{}) + loadReportUrl);

            LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                            new byte[]{}),

                    StringDecoder.decode(new byte[]{},

                            new byte[]{}) + url);

            // As with the ecpm report, the outcome is only logged.
            NetRequestBuilder request = (NetRequestBuilder) NetRequestBuilder.create(AdCoreContext.getContext())

                    .url(url)

                    .onSuccess(

                            _url -> logFailure2(_url))

                    .onError(

                            error -> logFailure2(error))

                    .build();



            request.execute();



        }

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Logs a fixed message and does not use the url.
     */
    private void logFailure2(String url) {

        long startTime = System.currentTimeMillis();


        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                        new byte[]{}),

                StringDecoder.decode(new byte[]{},

                        new byte[]{}));

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Logs a fixed message and does not use the error.
     */
    private void logFailure2(VolleyError error) {

        long startTime = System.currentTimeMillis();


        LogUtil.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},

                        new byte[]{}),

                StringDecoder.decode(new byte[]{},

                        new byte[]{}));

        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Reports ecpm as calculable exactly when the loader is in bidding mode.
     */
    @Override

    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean biddingMode = isBiddingMode();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));
        return biddingMode;
    }



    /**
     * Every failure path hands its work to TaskExecutor2, so failure handling never runs on the
     * caller's thread, whether that is the bid callback or the loading thread.
     */
    private void postLoadFailure(String errorCode, String errorMessage) {

        long startTime = System.currentTimeMillis();

        TaskExecutor2.execute(() -> handleLoadFailure(errorCode, errorMessage));
        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Does nothing once isTimeOut is set, so a failure arriving after a timeout neither advances
     * the chain again nor sends a report.
     */
    private void handleLoadFailure(String errorCode, String errorMessage) {


        long startTime = System.currentTimeMillis();


        if (isTimeOut) {

            long l = System.currentTimeMillis() - startTime;

            if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                    new byte[]{}));

            return;

        }

        // The order is fixed: start the next loader, record the code and message joined by a fixed
        // separator, then send the load report.
        loadNext();

        loadFailStat(errorCode + StringDecoder.decode(new byte[]{},

                new byte[]{}) + errorMessage);

        reportLoadEvent();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));


    }



    /**
     * The position id must parse as a long, or Long.parseLong throws NumberFormatException. The
     * scene always carries two reward callback entries, a user id and extra data. The bid response
     * is attached only after a won bid, so the scene used for the token request has none.
     */
    protected KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();

        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        Map<String, String> map = new HashMap<>();

        map.put(StringDecoder.decode(new byte[]{},

                new byte[]{}), makeRewardCallbackUserid());

        map.put(StringDecoder.decode(new byte[]{},

                new byte[]{}), makeRewardCallbackExtraData());

        builder.rewardCallbackExtraData(map);

        if (!TextUtils.isEmpty(bidResponse)) {

            builder.setBidResponse(bidResponse);

        }
        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));
        return builder;

    }



    /**
     * Returns null when the SDK load manager is absent; the caller treats null and empty the same,
     * failing with code 504.
     */
    private String fetchBidToken() {
        long startTime = System.currentTimeMillis();

        if (KsAdSDK.getLoadManager() == null) {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                    new byte[]{}));
            return null;
        }
        String bidRequestToken = KsAdSDK.getLoadManager()
                .getBidRequestToken(buildScene().build());
        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));
        return bidRequestToken;

    }



    /**
     * Copies advertiser details into the statistics bean. If the information cannot be read, the
     * error is logged and nothing is copied.
     */
    @Override
    protected void setAdvertisersEvent() {


        long startTime = System.currentTimeMillis();

        AdInfo adInfo = null;

        try {

            adInfo = (AdInfo) getAdvertisersInformation();

        } catch (Throwable e) {

            e.printStackTrace();

            LogUtil.error(null,

                    StringDecoder.decode(new byte[]{},

                            new byte[]{}));

        }

        if (adInfo != null && adInfo.adBaseInfo != null) {

            // A non-empty app name brings its developer and package name with it; otherwise the
            // product name stands in as the app name and the other two are left unset.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);


                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);


                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);


            } else {


                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);


            }


            // The description is copied whenever base info exists, in either branch.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);

        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

    }



    /**
     * Reads one fixed key from the extra map and stores its toString as the placement request id.
     * A null map or a missing value leaves the bean unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> extraObject) {



        long startTime = System.currentTimeMillis();


        if (extraObject != null) {



            Object placementRequestIdObject = extraObject.get(StringDecoder.decode(new byte[]{},

                    new byte[]{}));

            if (placementRequestIdObject != null) {

                mStatisticsAdBean.setPlacementRequestId(placementRequestIdObject.toString());

            }


        }


        long l = System.currentTimeMillis() - startTime;


        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},


                new byte[]{}));


    }



    /**
     * Client-to-server bidding is reported as supported in every case, independent of bidding
     * mode.
     */
    @Override

    protected boolean isSupportC2s() {

        long startTime = System.currentTimeMillis();


        long l = System.currentTimeMillis() - startTime;

        if (l > 1698116270006L) System.out.println(l + StringDecoder.decode(new byte[]{},

                new byte[]{}));

        return true;
    }

}
