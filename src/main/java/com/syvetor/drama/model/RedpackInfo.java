/*
 * Fastjson wrapper pairing an optional radar red packet with an optional progress red packet.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RedpackInfo {

    @JSONField(name = "radarRedpack")
    public RadarRedpack radarRedpack;
    @JSONField(name = "progressRedpack")
    public ProgressRedpack progressRedpack;
}
