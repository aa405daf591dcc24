/*
 * Supplies a module's code name and numeric code as a BaseModule that is also an IBaseSceneModule:
 * the name comes from StringDecoder and the code comes from BuildConfig.VERSION_CODE.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.IBaseSceneModule;

public final class ContentBaseModule extends BaseModule implements IBaseSceneModule {
    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        // The name is produced by StringDecoder.decode from two byte arrays on every call; nothing
        // is cached between calls.
        String result = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        long elapsed = System.currentTimeMillis() - startTime;
        // Both methods time their own body and print the elapsed milliseconds with a decoded
        // suffix only when that time exceeds the fixed threshold.
        if (elapsed > 1698116276710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // VERSION_CODE is the int constant 2232, so widening it to long and casting back returns
        // 2232 unchanged.
        long result = BuildConfig.VERSION_CODE;
        return (int)result;
    }
}
