/*
 * Mutable bean of nine booleans, one per settings panel, each with a getter and a setter and no
 * logic between them.
 */
package com.telmeno.core.support.functions.setting;

/**
 * 设置页各面板的显示开关。
 */
public class SettingBean {
    /**
     * All flags default to false, so a panel stays hidden until its setter is called with true.
     */
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;
    /**
     * Unlike the others this field has no show prefix, so its accessors are isUserDataList and
     * setUserDataList; renaming either changes the bean property name derived from them.
     */
    private boolean userDataList;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public boolean isShowUserTerm() {
        return showUserTerm;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public boolean isShowSDKList() {
        return showSDKList;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public boolean isShowPermission() {
        return showPermission;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public boolean isShowRollback() {
        return showRollback;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return showLogoutAccount;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public boolean isShowPushMessage() {
        return showPushMessage;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public boolean isUserDataList() {
        return userDataList;
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
    }
}
