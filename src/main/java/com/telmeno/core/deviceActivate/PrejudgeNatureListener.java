/*
 * Callback interface that receives the prejudged user attribute data.
 */
package com.telmeno.core.deviceActivate;

public interface PrejudgeNatureListener {

    /**
     * 预判用户属性回调接口
     */
    void onPrejudgeNature(PrejudgeNatureBean data);
}
