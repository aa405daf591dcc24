package com.syvetor.basis.crashreport;

import android.content.Intent;

import com.syvetor.basis.R;
import com.syvetor.main.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dialog that asks to send a crash report (layout_crash). A sent report goes to the bugly SDK through
 * CrashReportHelper's ReportThread, which calls CrashReport.postCatchedException. The app never initialises
 * bugly here (its app id is read from a hidden meta-data key), so bugly declines the report with the log
 * line "CrashReport has not been initialed!": that line shows the report reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportDialogTest {

    private static final String CRASH = "java.lang.IllegalStateException: boom\n\tat com.syvetor.main.MainActivity.onCreate";

    @Before
    public void startApp() throws Exception {
        AppHost.start();
        ShadowLog.clear();
    }

    public static class DialogWithoutNotificationCancel extends CrashReportDialog {
        @Override
        protected void cancelNotification() {
        }
    }

    private CrashReportDialog open(String crashInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogWithoutNotificationCancel.class);
        if (crashInfo != null) {
            // the extra's key is a hidden string: "" in this build
            intent.putExtra("", crashInfo);
        }
        return Robolectric.buildActivity(DialogWithoutNotificationCancel.class, intent).setup().get();
    }

    private static boolean buglyGotAReport(long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        do {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg != null && item.msg.contains("CrashReport has not been initialed")) {
                    return true;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    @Test
    public void sendStartsAReportAndCloses() throws Exception {
        CrashReportDialog dialog = open(CRASH);

        dialog.findViewById(R.id.sure_report).performClick();

        assertTrue(dialog.isFinishing());
        assertTrue(buglyGotAReport(5000));
    }

    @Test
    public void cancelClosesWithoutSending() throws Exception {
        CrashReportDialog dialog = open(CRASH);

        dialog.findViewById(R.id.cancel_report).performClick();

        assertTrue(dialog.isFinishing());
        assertFalse(buglyGotAReport(500));
    }

    @Test
    public void withoutCrashInfoItClosesAtOnce() {
        assertTrue(open(null).isFinishing());
    }
}
