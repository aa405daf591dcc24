package unnamed;

import android.app.Application;

/**
 * 模块服务的基类，保存初始化时传入的 Application
 */
public abstract class BaseModuleService implements IBaseService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
