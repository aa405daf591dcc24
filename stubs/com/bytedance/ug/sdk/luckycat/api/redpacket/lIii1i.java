/*
 * 替身（stand-in）：代替字节跳动 LuckyCat 福利 SDK（com.bytedance.ug.sdk.luckycat，注册库里没有）里混淆过的红包回调接口。代码只用到这个类型。
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket;

public interface lIii1i {
}
