/*
 * 替身（stand-in）：代替 Sigmob SDK 的激励结果。只有代码用到的成员。
 */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
