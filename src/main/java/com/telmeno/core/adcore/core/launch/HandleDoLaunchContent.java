package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AbstractChainHandler;
import unnamed.ContentLauncher2;

class HandleDoLaunchContent {
    private static AbstractChainHandler launchChain = new ContentLauncher2();

    public static boolean launch(Context context, String str) {
        long s = System.currentTimeMillis();
        boolean res = launchChain.handle(context, str);
        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270136L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }
}
