/*
 * Groups shared constants: two decoded text values and five negative result codes, numbered in
 * order from -11110001 to -11110005.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

public interface NetworkConstants {
    String TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Text {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ResultCode {
        int CODE_1 = -11110001;
        int CODE_2 = -11110002;
        int CODE_3 = -11110003;
        int CODE_4 = -11110004;
        int CODE_5 = -11110005;
    }
}
