/*
 * A config object filled by fastjson. Each JSON key matches its field name, and the fields turn
 * page and ad features on or off and set their intervals.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class PageConfig {
    @JSONField(name = "isCloseAd")
    public boolean isCloseAd;


    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;

    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;


    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlArraignmentHead;

    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    @JSONField(name = "isDelayLoad")
    public boolean isDelayLoad;

    @JSONField(name = "openOuterAd")
    public boolean openOuterAd;

    //控制是否开启保活
    @JSONField(name = "openKeepAlive")
    public boolean openKeepAlive;

    /**
     * 触发的返回弹框之间的间隔时间
     */
    @JSONField(name = "backAdInterval")
    public int backAdInterval = -1;
}
