package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户的金币信息（服务端下发，按 JSON 解析）
 */
public class UserCoinInfo {
}
