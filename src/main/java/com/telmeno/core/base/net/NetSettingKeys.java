/*
 * Declares twenty-three string constants whose values come from StringDecoder.decode at run time.
 * Because the values are computed, they are not compile-time constants, so the first read of any
 * one of them initializes the interface and runs every decode call in declaration order.
 */
package com.telmeno.core.base.net;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public, static and final, so each value is fixed once and shared
 * by every class that reads it.
 */
public interface NetSettingKeys {
    /**
     * If decode throws here, interface initialization fails and later reads raise
     * NoClassDefFoundError.
     */
    String netSetting01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String netSetting23 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
