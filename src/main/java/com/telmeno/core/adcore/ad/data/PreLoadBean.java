/*
 * Holds the list of position ids to load ahead of time. The getter returns the stored list itself,
 * or null when it was never set.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置：需要提前加载的广告位
 */
public class PreLoadBean {
    private List<String> positionIds;

    public List<String> getPositionIds() {
        return positionIds;
    }

    public void setPositionIds(List<String> positionIds) {
        this.positionIds = positionIds;
    }
}
