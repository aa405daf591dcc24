/*
 * 替身（stand-in）：代替内容 SDK 自带的 Volley 分支里一个混淆过的类（com.android.volley.l11i），该分支不在任何仓库里。
 * 代码只把它作为请求设置传给 RequestSender，不调用它的成员。
 */
package com.android.volley;

public class l11i {
}
