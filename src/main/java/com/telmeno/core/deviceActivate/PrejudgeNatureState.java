/*
 * Singleton listener that keeps the last reported nature-channel flag. The field is volatile, so a
 * read on any thread sees the latest write.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活状态：记下最近一次预判的用户属性。
 */
public class PrejudgeNatureState implements PrejudgeNatureListener {
    private static final PrejudgeNatureState INSTANCE = new PrejudgeNatureState();

    private volatile boolean natureChannel;

    public static PrejudgeNatureState getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPrejudgeNature(PrejudgeNatureBean data) {
        // A null result counts as not a nature-channel user, and each call replaces the previous
        // value.
        natureChannel = data != null && data.isNatureChannel;
    }

    /** 是否自然渠道用户 */
    public boolean isNatureChannel() {
        return natureChannel;
    }
}
