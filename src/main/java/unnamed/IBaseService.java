/*
 * A module service whose init receives the Application at startup.
 */
package unnamed;

import android.app.Application;

/**
 * 模块服务：由应用启动时初始化
 */
public interface IBaseService {

    void init(Application application);
}
