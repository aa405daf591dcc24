package com.telmeno.core.deviceActivate;

/**
 * 设备激活状态：记下最近一次预判的用户属性。
 */
public class l11i implements PrejudgeNatureListener {
    private static final l11i INSTANCE = new l11i();

    private volatile boolean natureChannel;

    public static l11i li1llI1ll() {
        return INSTANCE;
    }

    @Override
    public void onPrejudgeNature(PrejudgeNatureBean data) {
        natureChannel = data != null && data.isNatureChannel;
    }

    /** 是否自然渠道用户 */
    public boolean illIIl() {
        return natureChannel;
    }
}
