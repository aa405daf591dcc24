package com.telmeno.core.contentsdk.base.scene.integral.tracking;

/**
 * 聚享玩积分墙页面上展示的标签，交给积分墙模块显示。
 */
public interface JuXiangWanLabel {
}
