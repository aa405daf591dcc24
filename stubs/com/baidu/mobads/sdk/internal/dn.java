/*
 * 替身（stand-in）：代替百度 SDK 内部（混淆名 dn）的广告请求对象；代码只把它作反射时的类型用，没有成员。
 */
package com.baidu.mobads.sdk.internal;

public class dn {
}
