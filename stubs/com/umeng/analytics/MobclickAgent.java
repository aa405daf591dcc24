package com.umeng.analytics;

import android.content.Context;

/**
 * 替身（stand-in）：代替友盟统计 SDK（com.umeng.analytics）的 MobclickAgent，该 SDK 无公开仓库提供。
 * 本项目不上报友盟统计，所以没有需要在结束进程前保存的数据；只保留项目调用到的成员。
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode = PageMode.AUTO;

    /**
     * 结束进程前调用，原 SDK 在此保存未上报的统计数据；替身无数据可存
     */
    public static void onKillProcess(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
