/*
 * Declares the coin-center operations as asynchronous calls that return nothing. Each method takes
 * its request parameters, then a success listener typed to its response (such as a JSONArray, a
 * UserCoinInfo or a list of CoinConfig), then a CallBackErrorListener for failures. The interface
 * is package-private, so only code in this package can implement or call it directly.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币中心相关接口
 */
interface CoinApi {

    void queryCoinDetails(String uuid, CallBackListener<JSONArray> responseListener, CallBackErrorListener errorListener);

    void queryUserCoinInfo(String uuid, CallBackListener<UserCoinInfo> responseListener, CallBackErrorListener errorListener);

    void queryCoinHistory(String timeType, CallBackListener<JSONArray> responseListener, CallBackErrorListener errorListener);

    void queryCoinTasks(String type, CallBackListener<JSONArray> responseListener, CallBackErrorListener errorListener);

    /**
     * isFinish is passed as an int flag alongside the task type and id. The result arrives as a
     * generic CommonResp rather than a task-specific bean.
     */
    void submitCoinTask(int isFinish, String type, String taskId, CallBackListener<CommonResp> responseListener, CallBackErrorListener errorListener);

    void queryCoinConfig(CallBackListener<List<CoinConfig>> responseListener, CallBackErrorListener errorListener);

    void queryWelfare(String contid, int opttype, CallBackListener<JSONObject> responseListener, CallBackErrorListener errorListener);

    void operateCoin(String cfgId, int opttype, Double giftNum, CallBackListener<OperateCoinInfo> responseListener, CallBackErrorListener errorListener);


    /**
     * Same request as operateCoin plus a remark string; giftNum is a boxed Double in both methods.
     */
    void operateCoinWithRemark(String cfgId, int opttype, Double giftNum, String remark, CallBackListener<OperateCoinInfo> responseListener, CallBackErrorListener errorListener);


    void queryCoinConfigById(String cfgId, CallBackListener<CoinConfig> responseListener, CallBackErrorListener errorListener);

    void bindCoinUser(String uuid, String bindUuid, CallBackListener<CommonResp> responseListener, CallBackErrorListener errorListener);
}
