/*
 * Mutable holder of string parameters for a WeChat Pay request, with no behavior or validation.
 * Every field stays null until it is set.
 */
package unnamed;

public class WxPayParams {
    public String endpointUrl;
    public String appId;
    public String token;
    public String userId;
    public String sessionKey;
    public String secret;
    public String channelName;
    public String deviceId;
    // 微信支付请求（PayReq）的字段，由服务端下单后返回
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
