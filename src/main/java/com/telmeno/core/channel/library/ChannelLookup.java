/*
 * Another entry point to ChannelHelper.getChannel with the same result.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

/**
 * 同 ChannelHelper.getChannel。
 */
public final class ChannelLookup {
    private ChannelLookup() {
    }

    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
