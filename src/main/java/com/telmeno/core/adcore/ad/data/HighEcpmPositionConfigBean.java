package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池配置：按档位分的四组广告池，每组是一个广告池的广告位配置
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> firstPoolConfigs;
    public List<HighEcpmPositionConfigItem> secondPoolConfigs;
    public List<HighEcpmPositionConfigItem> thirdPoolConfigs;
    public List<HighEcpmPositionConfigItem> fourthPoolConfigs;

    /**
     * 一个高价广告池的配置
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
    }
}
