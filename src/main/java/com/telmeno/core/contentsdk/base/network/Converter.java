/*
 * Turns a response of type R into a result of type T; ContentRequest uses it with JSONObject
 * input.
 */
package com.telmeno.core.contentsdk.base.network;

interface Converter<T, R> {

    T convert(R response);

}
