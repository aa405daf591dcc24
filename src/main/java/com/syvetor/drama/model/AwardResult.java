/*
 * Holds the result of an award for fastjson to bind: title and message text, the related
 * DramaInfo, experience and level figures, balance amounts and a reward type; all numeric fields
 * except rewardType carry explicit JSONField names.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaInfo;

public class AwardResult {
    public String title;
    public String message;
    public DramaInfo extraInfo;

    @JSONField(name = "awardExp")
    public long awardExp;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "balance")
    public double balance;

    @JSONField(name = "awardBalance")
    public double awardBalance;

    @JSONField(name = "totalBalance")
    public double totalBalance;

    public int rewardType;
}
