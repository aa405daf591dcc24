package unnamed;

import android.app.Application;

/** 应用级配置，由 Application 启动时交给 SharedConfig。 */
public class AppConfig {
    private final Application application;

    public AppConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
