/*
 * A callback receiving changeLoading and changeError calls, each carrying an int type.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 得到加载时 状态监听
 */
public interface StateListener {

    void changeLoading(int type);

    void changeError(int type);

}
