/*
 * Base for a single update task. Callers inject the config, the update info and the target file
 * through the final setters, then drive the lifecycle with startUpdate, cancelUpdate or
 * finishUpdate, and subclasses only supply the dialog. startUpdate needs config, file and
 * updateInfo set beforehand, and finishUpdate needs updateInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

/**
 * BaseUpdateTask 是提供对单个Task生命周期的控制的功能的基类
 * 约束单个任务创建Dialog的能力，更新下载的开始更新和取消更新的动作。
 */
public abstract class BaseUpdateTask {

    protected UpdateInfo updateInfo;
    protected UpdateConfig config;
    protected File file;

    public final void setConfig(UpdateConfig config){
        this.config = config;
    }

    public final void setUpdateInfo(UpdateInfo updateInfo){
        this.updateInfo = updateInfo;
    }

    public final void setFile(File file){
        this.file = file;
    }

    /**
     * 通知任务正式启动下载
     */
    public final void startUpdate(){
        // Hands the download worker the value from li1llI1ll.li1llI1ll().illIIl(), the file's
        // absolute path as the destination, and the update info.
        config.getDownloadWorker().download(org.lzh.framework.updatepluginlib.util.li1llI1ll.li1llI1ll().illIIl(),
                file.getAbsolutePath(), updateInfo);
    }

    /**
     * 取消更新
     */
    public final  void cancelUpdate(){
        // The listener is optional, and without one cancelling does nothing here.
        if(config.getUpdateListener() != null){
            config.getUpdateListener().onUpdateCancelled();
        }
    }

    /**
     * 通知更新插件结束的标志
     */
    public final void finishUpdate(){
        if(config.getUpdateListener() != null){
            config.getUpdateListener().onUpdateFinished(updateInfo);
        }
        // Runs after the listener callback and passes the finished update's version code to
        // lIii1i.li1llI1ll.
        org.lzh.framework.updatepluginlib.util.lIii1i.li1llI1ll(updateInfo.getVersionCode());
    }

    /**
     * 创建更新对话框的具体实现
     * @param activity 通知对话框显示的activity
     * @return 返回的对话框
     */
    public abstract Dialog createDialog(Activity activity);
}
