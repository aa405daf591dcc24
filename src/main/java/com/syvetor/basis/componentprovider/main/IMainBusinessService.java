/*
 * Contract a business component implements so the host app, main screen and splash can call into
 * it at set moments. These moments cover app start, foreground and background, login, config
 * loading and parsing, and permission checks. They also cover main activity creation, display,
 * intents and destruction, full screen, and the exit dialog. The component also supplies the main
 * screen's fragment. loadMainFragment hands it back through the nested callback, and
 * createFragment returns it directly or null.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.config.bean.ConfigBean;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.PageConfig;
import unnamed.PermissionListener;
import unnamed.SplashVisibilityListener;

/**
 * 宿主壳的业务服务：业务组件实现它，宿主（应用、主界面、开屏）在各个时机调用，主界面的 Fragment 也由它给出。
 */
public interface IMainBusinessService {

    /** 主界面的 Fragment 建好后交给宿主 */
    interface FragmentCallback {
        void addFragment(LayoutBaseFragment fragment);
    }

    void init(Context context);

    void onAppStart();

    void onAppForeground();

    void onAppBackground();

    void onUserLogin();

    void onConfigLoaded(ConfigBean configBean);

    void onSwitchChanged(boolean enabled);

    void parseSwitchConfig(JSONObject object);

    void parseTextConfig(JSONObject object);

    DebugModel getDebugModel();

    SplashVisibilityListener getSplashVisibilityListener();

    boolean showLaunchPage();

    boolean isGuideEnabled();

    boolean needShowGuide();

    /**
     * Returns a boxed Boolean, so an implementation can return null as a third state beside true
     * and false.
     */
    Boolean getDefaultTabState();

    boolean isFeatureEnabled(String feature);

    boolean isSpecialChannel();

    String getChannelSuffix();

    boolean isDramaApp();

    boolean isAuditMode();

    void resetAnalytics();

    void checkPermission(PermissionListener listener);

    void onMainCreate(Activity activity, Bundle bundle);

    void onMainShown(Activity activity);

    void handleIntent(Activity activity, Intent intent);

    void dispatchIntentData(Activity activity);

    void enterFullScreen(Activity activity);

    void exitFullScreen(Activity activity);

    void showExitDialog(Activity activity, Runnable confirm, Runnable cancel);

    void onActivityDestroy(Activity activity);

    /** 按页面配置取主界面的 Fragment，取到后经 callback 交给宿主 */
    void loadMainFragment(Activity activity, PageConfig pageConfig, FragmentCallback fragmentCallback);

    /** 直接建主界面的 Fragment，没有时为 null */
    LayoutBaseFragment createFragment(PageConfig pageConfig);
}
