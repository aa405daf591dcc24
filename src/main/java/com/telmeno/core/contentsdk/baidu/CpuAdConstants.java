/*
 * Holds one decoded key string and three page-size values, of which the last two are equal.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

/**
 * Baidu CPU constants.
 */
interface CpuAdConstants {
    String ENCODED_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    int PAGE_SIZE_A = 1080;

    int PAGE_SIZE_B = 1090;

    int PAGE_SIZE_C = 1090;

}
