/*
 * 替身（stand-in）：代替快手 SDK 内部的广告模板。只有代码读到的字段。
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
