/*
 * Plain holder for a fallback ad pool: its id and its list of ad source entries, reusing
 * PositionConfigBean's item type. The setter stores the caller's list and the getter returns that
 * same list.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 保底广告池配置：广告池 id 与其广告源
 */
public class BottomAdPoolConfig {
    private String adPoolId;
    private List<PositionConfigBean.PositionConfigItem> adConfig;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public List<PositionConfigBean.PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigBean.PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }
}
