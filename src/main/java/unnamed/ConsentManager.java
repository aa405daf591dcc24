/*
 * Holds a replaceable singleton: the field starts with a plain instance, and each later
 * construction, such as a subclass, makes itself the one getInstance returns.
 */
package unnamed;

import com.syvetor.basis.utils.AppSettings;

/**
 * 隐私同意：进入主界面即视为用户已同意（AppLifecycleManager 调用）。
 * AppBootstrap 继承本类，创建时接管同意后的统计初始化（见 AppBootstrap.onConsentGranted）；
 * 没有 AppBootstrap 时只记下已同意，下次启动按此初始化。
 */
public class ConsentManager {

    private static ConsentManager instance = new ConsentManager();

    protected ConsentManager() {
        instance = this;
    }

    public static ConsentManager getInstance() {
        return instance;
    }

    public void onConsentGranted() {
        AppSettings.getInstance().setEnabledAndCommit();
    }
}
