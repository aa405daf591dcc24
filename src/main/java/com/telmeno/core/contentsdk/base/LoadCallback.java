/*
 * Single-method callback that is handed a StateListener through setLoading.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadCallback {
    void setLoading(StateListener info);
}
