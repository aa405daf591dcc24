package unnamed;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Channel name and organic-channel check. The channel is the number written in the installed APK's zip comment; a
 * channel that is not a number falls back to the configured default (configValue44). The organic check the app hands
 * to the ad SDK's config answers true when the flag says organic, else the server's prejudgement. (The flag is loaded
 * from a preference under a hidden key, so that load is not checked here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @After
    public void clear() {
        ChannelReader.channel = null;
        NatureChannelChecker.natureChannelFlag = null;
    }

    @Test
    public void channelIsReadFromTheApkCommentAndFallsBackToTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        ChannelReader.channel = null;
        app.getApplicationInfo().sourceDir = apk("10086").getPath();
        assertEquals("10086", ChannelReader.getChannel(app));
        assertFalse(ChannelFilter.isBlockedChannel(app));

        ChannelReader.channel = null;
        app.getApplicationInfo().sourceDir = apk("huawei").getPath();
        assertEquals(String.valueOf(AppConstants.configValue44), ChannelReader.getChannel(app));
    }

    @Test
    public void organicCheckTakesTheKnownFlagBeforeThePrejudgement() {
        AdRequestParams checker = AdCoreContext.getConfig().getRequestParams();
        PrejudgeNatureBean organic = new PrejudgeNatureBean();
        organic.isNatureChannel = true;
        PrejudgeNatureBean paid = new PrejudgeNatureBean();
        AtomicReference<Boolean> answer = new AtomicReference<>();

        NatureChannelChecker.natureChannelFlag = false;
        checker.checkNatureChannel(organic, answer::set);
        assertTrue(answer.get());
        checker.checkNatureChannel(paid, answer::set);
        assertFalse(answer.get());

        NatureChannelChecker.natureChannelFlag = true;
        checker.checkNatureChannel(paid, answer::set);
        assertTrue(answer.get());
    }

    private static File apk(String comment) throws Exception {
        File file = File.createTempFile("channel", ".apk");
        file.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{1});
            zip.closeEntry();
            zip.setComment(comment);
        }
        return file;
    }
}
