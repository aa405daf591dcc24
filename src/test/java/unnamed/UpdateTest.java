/*
 * Robolectric tests of the in-app update flow against a local RecordingServer. The server answers
 * /update with updateReply, serves APK at /app.apk and returns 404 for any other path. The package
 * is served in two halves, and the second half is held back by a latch. Each test sets
 * updateReply, runs TaskRunner2.execute2 with a config built by config(), and watches the outcome
 * through Recorder's fields and Robolectric's lists of shown dialogs, notifications and started
 * activities. Holding the second half back lets the first test see the notification at half
 * progress before the download finishes.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.net.RecordingServer;
import com.syvetor.main.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.syvetor.basis.net.RecordingServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app update through TaskRunner2 and an UpdateConfig: the check asks the update address on this machine, a newer
 * version brings up the update prompt, "update" downloads the package with a progress notification, and the
 * finished package brings up the install prompt, which hands the file to the system installer through the app's
 * FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * 64 KiB, filled with 7 in setUp. The downloaded file must match this array byte for byte.
     */
    private static final byte[] APK = new byte[64 * 1024];

    private RecordingServer server;
    private String base;
    /**
     * volatile because the test thread writes it and the server's handler thread reads it.
     */
    private volatile String updateReply;
    /**
     * Opened once, by the test or by tearDown. Counting down more than once has no further effect.
     */
    private final CountDownLatch releaseSecondHalf = new CountDownLatch(1);
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        Arrays.fill(APK, (byte) 7);
        server = RecordingServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/update")) {
                RecordingServer.reply(exchange, 200, updateReply);
            } else if (!path.equals("/app.apk")) {
                RecordingServer.reply(exchange, 404, null);
            } else {
                // the package comes in two halves: the second only when the test has seen the download in progress
                exchange.sendResponseHeaders(200, APK.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(APK, 0, APK.length / 2);
                    out.flush();
                    // The boolean result is ignored. After 10 s the second half is written even if
                    // no test released it.
                    releaseSecondHalf.await(10, TimeUnit.SECONDS);
                    out.write(APK, APK.length / 2, APK.length / 2);
                } catch (InterruptedException ignored) {
                }
            }
        });
        base = server.url();
        AppHost.start();
    }

    @After
    public void tearDown() {
        // Released before stop, so a handler still waiting to send the second half does not hold
        // the exchange open for up to 10 s.
        releaseSecondHalf.countDown();
        server.stop();
    }

    @Test
    public void newerVersionIsPromptedDownloadedWithProgressAndOfferedForInstall() throws Exception {
        // Version code 2 is treated as newer. Version code 1 in the next test is treated as the
        // same version.
        updateReply = reply(2, "");
        TaskRunner2.getInstance().execute2(config());

        AlertDialog prompt = (AlertDialog) waitForDialog();
        // recorder.update is filled by onProgress(UpdateInfo) with the parsed reply before the
        // prompt is checked.
        assertEquals(2, recorder.update.getVersionCode());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, stopped at 50, because the server is blocked between the two
        // halves.
        await(() -> shadowOf(manager).getAllNotifications().size() == 1
                && shadowOf(shadowOf(manager).getAllNotifications().get(0)).getProgress() == 50);
        // A maximum of 100 means the notification shows a percentage, not a byte count.
        assertEquals(100, shadowOf(shadowOf(manager).getAllNotifications().get(0)).getMax());

        // The dialog count is taken before the release, so the await below waits for a dialog
        // shown after the download.
        int dialogs = ShadowDialog.getShownDialogs().size();
        releaseSecondHalf.countDown();
        await(() -> recorder.file != null && ShadowDialog.getShownDialogs().size() > dialogs);
        assertArrayEquals(APK, Files.readAllBytes(recorder.file.toPath()));
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(install != prompt);
        // The progress notification is gone once the install prompt is up.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted, so the installer intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the package was not handed to the installer", installer);
        // The installer receives a content URI with the FileProvider authority and the "update"
        // path followed by the file name, not a file path.
        assertEquals("content://com.syvetor.drama.fileprovider/update/" + recorder.file.getName(),
                installer.getData().toString());
    }

    @Test
    public void sameVersionEndsTheCheckWithoutAPrompt() throws Exception {
        updateReply = reply(1, "");
        int dialogs = ShadowDialog.getShownDialogs().size();
        TaskRunner2.getInstance().execute2(config());

        await(() -> recorder.finished);
        // A same-version check finishes without calling onProgress(UpdateInfo), so update stays
        // null.
        assertNull(recorder.update);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void packageWithAWrongMd5IsNotOfferedForInstall() throws Exception {
        updateReply = reply(2, "0123456789abcdef0123456789abcdef");
        // Released up front, so the download finishes without waiting and goes straight to the
        // checksum comparison.
        releaseSecondHalf.countDown();
        TaskRunner2.getInstance().execute2(config());
        ((AlertDialog) waitForDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Counted after the prompt is clicked, so any dialog shown afterwards would be an install
        // prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();

        await(() -> recorder.error != null);
        // onComplete was never called, so a failed checksum delivers no file.
        assertNull(recorder.file);
        // Idling first lets any dialog posted to the main thread be shown before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an install prompt came up for a bad package", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Fields are set by name through reflection, so a renamed UpdateConfig field fails only at run
     * time. Recorder serves as both the check callback and the download listener.
     */
    private UpdateConfig config() {
        UpdateConfig config = new UpdateConfig();
        ReflectionHelpers.setField(config, "checkUrl", base + "/update");
        // getInt and getString throw JSONException when a key is missing, so the reply must carry
        // all five keys that reply() writes.
        ReflectionHelpers.setField(config, "updateParser", (UpdateConfig.UpdateParser) response -> {
            JSONObject json = new JSONObject(response);
            UpdateInfo info = new UpdateInfo();
            info.setVersionCode(json.getInt("versionCode"));
            info.setVersionName(json.getString("versionName"));
            info.setUpdateUrl(json.getString("url"));
            info.setUpdateContent(json.getString("content"));
            info.setMd5(json.getString("md5"));
            return info;
        });
        ReflectionHelpers.setField(config, "callback", recorder);
        ReflectionHelpers.setField(config, "listener", recorder);
        return config;
    }

    /**
     * Builds the JSON reply for a version. For 2, versionName is "2.0" and url points at this
     * server's /app.apk.
     */
    private String reply(int versionCode, String md5) throws Exception {
        return new JSONObject().put("versionCode", versionCode).put("versionName", versionCode + ".0")
                .put("url", base + "/app.apk").put("content", "fixes").put("md5", md5).toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the current count, then waits until the list grows and returns the newest dialog. It
     * must be called before the dialog appears, otherwise the dialog is already counted and the
     * wait never ends.
     */
    private static Dialog waitForDialog() throws InterruptedException {
        List<Dialog> before = ShadowDialog.getShownDialogs();
        int count = before.size();
        await(() -> ShadowDialog.getShownDialogs().size() > count);
        return ShadowDialog.getLatestDialog();
    }

    /** The check and download callbacks the caller gives the config */
    static class Recorder implements AdLoadListener3, DownloadListener {
        /**
         * The fields are volatile because callbacks write them while the test thread reads them
         * inside await polling.
         */
        volatile UpdateInfo update;
        volatile boolean finished;
        volatile File file;
        volatile Throwable error;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onSuccess(UpdateInfo info) {
        }

        @Override
        public void onFailure(Throwable th) {
            error = th;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onProgress(UpdateInfo info) {
            update = info;
        }

        @Override
        public void onProgress(long current, long total) {
        }

        @Override
        public void onComplete(File file) {
            this.file = file;
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
        }
    }
}
