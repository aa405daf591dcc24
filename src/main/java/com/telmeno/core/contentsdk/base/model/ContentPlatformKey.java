/*
 * Serializable holder of one content platform's credentials, with public fields filled from the
 * server and keyed by platform plus platform type.
 */
package com.telmeno.core.contentsdk.base.model;

import java.io.Serializable;

/**
 * 服务器下发的内容平台密钥，按平台加平台类型存放。
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
