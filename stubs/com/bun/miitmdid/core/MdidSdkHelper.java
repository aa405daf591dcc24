package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 替身（stand-in）：代替 MSA SDK（com.bun.miitmdid）的 MdidSdkHelper，该 SDK 无公开仓库提供。
 * 表现为一台没有 OAID 服务的设备：初始化成功，随即经回调告知不支持、没有 OAID。
 */
public class MdidSdkHelper {

    private static final IdSupplier NO_ID = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    /**
     * @return 0 表示已同步回调
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, NO_ID);
        }
        return 0;
    }
}
