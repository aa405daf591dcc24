package unnamed;

/**
 * 会员每日礼包的分组配置：设备标识末位字符 code 对应的档位 level 与阶段 stage
 */
public class GiftItem {
    public String code;
    public Integer level;
    public Integer stage;
}
