/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.telmeno.core.adcore.core;

public interface ResultCallback<T> {
    void onResult(T data);
}
