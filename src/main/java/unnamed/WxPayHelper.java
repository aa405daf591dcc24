/*
 * Starts a WeChat payment through the open SDK, turns the SDK's payment response into a result
 * code and message, and posts results on the default EventBus. launchPay registers the callback on
 * the shared WxPayManager before sending. When the client is too old or the send fails, it stores
 * code 3 with a decoded message in the manager's result holder and clears the callback.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.PayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    public static void launchPay(Activity context, WxPayParams wxPayParams, PayCallback payCallback) {
        // Signature checking is turned off for this API instance.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxPayParams.appId, false);
        // minimum WeChat API level that supports payment
        if (msgApi.getWXAppSupportAPI() < 570425345) {
            // The error result is stored and the callback cleared, so no callback stays registered
            // for a request that was never made.
            WxPayManager.getInstance().getResultHolder().setResult(Pair.create(3, StringDecoder.decode(new byte[0], new byte[0])));
            WxPayManager.getInstance().setPayCallback(null);
            ToastUtil.show(context, StringDecoder.decode(new byte[0x0], new byte[0x0]));
            return;
        }

        // The callback is registered only after the version check passes.
        WxPayManager.getInstance().setPayCallback(payCallback);

        PayReq payReq = new PayReq();
        payReq.appId = wxPayParams.appId;
        payReq.partnerId = wxPayParams.partnerId;
        payReq.prepayId = wxPayParams.prepayId;
        payReq.packageValue = wxPayParams.packageValue;
        payReq.nonceStr = wxPayParams.nonceStr;
        payReq.timeStamp = wxPayParams.timeStamp;
        payReq.sign = wxPayParams.sign;

        // If sendReq returns false, the same code-3 result is recorded and the callback cleared,
        // but no toast is shown.
        boolean result = msgApi.sendReq(payReq);
        if (!result) {
            WxPayManager.getInstance().getResultHolder().setResult(Pair.create(3, StringDecoder.decode(new byte[0x0], new byte[0x0])));
            WxPayManager.getInstance().setPayCallback(null);
        }
    }

    // result codes: 0 success, 1 cancelled, 2 failed, 3 error
    public static Pair<Integer, String> parseResp(BaseResp response) {
        String errMsg;
        // Starting at 3 means responses of another type, and unknown pay codes, stay errors.
        int errCode = 3;
        if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (response.errCode) {
                // SDK code -2 maps to 1, -1 to 2 and 0 to 0.
                case -2:
                    errCode = 1;
                    errMsg = StringDecoder.decode(new byte[0x0], new byte[0x0]);
                    break;
                case -1:
                    errCode = 2;
                    errMsg = StringDecoder.decode(new byte[0x0], new byte[0x0]);
                    break;
                case 0:
                    // 支付成功
                    errCode = 0;
                    errMsg = StringDecoder.decode(new byte[0x0], new byte[0x0]);
                    break;
                default:
                    // Other SDK codes keep code 3 and use the SDK's own errStr when it is
                    // non-empty. For example, code -3 with errStr "x" gives (3, "x"). Otherwise a
                    // decoded fallback message is used.
                    if (response.errStr != null && !"".equals(response.errStr)) {
                        errMsg = response.errStr;
                    } else {
                        errMsg = StringDecoder.decode(new byte[0x0], new byte[0x0]);
                    }
                    break;
            }
            return Pair.create(errCode, errMsg);
        } else {
            // A non-payment response yields code 3 with a decoded message.
            errMsg = StringDecoder.decode(new byte[0x0], new byte[0x0]);
        }
        return Pair.create(errCode, errMsg);
    }

    public static void postResult(int resultCode, String resultMsg) {
        PayResultEvent resultEvent = new PayResultEvent();
        resultEvent.code = resultCode;
        resultEvent.message = resultMsg;
        EventBus.getDefault().post(resultEvent);
    }
}
