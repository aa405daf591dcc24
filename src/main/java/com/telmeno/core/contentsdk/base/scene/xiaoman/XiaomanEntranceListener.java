/*
 * Receives the result of requesting an entrance: a XiaomanEntrance on success, or a Volley error.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {
    /**
     * 请求入口成功
     */
    void onSuccess(XiaomanEntrance xiaomanEntrance);

    void onError(VolleyError error);
}
