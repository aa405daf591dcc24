/*
 * Declares event reporting, either bare or with an extra data string.
 */
package com.telmeno.core.contentsdk.base.scene.integral.tracking;

public interface MaterialTracker {
    public void reportEvent();

    public void reportEventWithData(String extraData);
}
