/*
 * Flags choosing which panels a privacy settings page shows. The class is Serializable so it can
 * travel in an Intent, and every flag is false unless set.
 */
package com.syvetor.basis.componentprovider.config.bean;

import java.io.Serializable;

/**
 * 隐私设置页要显示哪些面板，由打开页面的一方放进 Intent。
 */
public class PrivacySettingBean implements Serializable {
    public boolean showPrivacy;
    public boolean showUserTerm;
    public boolean showSDKList;
    public boolean showPermission;
    public boolean showRollback;
    public boolean showFeedback;
    public boolean showLogoutAccount;
    public boolean showPushMessage;
    public boolean userDataList;
}
