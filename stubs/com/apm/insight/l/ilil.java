/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 中混淆过的实体补充工具（com.apm.insight.l.ilil），不补充任何信息。
 */
package com.apm.insight.l;

import com.apm.insight.entity.Header;

public class ilil {

    public static void li1llI1ll(com.apm.insight.entity.li1llI1ll entity, Header header, Object extra) {
    }
}
