/*
 * Robolectric tests of standalone utilities: date formatting and parsing, log files written by tag
 * and the shared log file, a background executor, sharing text, status-bar tinting, and bitmap
 * blurring with two LRU caches. The tests share no state except the default time zone, which
 * restoreZone puts back after each test. The log-file tests poll the file while idling the main
 * looper, because the writes finish asynchronously.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syvetor.main.AppHost;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the utilities in unnamed/: a date formatted and parsed back, a log line
 * written to the log file with its size cap, a status bar tinted, a bitmap blurred and cached.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    /**
     * The default zone is captured when the test instance is created, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // ---- a date formatted and parsed ----

    @Test
    public void dateFormattedAndParsedBack() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 14, 30, 15);
        // Milliseconds are zeroed because the pattern carries whole seconds, so the parsed Date
        // can equal the original.
        c.set(Calendar.MILLISECOND, 0);
        String text = DateFormatUtil.formatDate(c.getTime(), "yyyy-MM-dd HH:mm:ss", Locale.US);

        assertEquals("2024-03-05 14:30:15", text);
        assertEquals(c.getTime(), DateUtils2.parseDateTime(text));
        // the locale asked for is kept
        assertNotEquals(DateFormatUtil.formatDate(c.getTime(), "MMMM", Locale.US),
                DateFormatUtil.formatDate(c.getTime(), "MMMM", Locale.FRANCE));
    }

    @Test
    public void httpDateIsReadAsGmtAndBareNumbersAsUnixSeconds() {
        // In a UTC+8 zone, a GMT date read as local time would be eight hours off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));

        // 00:00:10 GMT on the epoch day is 10 s, which is 10_000 ms.
        assertEquals(10_000L, DateUtils2.parseDateString("Thu, 01 Jan 1970 00:00:10 GMT").getTime());
        // The bare number is taken as seconds: 1_700_000_000 × 1000 gives 1_700_000_000_000 ms.
        assertEquals(1_700_000_000_000L, DateUtils2.parseDateString("1700000000").getTime());
        assertNull(DateUtils2.parseDateString("yesterday"));
        // Slashes do not match the dash pattern parseDateTime reads, so it returns null rather
        // than throwing.
        assertNull(DateUtils2.parseDateTime("2024/03/05"));
    }

    // ---- a log written to the log file with its size cap ----

    private static File logFile(String name) {
        // Each tag's log is a file with the tag as its name, in the application's external files
        // directory.
        return new File(ServiceLocator.get(IModuleSceneAdService.class).getApplication().getExternalFilesDir(""), name);
    }

    /**
     * Polls up to 200 × 25 ms (about 5 s) and idles the main looper each round so posted writes
     * run. It returns the last content read, "" while the file is missing, so a failing
     * assertEquals shows what was actually written.
     */
    private static String awaitContent(File file, String expected) throws Exception {
        String text = "";
        for (int i = 0; i < 200 && !text.equals(expected); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            text = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        return text;
    }

    @Test
    public void logLinesAreAppendedToTheTagsFile() throws Exception {
        AppHost.start();
        File file = logFile("unb-log");
        // Deleted first so the file holds only this test's lines.
        file.delete();

        LogFileWriter writer = LogUtil.forTag("unb-log");
        writer.writeLine("first");
        assertEquals("first\n", awaitContent(file, "first\n"));
        writer.writeLine("second");

        assertEquals("first\nsecond\n", awaitContent(file, "first\nsecond\n"));
    }

    @Test
    public void logFilePastItsCapStartsOver() throws Exception {
        AppHost.start();
        File file = logFile("unb-cap");
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // The file is made 256 MiB plus one byte (268,435,457 bytes). Only the new line is
            // expected afterwards, so the old content must be discarded, not appended to.
            raf.setLength(256L * 1024 * 1024 + 1);
        }

        LogUtil.forTag("unb-cap").writeLine("fresh");

        assertEquals("fresh\n", awaitContent(file, "fresh\n"));
    }

    @Test
    public void logUtilAppendsToTheSharedLogFileOnlyWhenEnabled() throws Exception {
        File file = new File(Constants.Paths.LOG_FILE_PATH);
        file.delete();
        try {
            // Logging is off at this point, so nothing is written and the file is not even
            // created.
            LogUtil.infoWithFile("unb", "off", true);
            assertFalse(file.exists());

            LogUtil.setEnabled(true);
            LogUtil.infoWithFile("unb", "on", true);
            LogUtil.writeError("unb", "bad", true);
            // a message longer than one log chunk goes to the file whole
            String longInfo = "a" + new String(new char[4500]).replace('\0', 'b');
            LogUtil.infoWithFile("unb", longInfo, true);

            // Each entry is the tag followed directly by the message, ended by CRLF. The "\n"
            // lines of LogFileWriter use a different ending.
            assertEquals("unbon\r\nunbbad\r\nunb" + longInfo + "\r\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Logging is turned off again even when an assertion fails, so other tests do not
            // write to the shared file.
            LogUtil.setEnabled(false);
        }
    }

    @Test
    public void backgroundTasksBeyondThePoolsThreadsStillRun() throws Exception {
        // More tasks than two per core. With 4 cores this is 10. All of them block until release,
        // so every one must be accepted before any finishes.
        int tasks = 2 * Runtime.getRuntime().availableProcessors() + 2;
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(tasks);
        for (int i = 0; i < tasks; i++) {
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
                done.countDown();
            });
        }
        // Released only after every task has been submitted. If a task had been dropped, done
        // would never reach zero and the 5 s wait would fail.
        release.countDown();

        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    // ---- a status bar tinted ----

    @Test
    public void sharedTextOpensTheChooserFromTheApplicationInANewTask() throws Exception {
        AppHost.start();
        com.syvetor.basis.utils.AppHelper.shareText("words", "title");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // chooser must carry it.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void statusBarTintedWithDarkIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The second argument asks for light-status-bar icons, which the next check reads back as
        // true.
        StatusBarUtil2.applyStatusBarColor(activity, true, Color.RED, Color.BLUE);

        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertTrue(StatusBarUtil2.isLightStatusBarIcons(activity));
        StatusBarUtil2.clearLightStatusBarIcons(activity);
        assertFalse(StatusBarUtil2.isLightStatusBarIcons(activity));
    }

    @Test
    public void tintManagerColoursItsStatusBarViewOnlyOnTranslucentWindows() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup plainDecor = (ViewGroup) plain.getWindow().getDecorView();
        int before = plainDecor.getChildCount();
        new SystemBarTintManager(plain).setTintColor(Color.GREEN);
        // Without the translucent flag, the manager adds no view to the decor.
        assertEquals(before, plainDecor.getChildCount());

        Activity translucent = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is set before the manager is built, because the manager decides in its
        // constructor whether to add its view.
        translucent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) translucent.getWindow().getDecorView();
        SystemBarTintManager tint = new SystemBarTintManager(translucent);
        // The manager's view is taken as the decor's last child, which means it is appended after
        // the existing children. It stays GONE until setStatusBarVisible(true).
        View bar = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.GONE, bar.getVisibility());
        tint.setStatusBarVisible(true);
        tint.setTintColor(Color.GREEN);

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Color.GREEN, ((ColorDrawable) bar.getBackground()).getColor());
    }

    // ---- a bitmap blurred and cached ----

    private static Bitmap dot(int size) {
        // A black square with one white pixel at size/2. For size 9, that is (4, 4).
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        b.setPixel(size / 2, size / 2, Color.WHITE);
        return b;
    }

    @Test
    public void bitmapBlurredAndCached() {
        Bitmap source = dot(9);
        Bitmap blurred = BlurUtils.blur2(source, 2);
        BitmapLruCache cache = new BitmapLruCache(1024 * 1024);

        assertTrue(cache.put("cover", blurred));
        assertSame(blurred, cache.touch("cover"));
        // The source still has its white centre, so blur2 does not change its input.
        assertEquals(Color.WHITE, source.getPixel(4, 4));
        int centre = Color.red(blurred.getPixel(4, 4));
        int near = Color.red(blurred.getPixel(5, 4));
        // Spreading over radius 2 dims the centre below 255 but leaves some light there.
        assertTrue("centre " + centre, centre > 0 && centre < 255);
        assertTrue("near " + near, near > 0 && near <= centre);
        // The corner is 4 pixels from the centre on both axes, beyond radius 2, so it stays black.
        assertEquals(0, Color.red(blurred.getPixel(0, 0)));
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyTouched() {
        Bitmap a = dot(4), b = dot(4), c = dot(4);
        BitmapLruCache cache = new BitmapLruCache(1024 * 1024);
        cache.put("a", a);
        cache.put("b", b);
        cache.put("c", c);
        // Touching "a" makes it the most recent, so the eviction order becomes b, c, a.
        cache.touch("a");

        assertSame(b, cache.evictOldest());
        assertSame(c, cache.evictOldest());
        assertSame(a, cache.get("a"));
        assertNull(cache.peek("a"));
    }

    @Test
    public void cacheRefusesABitmapAsLargeAsItsLimitAndEvictsTheLargestForRoom() throws Exception {
        // A 4×4 ARGB bitmap is 4 × 4 × 4 = 64 bytes. A size equal to the limit is refused.
        assertFalse(new BitmapLruCache2(64).put("same", dot(4)));  // 4x4 ARGB = 64 bytes

        BitmapLruCache2 cache = new BitmapLruCache2(160);
        Bitmap larger = Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888);  // 80 bytes
        cache.put("small", dot(4));
        cache.put("larger", larger);
        // 64 + 80 + 64 = 208 is over 160. Evicting the 80-byte bitmap leaves 128, which fits.
        assertTrue(cache.put("third", dot(4)));  // 144 + 64 > 160: the largest makes room

        // The larger bitmap was already evicted, so it cannot come out again.
        assertNotSame(larger, cache.evictOldest());

        // one bitmap put twice counts once: a later put that needs room evicts it and ends
        BitmapLruCache2 twice = new BitmapLruCache2(160);
        Bitmap same = dot(4);
        Bitmap big = Bitmap.createBitmap(4, 7, Bitmap.Config.ARGB_8888);  // 112 bytes
        twice.put("a", same);
        twice.put("b", same);
        // The put runs on a daemon thread joined for 5 s, so a put that never returns fails the
        // assertion instead of hanging the run.
        Thread put = new Thread(() -> twice.put("big", big));
        put.setDaemon(true);
        put.start();
        put.join(5000);
        assertFalse("put hangs", put.isAlive());
        // 64 counted once plus 112 is 176, which is over 160, so the shared bitmap is evicted and
        // the 112-byte bitmap is stored.
        assertSame(big, twice.peek("big"));
    }
}
