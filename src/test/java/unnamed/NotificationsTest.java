/*
 * Feeds HelperDownloadListener a fake FileDownloader task and reads the notification manager's
 * shadow for the posted progress. It then checks that completion removes the entry from the
 * listener's store and posts with the final status. Separately, it registers a fake media store
 * provider and checks that a crash log insert goes to the Downloads table and comes back as row 1.
 * Download answers four task getters and throws on any other call, so the listener using another
 * method fails the test. ProgressNotification keeps the last post's status and trigger in static
 * fields for the first test to read.
 */
package unnamed;

import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.liulishuo.filedownloader.BaseDownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download notifications and the MediaStore entry of a crash log. HelperDownloadListener keeps one notification per
 * download in a TaskStore (as FileDownloader's callbacks come in) and the app's NotificationBase subclass posts it;
 * the notification manager is the one of the context the Application hands DownloadHelper at start. A crash log written
 * to Downloads gets its MediaStore row from MediaStoreHelper (the row's column names are hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void downloadNotificationFollowsTheDownloadAndPostsItsEnd() {
        // The same service the notification posts through, so its shadow holds what was posted.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // createHandler is how the listener gets a notification for a task; building it from the
        // task id makes 7 the notification id checked below.
        HelperDownloadListener listener = new HelperDownloadListener(new TaskStore<ProgressNotification>()) {
            @Override
            protected NotificationBase createHandler(BaseDownloadTask task) {
                return new ProgressNotification(task.getId());
            }
        };
        // Task id 7 with 1000 total bytes; the status starts at 1 until completion sets it.
        Download download = new Download(7, 1000);

        // Called in FileDownloader's order: pending, then progress, then completed.
        listener.pending(download.task, 0, 1000);
        // The task and the callback arguments both say 300 of 1000, so the progress is the same
        // whichever one the listener reads.
        download.soFar = 300;
        listener.progress(download.task, 300, 1000);

        // For example, 300 of 1000 bytes must show as progress 300 with max 1000, not as a
        // percentage.
        Notification shown = shadowOf(manager).getNotification(7);
        assertNotNull(shown);
        assertEquals(1000, shadowOf(shown).getMax());
        assertEquals(300, shadowOf(shown).getProgress());

        download.soFar = 1000;
        // The task reports this status at completion, and the final post must pass the same value
        // through as commitStatus.
        download.status = -3;
        listener.completed(download.task);
        // After completed, the store no longer holds id 7.
        ProgressNotification ended = (ProgressNotification) listener.getHelper().get(7);
        assertEquals(null, ended);
        assertEquals(-3, ProgressNotification.lastStatus);
        // The final post is made with trigger false.
        assertEquals(false, ProgressNotification.lastTrigger);
    }

    @Test
    public void crashLogGetsAnEntryInDownloads() {
        // Registered under the media authority, so the helper's resolver calls reach this fake.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        // The query finds no row, so the helper has to insert one; this fake numbers the new row
        // 1.
        Uri uri = MediaStoreHelper.findOrInsertDownload("crash_1.txt", "crash_1.txt", "Download/drama/crash", "text/plain");

        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, media.inserted);
        assertEquals(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), uri);
    }

    /** The system's media store: no row yet, a new row gets id 1 */
    public static class MediaProvider extends ContentProvider {
        /**
         * The last URI passed to insert, or null if no insert happened.
         */
        Uri inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // An empty cursor with only an _id column, so every lookup finds nothing.
            return new MatrixCursor(new String[]{"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = uri;
            // Always row 1, whatever the values are; the URI the test expects depends on this.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A download as FileDownloader reports it: its task answers the id, status and bytes */
    static class Download implements InvocationHandler {
        final int id;
        final int total;
        int soFar;
        byte status = 1;
        /**
         * A dynamic proxy, so only the getters below need code; this instance handles every call
         * on it.
         */
        final BaseDownloadTask task = (BaseDownloadTask) Proxy.newProxyInstance(
                BaseDownloadTask.class.getClassLoader(), new Class<?>[]{BaseDownloadTask.class}, this);

        Download(int id, int total) {
            this.id = id;
            this.total = total;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Matched by method name only. The boxed results (Integer, Byte) must fit the
            // interface's return types, or the proxy throws.
            switch (method.getName()) {
                case "getId":
                    return id;
                case "getStatus":
                    return status;
                case "getSmallFileSoFarBytes":
                    return soFar;
                case "getSmallFileTotalBytes":
                    return total;
                default:
                    // Any other call, toString, equals and hashCode included, throws here.
                    throw new UnsupportedOperationException(method.getName());
            }
        }
    }

    /** The app's kind of download notification: a progress bar while running */
    static class ProgressNotification extends NotificationBase {
        /**
         * Static so the test can read the last post after the listener has dropped the instance;
         * the values carry over between tests unless they are reset.
         */
        static int lastStatus;
        static boolean lastTrigger;

        ProgressNotification(int id) {
            super(id, "drama.apk", "downloading");
        }

        @Override
        public void postNotification(boolean isStateChange, int commitStatus, boolean trigger) {
            lastStatus = commitStatus;
            lastTrigger = trigger;
            // The channel is created on every post, because from API 26 a notification needs an
            // existing channel to be shown.
            getNotificationManager().createNotificationChannel(
                    new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(DownloadHelper.getAppContext(), "download")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(getTitle())
                    .setProgress(getMax(), getProgress(), false)
                    .build();
            // Posts under the id given to the constructor, which is the task id.
            getNotificationManager().notify(getNotificationId(), notification);
        }
    }
}
