package com.syvetor.basis.componentprovider.main;

/**
 * 主界面的服务：启动完成（主界面已显示）后再做的事，以及放到后台线程做的事。
 */
public interface IMainService {

    /** 主界面就绪后在主线程执行；已就绪时马上执行 */
    void runWhenReady(Runnable runnable);

    /** 启动完成后在主线程执行；已完成时马上执行 */
    void addLaunchCompleteListener(Runnable runnable);

    /** 放到后台线程执行 */
    void execute(Runnable runnable);
}
