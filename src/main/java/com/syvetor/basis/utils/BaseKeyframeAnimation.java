package com.syvetor.basis.utils;

/**
 * 就是 KeyValueStore：调试时读强制指定的权限结果
 */
public class BaseKeyframeAnimation extends KeyValueStore {
}
