/*
 * A callback that receives a load failure as a single error message string.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadErrorListener {
    void onLoadedError(String errorMsg);
}
