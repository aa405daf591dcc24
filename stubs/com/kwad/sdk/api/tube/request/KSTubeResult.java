/*
 * 替身（stand-in）：代替快手内容 SDK 的合集请求结果 KSTubeResult。只有代码读到的字段。
 */
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;
}
