/*
 * Wraps coin, welfare, withdrawal and account-binding requests behind CoinApi and delivers each
 * result asynchronously. Every public method builds a task and passes it to runWhenLoggedIn. That
 * method first tries a login by ad head when no user id is stored, then runs the task whether that
 * login succeeds or fails. Each task makes one call on either the ApiRequestClient or the
 * WithdrawNetController; its success handler pulls a field out of the JSONObject response, maps it
 * with fastjson or org.json, and passes it to dispatchResult, while its error handler goes to
 * dispatchError. Both dispatchers post the listener call through TaskExecutor2 and skip null
 * listeners, and the two network clients are built once with the singleton and shared by all
 * requests.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinApi {
    /**
     * The JVM initializes this holder class only when it is first used, so the single CoinManager
     * and its two network clients are created lazily on the first getInstance call. Class
     * initialization also guarantees that this creation happens exactly once, even when several
     * threads call getInstance at the same time.
     */
    private static class InstanceHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }
    
    /**
     * Returns the shared instance. The first call triggers construction, which reads
     * AdCoreContext.getContext() twice, so whatever context AdCoreContext holds at that moment is
     * the one handed to both network clients for the life of the process.
     */
    public static CoinManager getInstance() {
        long starttime = System.currentTimeMillis();
        CoinManager instance = InstanceHolder.INSTANCE;
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
        return instance;
    }
    
    /**
     * Built once per instance and shared by every request. It carries the coin config, coin
     * operation, welfare, user coin info and coin details calls.
     */
    private final ApiRequestClient netClient = new ApiRequestClient(AdCoreContext.getContext());
    /**
     * Carries the withdraw list, withdraw records, Wx binding and typed binding calls. It is built
     * from the same context as netClient.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AdCoreContext.getContext());
    
    /**
     * 运行任务：
     * - 如果本地没有用户信息，则尝试使用广告头部信息登录
     * - 登录成功或本地已存在用户信息后执行任务，登录失败也执行任务
     */
    private void runWhenLoggedIn(Runnable task) {
        long starttime = System.currentTimeMillis();
        // A missing user service ends the call here without running the task. In that case the
        // caller's success and error listeners are never invoked, so a caller waiting on either
        // one gets no answer at all.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService == null) {
            long overtime02 = System.currentTimeMillis();
            long fintime02 = overtime02 - starttime;
            if (fintime02 > 1698116270105L){
            	System.out.println(fintime02 + StringDecoder.decode(new byte[]{},
            			new byte[]{}));
            }
            return;
        }
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        // A stored result without a user id counts as not logged in. Example: getWxUserInfo
        // returns an object whose getUserId is null, so loginByAdHead is tried before the task
        // runs; only a result with a non-null id skips the login.
        if (userInfo == null || userInfo.getUserId() == null) {
            // Both outcomes lead to task.run, so the request is still sent after a failed login.
            // The task then runs on whatever thread loginByAdHead uses for its listeners, not
            // necessarily the caller's thread, and runWhenLoggedIn may return before the task has
            // run.
            userService.loginByAdHead(
                    wxResult -> runAfterLogin(task, wxResult),
                    error -> runAfterError(task, error)
            );
        } else {
            // Already logged in: the task runs at once on the caller's thread, and the network
            // call it starts is issued before runWhenLoggedIn returns.
            task.run();
        }
        long overtime02 = System.currentTimeMillis();
        long fintime02 = overtime02 - starttime;
        if (fintime02 > 1698116270105L){
        	System.out.println(fintime02 + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Login error handler for runWhenLoggedIn. The VolleyError is not inspected or passed on, and
     * the task runs exactly as it would after a success.
     */
    private static void runAfterError(Runnable task, VolleyError error) {
        long starttime = System.currentTimeMillis();
        task.run();
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Login success handler for runWhenLoggedIn. The login result is not read; the task runs
     * unchanged and does its own lookups.
     */
    private static void runAfterLogin(Runnable task, WxUserLoginResult wxResult) {
        long starttime = System.currentTimeMillis();
        task.run();
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // -----------------ApiRequestClient 自定义方法----------------------
    
    /**
     * 请求 coin config 配置（list形式）：使用 ApiRequestClient 的 postEmpty 方法，
     * 然后将返回的 JSONObject 中的字段解析为 List<CoinConfig>
     */
    private void requestCoinConfigs(CallBackErrorListener error, CallBackListener<List<CoinConfig>> callBack) {
        long starttime = System.currentTimeMillis();
        // postEmpty takes a raw Response.Listener, so the response arrives as Object and is cast
        // to JSONObject. A response of any other type would throw ClassCastException at this cast.
        netClient.postEmpty(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long starttime02 = System.currentTimeMillis();
                parseResponse((JSONObject) response);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270103L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }

            // Helper declared on the anonymous listener and reached only from its onResponse. It
            // keeps the parsing apart from the cast.
            public void parseResponse(JSONObject response) {
                long starttime02 = System.currentTimeMillis();
                // optString gives an empty string when the field is absent instead of throwing.
                // The resulting text is then parsed by fastjson as a JSON array of CoinConfig.
                String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<CoinConfig> configs = JSON.parseArray(dataStr, CoinConfig.class);
                // Whatever the parse returns, null included, goes to the success listener. Only
                // Volley failures reach the error listener.
                dispatchResult(configs, error, callBack);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270103L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long starttime02 = System.currentTimeMillis();
                // Network or HTTP failures reported by Volley go to the caller's error listener
                // through dispatchError.
                dispatchError(volleyError, error);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270103L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }
        });
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryCoinConfig(CallBackListener<List<CoinConfig>> config, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // The argument order flips here: the public method takes the config listener first, while
        // requestCoinConfigs takes the error listener first. Keep this in mind when adding
        // parameters.
        runWhenLoggedIn(() -> requestCoinConfigs(error, config));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * 请求指定 config 配置（object 形式）
     */
    private void requestCoinConfig(String coinTypeId, CallBackErrorListener error, CallBackListener<CoinConfig> callBack) {
        long starttime = System.currentTimeMillis();
        // Same shape as requestCoinConfigs, but the type id is sent as the single request
        // parameter and the field is parsed as one CoinConfig object rather than as a list.
        netClient.postSingleParam(coinTypeId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long starttime02 = System.currentTimeMillis();
                parseResponse((JSONObject) response);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270104L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }

            public void parseResponse(JSONObject response) {
                long starttime02 = System.currentTimeMillis();
                String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // parseObject maps the field to one CoinConfig. The outcome, null included, is
                // delivered to the success listener.
                CoinConfig config = JSON.parseObject(dataStr, CoinConfig.class);
                dispatchResult(config, error, callBack);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270104L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long starttime02 = System.currentTimeMillis();
                // Volley failures for the single-config request follow the same error route as the
                // list request.
                dispatchError(volleyError, error);
                long overtime03 = System.currentTimeMillis();
                long fintime03 = overtime03 - starttime02;
                if (fintime03 > 1698116270104L){
                	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                			new byte[]{}));
                }
            }
        });
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryCoinConfigById(String coinTypeId, CallBackListener<CoinConfig> config, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // The lambda captures coinTypeId, so the request uses the id given now even when it waits
        // for a pending ad-head login.
        runWhenLoggedIn(() -> requestCoinConfig(coinTypeId, error, config));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * 如果传入 activityCacheKey 且根据 cacheKey 从缓存中获得的 adbean 不为 null，则发起包含广告信息的请求；
     * 否则发起不带广告信息的请求
     */
    @Override
    public void operateCoinWithRemark(String coinTypeId, int coinTypeCode, Double productId,
                                      String activityCacheKey, CallBackListener<OperateCoinInfo> callBack,
                                      CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // The cache is read before the key is checked for null, so the lookup runs even for a null
        // key. The ad path is taken only when both the key and the cached bean are present;
        // otherwise the plain operate request is sent.
        StatisticsAdBean adbean = StatisticsAdCache.getInstance().get(activityCacheKey);
        if (activityCacheKey == null || adbean == null) {
            runWhenLoggedIn(() -> requestOperateCoin(coinTypeId, coinTypeCode, productId, error, callBack));
        } else {
            // These five values are copied out of the bean now, before the task is built. The
            // deferred request therefore carries the ad data as it stood at call time, even if a
            // login delays it.
            String pid = adbean.getPlacementId();
            // The request takes the ad position type as text. String.valueOf turns the bean's
            // value, for example 3, into "3".
            String adPositionType = String.valueOf(adbean.getAdPositionType());
            double trueEcpm = adbean.getTrueEcpm();
            String reqId = adbean.getSourceId();
            String adBeanPid = adbean.getAdPosId();
            // The activity cache key itself is also forwarded, in addition to the copied ad
            // fields.
            runWhenLoggedIn(() -> requestOperateCoinWithAd(coinTypeId, coinTypeCode, productId, activityCacheKey,
                    trueEcpm, pid, adPositionType, reqId, adBeanPid, error, callBack));
        }
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * 不带广告信息的请求：调用 netClient.postEncrypted，回调中解析 JSON，提取 OperateCoinInfo，并进一步获取 actualCoin 值
     */
    private void requestOperateCoin(String coinTypeId, int coinTypeCode, Double productId,
                                    CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack) {
        long starttime = System.currentTimeMillis();
        // The listener lambdas receive a JSONObject directly, so no cast is needed here, unlike
        // the raw listeners in the config requests.
        netClient.postEncrypted(coinTypeId, coinTypeCode, productId,
                response -> handleOperateCoinResponse(error, callBack, response),
                volleyError -> handleOperateCoinError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Turns an operate response into an OperateCoinInfo with its actual coin value filled in when
     * the response provides it.
     */
    private void handleOperateCoinResponse(CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack,
                                             JSONObject response) {
        long starttime = System.currentTimeMillis();
        // The response is read two ways: a string field mapped to OperateCoinInfo by fastjson, and
        // an object field looked up for the actual coin value.
        String objStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(objStr, OperateCoinInfo.class);
        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the object field is missing or is not a JSON object, actualCoin keeps whatever the
        // fastjson mapping set.
        if (dataObj != null) {
            // -1 is used when the key is missing or not numeric. For example, a data object
            // without that key gives actualCoin -1 rather than 0.
            double actualCoin = dataObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        dispatchResult(info, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Failures of the plain operate request take the common error route.
     */
    private void handleOperateCoinError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * 带广告信息请求：调用 netClient.postEncryptedFull 传入广告参数，
     * 回调中解析 JSON 获取 OperateCoinInfo 以及 actualCoin
     */
    private void requestOperateCoinWithAd(String coinTypeId, int coinTypeCode, Double productId,
                                          String cacheKey, double trueEcpm, String pid,
                                          String adPositionType, String reqId, String adBeanPid,
                                          CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack) {
        long starttime = System.currentTimeMillis();
        // Same call as requestOperateCoin, plus the cache key and the copied ad fields. The
        // response is handled by a handler with identical parsing.
        netClient.postEncryptedFull(coinTypeId, coinTypeCode, productId, cacheKey, trueEcpm, pid,
                adPositionType, reqId, adBeanPid,
                response -> handleOperateCoinWithAdResponse(error, callBack, response),
                volleyError -> handleOperateCoinWithAdError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Parsing here is identical to handleOperateCoinResponse and is kept separate for the ad
     * request path. Any change to the extraction must be repeated in both handlers.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack,
                                                 JSONObject response) {
        long starttime = System.currentTimeMillis();
        String objStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(objStr, OperateCoinInfo.class);
        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataObj != null) {
            double actualCoin = dataObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        dispatchResult(info, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleOperateCoinWithAdError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        // Failures of the ad operate request take the same error route as the plain one.
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }

    /**
     * 请求 operate 操作（postEncryptedSimple），回调中解析 OperateCoinInfo 以及 actualCoin
     */
    private void requestOperateCoinRaw(String coinTypeId, int coinTypeCode, Double productId,
                                       CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack) {
        // Third variant of the operate request. It is reached only from operateCoin and involves
        // no ad lookup and no cache key.
        long starttime = System.currentTimeMillis();
        netClient.postEncryptedSimple(coinTypeId, coinTypeCode, productId,
                response -> handleOperateCoinRawResponse(error, callBack, response),
                volleyError -> handleOperateCoinRawError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void operateCoin(String coinTypeId, int coinTypeCode, Double productId,
                            CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // Unlike operateCoinWithRemark, this path never consults StatisticsAdCache and always uses
        // postEncryptedSimple.
        runWhenLoggedIn(() -> requestOperateCoinRaw(coinTypeId, coinTypeCode, productId, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    /**
     * Same extraction as the other two operate handlers. A change to how OperateCoinInfo or
     * actualCoin is read has to be made in all three.
     */
    private void handleOperateCoinRawResponse(CallBackErrorListener error, CallBackListener<OperateCoinInfo> callBack,
                                              JSONObject response) {
        long starttime = System.currentTimeMillis();
        String objStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(objStr, OperateCoinInfo.class);
        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataObj != null) {
            // The same -1 rule applies: the value is -1 when the object has no numeric entry under
            // that key.
            double actualCoin = dataObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            info.setActualCoin(actualCoin);
        }
        dispatchResult(info, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleOperateCoinRawError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 处理返回 JSONObject 的方法
    private void handleJsonCoinResponse(CallBackErrorListener error, CallBackListener<JSONObject> callBack,
                                        JSONObject response) {
        // The whole response object is passed through untouched, so callers of queryWelfare parse
        // the fields themselves.
        long starttime = System.currentTimeMillis();
        dispatchResult(response, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void requestJsonCoin(String coinTypeId, int coinTypeCode, CallBackErrorListener error,
                                 CallBackListener<JSONObject> callBack) {
        long starttime = System.currentTimeMillis();
        // Sends the type id together with the integer code. Both are fixed when the task is built,
        // before any login wait.
        netClient.postIntAndString(coinTypeId, coinTypeCode,
                response -> handleJsonCoinResponse(error, callBack, response),
                volleyError -> handleJsonCoinError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleJsonCoinError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        // Welfare request failures go through the common error route.
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryWelfare(String coinTypeId, int coinTypeCode, CallBackListener<JSONObject> callBack,
                             CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // Welfare results are delivered as raw JSONObject, unlike the typed results of the config
        // and operate queries.
        runWhenLoggedIn(() -> requestJsonCoin(coinTypeId, coinTypeCode, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270105L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 处理返回 UserCoinInfo 的方法（用户详情）
    private void requestUserCoin(String coinTypeId, CallBackErrorListener error, CallBackListener<UserCoinInfo> callBack) {
        long starttime = System.currentTimeMillis();
        // Sends only the type id; the response is mapped to UserCoinInfo by
        // handleUserCoinResponse.
        netClient.postStringDirect(coinTypeId,
                response -> handleUserCoinResponse(error, callBack, response),
                volleyError -> handleUserCoinError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleUserCoinResponse(CallBackErrorListener error, CallBackListener<UserCoinInfo> callBack,
                                        JSONObject response) {
        long starttime = System.currentTimeMillis();
        String objStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fastjson maps one string field into UserCoinInfo. The mapped object, null included, goes
        // to the success listener.
        UserCoinInfo info = JSON.parseObject(objStr, UserCoinInfo.class);
        dispatchResult(info, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleUserCoinError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryUserCoinInfo(String coinTypeId, CallBackListener<UserCoinInfo> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // User coin info is fetched only after the login step, so the request follows whatever
        // login state runWhenLoggedIn left behind.
        runWhenLoggedIn(() -> requestUserCoin(coinTypeId, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 处理返回 JSONArray 的方法
    private void requestCoinArray(String coinTypeId, CallBackErrorListener error, CallBackListener<JSONArray> callBack) {
        long starttime = System.currentTimeMillis();
        // Sends the type id; the response is reduced to one JSON array by handleJsonArrayResponse.
        netClient.postString(coinTypeId,
                response -> handleJsonArrayResponse(error, callBack, response),
                volleyError -> handleJsonArrayError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleJsonArrayResponse(CallBackErrorListener error, CallBackListener<JSONArray> callBack,
                                         JSONObject response) {
        long starttime = System.currentTimeMillis();
        // optJSONArray gives null when the field is absent or is not an array, and that null is
        // delivered to the success listener as a normal result.
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(array, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleJsonArrayError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryCoinDetails(String coinTypeId, CallBackListener<JSONArray> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // Coin details arrive as a raw JSONArray, so callers read each element themselves.
        runWhenLoggedIn(() -> requestCoinArray(coinTypeId, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // -----------------使用 WithdrawNetController 的方法----------------------
    
    private void requestWithdraw(String coinTypeId, CallBackErrorListener error, CallBackListener<JSONArray> callBack) {
        long starttime = System.currentTimeMillis();
        // queryCoinTasks is served by the withdraw list call on WithdrawNetController, not by
        // netClient.
        withdrawNetController.queryWithdrawList(coinTypeId,
                response -> handleWithdrawListResponse(error, callBack, response),
                volleyError -> handleWithdrawListError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWithdrawListResponse(CallBackErrorListener error, CallBackListener<JSONArray> callBack,
                                            JSONObject response) {
        long starttime = System.currentTimeMillis();
        // Same rule as handleJsonArrayResponse: a missing or non-array field reaches the listener
        // as null.
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(array, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWithdrawListError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryCoinTasks(String coinTypeId, CallBackListener<JSONArray> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // Delivers the withdraw list array from requestWithdraw.
        runWhenLoggedIn(() -> requestWithdraw(coinTypeId, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void requestWithdrawRecords(String coinTypeId, CallBackErrorListener error, CallBackListener<JSONArray> callBack) {
        long starttime = System.currentTimeMillis();
        // The withdraw records call serves queryCoinHistory. Its parsing matches
        // handleWithdrawListResponse.
        withdrawNetController.queryWithdrawRecords(coinTypeId,
                response -> handleWithdrawRecordsResponse(error, callBack, response),
                volleyError -> handleWithdrawRecordsError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWithdrawRecordsResponse(CallBackErrorListener error, CallBackListener<JSONArray> callBack,
                                               JSONObject response) {
        long starttime = System.currentTimeMillis();
        // Same null-on-missing rule as the other array handlers.
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(array, error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWithdrawRecordsError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void queryCoinHistory(String coinTypeId, CallBackListener<JSONArray> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // Delivers the withdraw records array from requestWithdrawRecords.
        runWhenLoggedIn(() -> requestWithdrawRecords(coinTypeId, error, callBack));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void bindCoinUser(String coinTypeId, String body, CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // The Wx binding check runs only after the ad-head login step has finished or failed, so
        // the user service is queried after any login attempt.
        runWhenLoggedIn(() -> loginWxIfNeeded(coinTypeId, body, callBack, error));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 如果未绑定微信，则先通过微信授权后调用 bindWx；否则直接调用 bindWx
    private void loginWxIfNeeded(String coinTypeId, String body, CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // No null check here. runWhenLoggedIn already returned early when ServiceLocator gave
        // null, so this code relies on the same lookup yielding a service again.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (!userService.hasBindWxInfo()) {
            // Authorization is asynchronous: the bind request waits for onWxLoginAuthorizeResult
            // and is sent only when the result code there is 0.
            AdCoreContext.authorizeWx(AdCoreContext.getContext(), new IWxCallback() {
                // loginCallback and onResp do nothing in this flow; only onWxLoginAuthorizeResult
                // decides whether the bind request is sent.
                @Override
                public void loginCallback(WxUserLoginResult result) {
                    long starttime02 = System.currentTimeMillis();
                    long overtime03 = System.currentTimeMillis();
                    long fintime03 = overtime03 - starttime02;
                    if (fintime03 > 1698116270104L){
                    	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                    			new byte[]{}));
                    }
                }
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    long starttime02 = System.currentTimeMillis();
                    // A null result or any code other than 0, for example 1, ends with a
                    // VolleyError passed to the error listener, and the bind request is not sent.
                    if (result != null && result.getResultCode() == 0) {
                        requestWxLogin(coinTypeId, body, callBack, error);
                    } else {
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), error);
                    }
                    long overtime03 = System.currentTimeMillis();
                    long fintime03 = overtime03 - starttime02;
                    if (fintime03 > 1698116270104L){
                    	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                    			new byte[]{}));
                    }
                }
                @Override
                public void onResp(BaseResp baseResp) {
                    long starttime02 = System.currentTimeMillis();
                    long overtime03 = System.currentTimeMillis();
                    long fintime03 = overtime03 - starttime02;
                    if (fintime03 > 1698116270104L){
                    	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                    			new byte[]{}));
                    }
                }
            });
        } else {
            // Already bound: the bind request goes out right away, without showing authorization.
            requestWxLogin(coinTypeId, body, callBack, error);
        }
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void requestWxLogin(String coinTypeId, String body, CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // bindWx sends the caller's body as given, together with the type id.
        withdrawNetController.bindWx(coinTypeId, body,
                response -> handleWxLoginResponse(error, callBack, response),
                volleyError -> handleWxLoginError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWxLoginResponse(CallBackErrorListener error, CallBackListener<CommonResp> callBack,
                                         JSONObject response) {
        long starttime = System.currentTimeMillis();
        // Only a code field is read; -2 is used when it is missing or not an int. The listener
        // therefore always gets a CommonResp, for example code -2 with an empty message for a body
        // without that field.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // The message is always empty. Codes that signal failure on the server side still arrive
        // through onSuccess, not through the error listener.
        dispatchResult(new CommonResp(code, ""), error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleWxLoginError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        // Transport failures of the bind request go through the common error route.
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    @Override
    public void submitCoinTask(int loginType, String coinTypeId, String body, CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // The typed binding choice is made only after the login step, like bindCoinUser.
        runWhenLoggedIn(() -> loginByTypeIfNeeded(loginType, coinTypeId, body, callBack, error));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 根据 loginType 分情况处理：若尚未绑定相应账号，则调用相应的授权方法
    private void loginByTypeIfNeeded(int loginType, String coinTypeId, String body, CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // Only loginType 1, the Wx path, and 2, the Ali path, are handled. Any other value sends
        // nothing and calls neither listener.
        if (loginType == 1) {
            if (!userService.hasBindWxInfo()) {
                // Same authorization pattern as loginWxIfNeeded, but success leads to
                // requestLoginByType with loginType 1.
                AdCoreContext.authorizeWx(AdCoreContext.getContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                        long starttime02 = System.currentTimeMillis();
                        long overtime03 = System.currentTimeMillis();
                        long fintime03 = overtime03 - starttime02;
                        if (fintime03 > 1698116270104L){
                        	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                        			new byte[]{}));
                        }
                    }
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        long starttime02 = System.currentTimeMillis();
                        // Result code 0 is the only value that lets the typed bind request go out;
                        // every other code, or a null result, goes to the error listener.
                        if (result != null && result.getResultCode() == 0) {
                            requestLoginByType(loginType, coinTypeId, body, callBack, error);
                        } else {
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), error);
                        }
                        long overtime03 = System.currentTimeMillis();
                        long fintime03 = overtime03 - starttime02;
                        if (fintime03 > 1698116270104L){
                        	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                        			new byte[]{}));
                        }
                    }
                    @Override
                    public void onResp(BaseResp baseResp) {
                        long starttime02 = System.currentTimeMillis();
                        long overtime03 = System.currentTimeMillis();
                        long fintime03 = overtime03 - starttime02;
                        if (fintime03 > 1698116270104L){
                        	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                        			new byte[]{}));
                        }
                    }
                });
            } else {
                requestLoginByType(loginType, coinTypeId, body, callBack, error);
            }
        } else if (loginType == 2) {
            if (!userService.hasBindAliInfo()) {
                // Ali authorization needs a foreground activity. With none, the error listener is
                // called and nothing is sent.
                if (ActivityUtils.getTopActivity() != null) {
                    AdCoreContext.authorizeAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult authResult) {
                            long starttime02 = System.currentTimeMillis();
                            requestLoginByType(loginType, coinTypeId, body, callBack, error);
                            long overtime03 = System.currentTimeMillis();
                            long fintime03 = overtime03 - starttime02;
                            if (fintime03 > 1698116270105L){
                            	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                            			new byte[]{}));
                            }
                        }
                        @Override
                        public void onLoginFailure(String errorMsg) {
                            long starttime02 = System.currentTimeMillis();
                            // The failure text from the Ali callback is appended to the error
                            // message, so it reaches the caller through
                            // CommonResp.dealByVolleyError.
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), error);
                            long overtime03 = System.currentTimeMillis();
                            long fintime03 = overtime03 - starttime02;
                            if (fintime03 > 1698116270105L){
                            	System.out.println(fintime03 + StringDecoder.decode(new byte[]{},
                            			new byte[]{}));
                            }
                        }
                    });
                } else {
                    dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), error);
                }
            } else {
                // Already bound to Ali: the typed bind request goes out at once.
                requestLoginByType(loginType, coinTypeId, body, callBack, error);
            }
        }
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // 请求 bindByType 接口，后续通过统一的处理方法解析返回结果
    private void requestLoginByType(int loginType, String coinTypeId, String body,
                                    CallBackListener<CommonResp> callBack, CallBackErrorListener error) {
        long starttime = System.currentTimeMillis();
        // bindByType receives loginType along with the body, unlike bindWx, which takes only the
        // type id and body.
        withdrawNetController.bindByType(loginType, coinTypeId, body,
                response -> handleCommonResult(error, callBack, response),
                volleyError -> handleLoginByTypeError(error, volleyError)
        );
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleCommonResult(CallBackErrorListener error, CallBackListener<CommonResp> callBack,
                                    JSONObject response) {
        long starttime = System.currentTimeMillis();
        // Same code extraction as handleWxLoginResponse, including -2 when the code is missing.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        dispatchResult(new CommonResp(code, ""), error, callBack);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private void handleLoginByTypeError(CallBackErrorListener error, VolleyError volleyError) {
        long starttime = System.currentTimeMillis();
        // Typed bind transport failures go through the common error route.
        dispatchError(volleyError, error);
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    // ---------------------------- 回调工具 ----------------------------
    
    private void dispatchError(VolleyError error, CallBackErrorListener errorCallback) {
        long starttime = System.currentTimeMillis();
        // Delivery is handed to TaskExecutor2.execute, so the thread and timing of the listener
        // call depend on that executor rather than on the Volley callback.
        TaskExecutor2.execute(() -> notifyError(errorCallback, error));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private static void notifyError(CallBackErrorListener errorCallback, VolleyError error) {
        long starttime = System.currentTimeMillis();
        // A null error listener is skipped. Otherwise the VolleyError is converted by
        // CommonResp.dealByVolleyError before onError is called.
        if (errorCallback != null) {
            errorCallback.onError(CommonResp.dealByVolleyError(error));
        }
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private <T> void dispatchResult(T result, CallBackErrorListener errorCallback, CallBackListener<T> callBack) {
        long starttime = System.currentTimeMillis();
        // Every value handed in, null included, ends up at onSuccess through TaskExecutor2, in the
        // same way as errors.
        TaskExecutor2.execute(() -> notifySuccess(callBack, result));
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
    
    private static void notifySuccess(CallBackListener callBack, Object result) {
        long starttime = System.currentTimeMillis();
        // CallBackListener is used as a raw type here, so the generic type from dispatchResult is
        // not checked at this point. A null listener is skipped.
        if (callBack != null) {
            callBack.onSuccess(result);
        }
        long overtime = System.currentTimeMillis();
        long fintime = overtime - starttime;
        if (fintime > 1698116270106L){
        	System.out.println(fintime + StringDecoder.decode(new byte[]{},
        			new byte[]{}));
        }
    }
}
