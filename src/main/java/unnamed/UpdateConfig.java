/*
 * Collects every pluggable piece of the in-app update flow, most preset with a default: the
 * newer-version predicate, strategy flags, prompt and install dialogs, progress display, APK
 * location, MD5 verification and installer. The defaults are nested here: an HTTP downloader, a
 * notification-based progress display, an MD5 checker and two AlertDialog prompts. checkUrl,
 * updateParser, callback, listener and updateListener have no default value here.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 应用内更新的配置：检查地址与解析、版本判断、更新策略、弹窗、下载进度通知、文件位置与校验、安装，
 * 以及各环节的回调。没设置的部分用这里的默认实现。由 TaskRunner2 按它检查、下载和安装。
 */
public class UpdateConfig extends TaskConfig {
    /** 下载进度通知的 id */
    static final int NOTIFICATION_ID_DOWNLOAD = 0x7570;
    /**
     * Id of the channel the download progress notification is posted on, created on API 26 and
     * above.
     */
    static final String CHANNEL_DOWNLOAD = "update_download";

    private String checkUrl;
    private UpdateParser updateParser;
    private Predicate updateChecker = new Predicate() {
        @Override
        public boolean test(UpdateInfo updateInfo) {
            // Updates only when the reply is not marked ignored and its version code is above the
            // installed one. With 120 installed, a reply of 121 gives true and a reply of 120
            // gives false.
            return !updateInfo.getIgnore() && updateInfo.getVersionCode() > AppUtils2.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        }
    };
    /**
     * Anonymous subclass keeping every interface default: prompt first, show progress, not silent.
     */
    private UpdateStrategy strategy = new UpdateStrategy() {
    };
    private AdLoadListener3 callback;
    private DownloadListener listener;
    private UpdateListener updateListener;
    private UpdatePrompt updatePrompt = new DialogUpdatePrompt();
    /**
     * Each create call returns a factory whose show builds a fresh DownloadNotification, titled
     * from resources, with the version name as its text.
     */
    private DialogFactory dialogFactory = (config, updateInfo) -> (info, activity) -> new DownloadNotification(
            activity.getString(R.string.update_download_title), info.getVersionName());
    /**
     * The path is cache/update/update_<versionCode>.apk, so version 121 always maps to
     * update_121.apk, and a repeated download of one version reuses one file.
     */
    private FileDownloader fileDownloader = (updateInfo, config) -> new File(
            new File(AppHelper.getApplication().getCacheDir(), "update"), "update_" + updateInfo.getVersionCode() + ".apk");
    private InstallHandler installHandler = new Md5InstallHandler();
    /**
     * Installs by passing the path to AppHelper.installApk.
     */
    private DownloadWorker downloadWorker = (context, path, updateInfo) -> AppHelper.installApk(path, context);
    private BaseUpdateTask installTask = new DialogInstallTask();

    public String getCheckUrl() {
        return checkUrl;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }

    /** 判断回复的版本是否需要更新 */
    public Predicate getUpdateChecker() {
        return updateChecker;
    }

    public UpdateStrategy getStrategy() {
        return strategy;
    }

    /**
     * Returns the same object as getStrategy.
     */
    public UpdateStrategy getUpdateStrategy() {
        return strategy;
    }

    /** 检查更新的回调 */
    public AdLoadListener3 getCallback() {
        return callback;
    }

    /** 更新弹窗的用户操作（取消、忽略）交给检查更新的回调 */
    public AdLoadListener3 getDialogController() {
        // Returns the very same field as getCallback.
        return callback;
    }

