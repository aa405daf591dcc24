/*
 * Activity shown as a dialog that takes crash text from its launching Intent and lets the user
 * send the report or dismiss it. Sending hands the text and the application context to a
 * ReportThread from the CrashReportHelper singleton and then closes the activity, and cancelling
 * closes it too. Opening the dialog also cancels the notification posted under id 1008, and each
 * button click is passed to the analytics tracker after its own action runs.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.bugly.CrashReportHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Dialog asking the user to send a crash report.
 */
public class CrashReportDialog extends Activity {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);

        // finish() only requests closing, so the rest of onCreate still runs when the extra is
        // missing.
        crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (crashInfo == null) {
            finish();
        }

        Button currentBtn = (Button) findViewById(R.id.sure_report);
        Button cancelBtn = (Button) findViewById(R.id.cancel_report);

        currentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelNotification();
    }

    protected void cancelNotification() {
        NotificationManager notifyMgr = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyMgr.cancel(1008);
    }

    private void sendReport() {
        try {
            CrashReportHelper crashReportHelper = CrashReportHelper.getInstance();
            // ReportThread is an inner class, so it is created through the helper instance; the
            // application context is passed because this activity finishes right after start().
            CrashReportHelper.ReportThread reportThread = crashReportHelper.new ReportThread();
            reportThread.setCrashInfo(crashInfo);
            reportThread.setContext(getApplicationContext());
            reportThread.start();
        } catch (Exception ex) {
            // A failure while starting the thread is only logged, and finish() below runs either
            // way.
            LogHelper.error(logTag, "", ex);
        }

        finish();
    }

    private void closeDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the crash text once the activity is destroyed.
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
