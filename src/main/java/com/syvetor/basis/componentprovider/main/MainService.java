/*
 * Queues runnables until onLaunchComplete() is called, then posts them and any later ones to the
 * main thread through MainThreadDispatcher. runWhenReady, onLaunchComplete(Runnable), postToMain
 * and addListener all route to addLaunchCompleteListener. getCompleteNotifier returns this same
 * service. execute instead hands work to BackgroundExecutor. The pending list doubles as the lock
 * that guards both itself and launchComplete.
 */
package com.syvetor.basis.componentprovider.main;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundExecutor;
import unnamed.MainThreadDispatcher;

/**
 * 主界面服务：主界面显示（MainActivity 调 onLaunchComplete）之前交来的任务排队，显示后依次在主线程执行。
 */
public class MainService implements IMainService {
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Read and written only while holding the pending lock; nothing sets it back to false.
     */
    private boolean launchComplete;

    @Override
    public void runWhenReady(Runnable runnable) {
        addLaunchCompleteListener(runnable);
    }

    @Override
    public void addLaunchCompleteListener(Runnable runnable) {
        // Null runnables are dropped rather than queued or posted.
        if (runnable == null) {
            return;
        }
        synchronized (pending) {
            if (!launchComplete) {
                pending.add(runnable);
                return;
            }
        }
        // Reached only after launch is complete; posting happens outside the lock, so dispatching
        // never holds up other callers.
        MainThreadDispatcher.post(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable != null) {
            BackgroundExecutor.getInstance().execute(runnable);
        }
    }

    /** 主界面显示后执行 runnable（已显示则马上排到主线程） */
    public void onLaunchComplete(Runnable runnable) {
        addLaunchCompleteListener(runnable);
    }

    /** 同 runWhenReady */
    public void postToMain(Runnable runnable) {
        addLaunchCompleteListener(runnable);
    }

    /** 启动完成的通知：即本服务，addListener 同 addLaunchCompleteListener */
    public MainService getCompleteNotifier() {
        return this;
    }

    public void addListener(Runnable runnable) {
        addLaunchCompleteListener(runnable);
    }

    /** 主界面已显示：执行排队的任务 */
    public void onLaunchComplete() {
        List<Runnable> ready;
        synchronized (pending) {
            launchComplete = true;
            // The list is copied and cleared under the lock and posted afterwards. A second
            // onLaunchComplete() therefore posts nothing, and each queued runnable runs once.
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : ready) {
            MainThreadDispatcher.post(runnable);
        }
    }
}