    /** 下载的回调 */
    public DownloadListener getListener() {
        return listener;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public UpdatePrompt getUpdatePrompt() {
        return updatePrompt;
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public InstallHandler getInstallHandler() {
        return installHandler;
    }

    /** 安装下载好的文件 */
    public DownloadWorker getDownloadWorker() {
        return downloadWorker;
    }

    /** 下载完成后的安装提示 */
    public BaseUpdateTask getInstallTask() {
        return installTask;
    }

    /** 把检查地址的回复解析成更新信息 */
    public interface UpdateParser {
        UpdateInfo parse(String response) throws Exception;
    }

    /** 更新策略 */
    public interface UpdateStrategy {
        /** 有新版本时先弹更新提示（否则直接下载） */
        default boolean needUpdate(UpdateInfo updateInfo) {
            return true;
        }

        /** 下载时显示进度 */
        default boolean shouldCheck() {
            return true;
        }

        /** 下载完直接安装，不弹安装提示 */
        default boolean isSilent() {
            return false;
        }
    }

    /** 下载进度的展示 */
    public interface DialogFactory {
        DownloadDialog create(UpdateConfig config, UpdateInfo updateInfo);
    }

    public interface DownloadDialog {
        DownloadListener show(UpdateInfo updateInfo, Activity activity);
    }

    /** 新版本安装包存放的文件 */
    public interface FileDownloader {
        File downloadFile(UpdateInfo updateInfo, UpdateConfig config);
    }

    /** 安装包的校验：已下载好的可直接安装，下载完校验不通过时抛出异常 */
    public interface InstallHandler {
        void handle(UpdateInfo updateInfo, File file);

        boolean shouldInstall();

        void finish() throws Exception;
    }

    /** 安装 */
    public interface DownloadWorker {
        void download(Context context, String path, UpdateInfo updateInfo);
    }

    /** 安装提示的结果 */
    public interface UpdateListener {
        void onUpdateCancelled();

        void onUpdateFinished(UpdateInfo updateInfo);
    }

    /** 默认的更新提示：立即更新、以后再说，非强制更新时可忽略此版本 */
    static class DialogUpdatePrompt extends UpdatePrompt {
        @Override
        public Dialog createDialog(Activity activity) {
            // result is the update info held by the UpdatePrompt parent; a forced update makes the
            // dialog non-cancelable.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.update_prompt_title, result.getVersionName()))
                    .setMessage(result.getUpdateContent())
                    .setCancelable(!result.getForced())
                    .setPositiveButton(R.string.update_prompt_confirm, (dialog, which) -> startUpdate());
            // Forced updates get only the confirm button. Otherwise "later" only dismisses the
            // dialog and "ignore" calls cancelUpdate.
            if (!result.getForced()) {
                builder.setNegativeButton(R.string.update_prompt_later, (dialog, which) -> dismiss())
                        .setNeutralButton(R.string.update_prompt_ignore, (dialog, which) -> cancelUpdate());
            }
            return builder.create();
        }
    }

    /** 默认的安装提示 */
    static class DialogInstallTask extends BaseUpdateTask {
        @Override
        public Dialog createDialog(Activity activity) {
            // Confirm calls startUpdate and cancel calls cancelUpdate; only a non-forced update
            // can be cancelled with the back key.
            return new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_install_title)
                    .setMessage(activity.getString(R.string.update_install_message, updateInfo.getVersionName()))
                    .setCancelable(!updateInfo.getForced())
                    .setPositiveButton(R.string.update_install_confirm, (dialog, which) -> startUpdate())
                    .setNegativeButton(R.string.update_install_cancel, (dialog, which) -> cancelUpdate())
                    .create();
        }
    }

    /** 默认的安装包校验：更新信息带 md5 时按它校验 */
    static class Md5InstallHandler implements InstallHandler {
        private UpdateInfo updateInfo;
        private File file;

        @Override
        public void handle(UpdateInfo updateInfo, File file) {
            // handle must run before shouldInstall or finish, which both read these two fields.
            this.updateInfo = updateInfo;
            this.file = file;
        }

        /** 文件已存在且 md5 相符：不用再下载 */
        @Override
        public boolean shouldInstall() {
            // Without an expected MD5 this is always false, so a file already on disk is
            // downloaded again. The compare ignores case, so an uppercase hash still matches.
            return file.exists() && !TextUtils.isEmpty(updateInfo.getMd5()) && updateInfo.getMd5().equalsIgnoreCase(md5(file));
        }

        @Override
        public void finish() throws Exception {
            // Without an expected MD5 the download passes unchecked; with one, a mismatch throws.
            if (!TextUtils.isEmpty(updateInfo.getMd5()) && !updateInfo.getMd5().equalsIgnoreCase(md5(file))) {
                throw new IOException("md5 of the downloaded file does not match: " + file.getName());
            }
        }

        static String md5(File file) {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    // Two lowercase hex digits per byte, so 32 characters for the 16-byte digest.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (Exception e) {
                // An unreadable file gives an empty string, which never equals the non-empty
                // expected hash.
                return "";
            }
        }
    }

    /** 默认的下载：HTTP 读到文件，边读边报进度 */
    public static class HttpDownloadTask extends DownloadTask {
        @Override
        protected void download(String url, File dest) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(10000);
                // A read may stall up to 30 s between chunks before the download fails.
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("download failed: HTTP " + code);
                }
                // This is -1 when the server sends no length, so progress listeners get a
                // non-positive total.
                long total = connection.getContentLength();
                long current = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Reported after every chunk of up to 8192 bytes.
                        notifyProgress(current, total);
                    }
                }
                // Success is reported only after the try block has closed both streams.
                notifySuccess(dest);
            } finally {
                connection.disconnect();
            }
        }
    }

    /** 默认的下载进度：一条带进度条的系统通知，下载完或出错时撤掉 */
    static class DownloadNotification extends NotificationBase implements DownloadListener {
        /**
         * Status codes handed to setPendingStatus before a post or an update.
         */
        static final int STATUS_STARTED = 1;
        static final int STATUS_PROGRESS = 3;

        DownloadNotification(String title, String text) {
            super(NOTIFICATION_ID_DOWNLOAD, title, text);
        }

        @Override
        public void onStart() {
            setPendingStatus(STATUS_STARTED);
            post(true);
        }

        @Override
        public void onProgress(long current, long total) {
            setPendingStatus(STATUS_PROGRESS);
            // Percent done, computed in long: 5,000,000 of 20,000,000 bytes gives 25; an unknown
            // total shows 0.
            update(100, total > 0 ? (int) (current * 100 / total) : 0);
        }

        @Override
        public void onComplete(File file) {
            // Completion and error both remove the progress notification.
            cancel2();
        }

        @Override
        public void onError(Throwable throwable) {
            cancel2();
        }

        @Override
        public void postNotification(boolean isStateChange, int commitStatus, boolean trigger) {
            Context context = DownloadHelper.getAppContext();
            NotificationManager manager = getNotificationManager();
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every post; creating a channel whose id already exists does not
                // reset its importance.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD,
                        context.getString(R.string.update_download_channel), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, CHANNEL_DOWNLOAD);
            } else {
                builder = new Notification.Builder(context);
            }
            // Ongoing so it cannot be swiped away, alert-once so progress updates stay silent, and
            // indeterminate when max is zero or less.
            builder.setSmallIcon(R.drawable.business_app_icon_small_white)
                    .setContentTitle(getTitle())
                    .setContentText(getText())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setProgress(getMax(), getProgress(), getMax() <= 0);
            manager.notify(getNotificationId(), builder.build());
        }
    }
}
