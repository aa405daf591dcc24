/*
 * Supplies an empty init for IBaseService, so subclasses need not implement it.
 */
package unnamed;

import android.app.Application;

/**
 * 模块服务的基类（初始化时传入的 Application 没有读取方，不保存）
 */
public abstract class BaseModuleService implements IBaseService {

    @Override
    public void init(Application application) {
    }
}
