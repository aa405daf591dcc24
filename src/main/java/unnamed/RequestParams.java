package unnamed;

/**
 * 微信授权的结果参数（由 WechatLoginHelper 从微信的答复中取得），登录时原样交给服务端
 */
public class RequestParams {
    /** 答复类型 */
    public String type;
    /** 发起授权时带的 state */
    public String action;
    /** 微信的语言 */
    public String source;
    /** 授权码 */
    public String id;
    /** 微信的国家/地区 */
    public String position;
    /** 错误码，0 为成功 */
    public String status;
    /** 微信返回的地址 */
    public String extra;
}
