package com.telmeno.core.channel.library;

import android.content.Context;

/**
 * ChannelHelper 的混淆名。
 */
public final class l {
    private l() {
    }

    public static String li1llI1ll(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
