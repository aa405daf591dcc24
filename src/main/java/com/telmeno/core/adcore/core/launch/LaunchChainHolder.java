package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AbstractChainHandler;
import unnamed.CsjDialogHandler;
import unnamed.DeepLinkHandler;
import unnamed.JsonIntentLauncher;
import unnamed.WithdrawRedirectHandler;

class LaunchChainHolder {

    private static AbstractChainHandler launchChain = new WithdrawRedirectHandler();
    // links the handlers into a chain
    static {
        AbstractChainHandler chain2 = new CsjDialogHandler();
        launchChain.setNext(chain2);
        AbstractChainHandler chain3 = new JsonIntentLauncher();
        chain2.setNext(chain3);
        chain3.setNext(new DeepLinkHandler());
    }
    public static boolean launch(Context context, String str){
        long s = System.currentTimeMillis();

        boolean result = launchChain.handle(context, str);
        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270496L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
