/*
 * Shows a settings screen whose rows are shown or hidden by flags passed in the launching intent,
 * and sends each row tap to a launcher helper. onCreate loads the two switch states first. Then
 * parseIntent builds mSettingBean, initView binds the views and click listeners, and setViews
 * applies visibility and switch icons. The notification switch flips and is saved as soon as it is
 * tapped. The news switch changes only after a confirm dialog, which saves the new value through
 * AppSettings, finishes this screen and restarts the process.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.config.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.SupportFunctions;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PreferenceStore;
import unnamed.StatusBarUtil;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the on icon and index 1 the off icon; both update methods pick by this order, so
     * swapping the entries would invert every switch image.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    private ImageView mSettingBack;
    private RelativeLayout mNotificationPanel;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private ImageView mOpenNotification;
    private ImageView mSettingOpenNews;
    private TextView mSettingLogoutAccount;
    /**
     * Created in onCreate before any click can arrive; onClick writes the notification flag back
     * through it.
     */
    private PreferenceStore mSharePrefenceUtils;
    //通知栏
    private boolean mOpenSwitch;
    //新闻
    private boolean mOpenNewsSwitch;

    private RelativeLayout mUserDataList;
    /**
     * Built in parseIntent and left as a freshly constructed SettingBean when the intent carries
     * no PrivacySettingBean.
     */
    private SettingBean mSettingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, false);
        setContentView(R.layout.weather_support_activity_setting);
        mSharePrefenceUtils = new PreferenceStore(AdCoreContext.getApplication() , StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read before setViews so the first icon drawn matches the stored value; it defaults to
        // false when nothing is stored yet.
        mOpenSwitch = mSharePrefenceUtils.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The news flag comes from AppSettings, a different store from the PreferenceStore that
        // holds the notification flag.
        mOpenNewsSwitch = AppSettings.getInstance().isEnabledSetting();

        // Order matters: setViews reads mSettingBean from parseIntent and the views from initView,
        // so running it earlier would throw a NullPointerException.
        parseIntent();
        initView();

        setViews();

    }


    private void parseIntent() {
        // A missing extra gives null, and then no flag is copied, so every panel's visibility
        // follows the unset SettingBean.
        PrivacySettingBean privacySettingBean = (PrivacySettingBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        if (privacySettingBean != null) {
            mSettingBean.setShowPrivacy(privacySettingBean.showPrivacy);
            mSettingBean.setShowUserTerm(privacySettingBean.showUserTerm);
            mSettingBean.setShowSDKList(privacySettingBean.showSDKList);
            mSettingBean.setShowPermission(privacySettingBean.showPermission);
            mSettingBean.setShowRollback(privacySettingBean.showRollback);
            mSettingBean.setShowFeedback(privacySettingBean.showFeedback);
            mSettingBean.setShowLogoutAccount(privacySettingBean.showLogoutAccount);
            mSettingBean.setShowPushMessage(privacySettingBean.showPushMessage);
            mSettingBean.setUserDataList(privacySettingBean.userDataList);
        }
    }

    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);

        // mNotificationPanel is the only bound view without a listener; notification taps are
        // handled on the mOpenNotification image inside it.
        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void setViews() {
        //设置状态
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification icon is refreshed only when its panel is shown, while the news icon is
        // always refreshed because no visibility flag hides it here.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();

    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id; an id not matched below skips every branch and is only
        // tracked.
        int i = v.getId();
        if (i == R.id.setting_back) {
            finish();

        } else if (i == R.id.privacy_panel) {
            SupportFunctions.launchPrivacyPolicy(PrivacySettingActivity.this);

        } else if (i == R.id.user_term_panel) {
            SupportFunctions.launchUserTerm(PrivacySettingActivity.this);

        } else if (i == R.id.sdk_list_panel) {
            SupportFunctions.launchSdkList(PrivacySettingActivity.this);

        } else if (i == R.id.permission_panel) {
            SupportFunctions.launchPermission(PrivacySettingActivity.this);

        } else if (i == R.id.rollback_panel) {
            AdCoreContext.launchRollback(PrivacySettingActivity.this);


        } else if (i == R.id.feedback_panel) {
            SupportFunctions.launchFeedback(PrivacySettingActivity.this);

        } else if (i == R.id.setting_logout_account) {
            AdCoreContext.launchLogoutAccount(PrivacySettingActivity.this);

        } else if (i == R.id.setting_open_notification) {
            // Flip, redraw and save happen in one tap with no confirmation, e.g. a stored false
            // becomes true, the on icon shows and true is written back.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);

        } else if (i == R.id.setting_open_news) {
            // The news flag is not touched here; showRestartDialog flips it only when its second
            // button is pressed.
            showRestartDialog();

        } else if (i == R.id.user_data_panel) {
            SupportFunctions.launchUserDataList(PrivacySettingActivity.this);

        }
        // Runs after every branch, including back, so each tap on a listened view is reported to
        // the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Button A only dismisses the dialog, leaving both the flag and the icon unchanged.
     */
    private void showRestartDialog() {

        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // toggle the news switch, then restart the app so it takes effect
                mOpenNewsSwitch = !mOpenNewsSwitch;
                // Saved before the restart so the new process reads the updated value in onCreate;
                // the icon is not redrawn because this screen is being finished.
                AppSettings.getInstance().saveFlagSetting(mOpenNewsSwitch);
                finish();
                // Uses the application-level context from AppHelper because this activity has just
                // been finished.
                ProcessPhoenix.triggerRebirth(AppHelper.getContext());
            }
        });
        dialog.show();

    }

}
