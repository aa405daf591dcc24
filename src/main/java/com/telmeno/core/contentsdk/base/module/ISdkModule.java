/*
 * Defines the contract that every SDK module implements: an application context accessor, a
 * numeric code, a code name, and an init step that takes the Application and ContentOptions.
 * BaseSdkModule extends BaseModule and fixes the code to Integer.MAX_VALUE and the name to one
 * decoded string. The fallback modules in this package inherit these values.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public interface ISdkModule {

    Context getApplicationContent();

    int getCode();

    String codeName();

    /**
     * 模块初始化
     *
     * @param application    Application实例
     * @param contentOptions 配置参数
     */
    void init(Application application, ContentOptions contentOptions);

    public static class BaseSdkModule extends BaseModule {
        @Override
        public int getCode() {
            long start = System.currentTimeMillis();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276718L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The same value is returned for every BaseSdkModule and for any subclass that does
            // not override getCode.
            return Integer.MAX_VALUE;
        }

        @Override
        public String codeName() {
            long start = System.currentTimeMillis();
            // The name is decoded again on every call rather than cached.
            String code = StringDecoder.decode(new byte[]{}, new byte[]{});
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276718L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return code;
        }
    }
}
