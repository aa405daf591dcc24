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
}
