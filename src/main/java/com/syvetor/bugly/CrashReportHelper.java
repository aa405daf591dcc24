/*
 * Wraps the Tencent Bugly crash SDK. initCrashReport builds a user strategy from caller-supplied
 * device and app details, reads the app id from manifest meta-data and starts reporting, while a
 * CrashInfoProvider adds key-value data to each crash. getProcessName lets uploads happen only in
 * the main process. Static helpers post caught exceptions or trigger the SDK's test crashes, and
 * ReportThread posts a text message from a background thread.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportHelper {

    public static void initCrashReport ( Context context,
                                         String appChannel,
                                         String deviceID ,
                                         String deviceModel,
                                         String appVersion,
                                         String subVersion,
                                         boolean enableDebug,
                                         CrashInfoProvider provider ) {

        try {
            String packageName = context.getPackageName();
            String processName = getProcessName( android.os.Process.myPid() );

            // 仅在主进程上报
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy( context );
            // Uploading is on when the process name equals the package name or can't be read, so
            // other processes of the app don't upload.
            strategy.setUploadProcess( processName == null || processName.equals( packageName ) );
            strategy.setDeviceID( deviceID);
            strategy.setDeviceModel( deviceModel );
            strategy.setAppChannel( appChannel );

            // The reported version is a decoded format pattern filled with appVersion, then
            // subVersion.
            strategy.setAppVersion( String.format( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), appVersion, subVersion ) ); //App version
            strategy.setAppPackageName( packageName );   //App package
            strategy.setCrashHandleCallback( new CrashReport.CrashHandleCallback( ) {

                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType,
                                                                           String errorType, String errorMessage, String errorStack) {
                    // Runs on the crash path; provider must be non-null or a NullPointerException
                    // is thrown here.
                    return provider.collectExtraInfo( crashType, errorType, errorMessage, errorStack);
                }
            } );

            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager. GET_META_DATA );
            // With no meta-data in the manifest, metaData is null and this throws, so the catch
            // skips SDK initialisation.
            String appid = appInfo.metaData.getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );

            CrashReport.initCrashReport( context , appid, enableDebug, strategy );
        } catch ( Exception e) {
            // Failures are only printed; the app keeps running without crash reporting.
            e.printStackTrace();
        }
    }

    /**
     * Gets each crash's type, error type, message and stack, in that order, and returns extra
     * key-value data for the report.
     */
    public interface CrashInfoProvider {
        public Map<String, String> collectExtraInfo(int crashType, String attachInfo, String postException, String errorStack);
    }

    /**
     * 获取App版本名
     */
    public static String getAppVersion( Context context) {
        // Stays empty when the lookup fails, so that case returns "" while a null PackageInfo
        // returns null.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            versionName = packageInfo.versionName;
            return versionName;
        } catch ( PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getProcessName( int pid ) {
        BufferedReader reader = null;
        try {
            // The path is two decoded parts with the pid between them; only the first line is
            // read.
            reader = new BufferedReader(new FileReader( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + pid + StringDecoder.decode( new byte[]{  }, new byte[]{  } )));
            String processName = reader.readLine();
            // Only a non-empty line is trimmed; an empty line, or null at end of file, is returned
            // as it is.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch ( Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch ( IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * ReportThread is a non-static inner class, so creating one needs an enclosing object such as
     * this.
     */
    private static final CrashReportHelper INSTANCE = new CrashReportHelper();

    public static CrashReportHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 在后台线程把用户确认的崩溃信息上报
     */
    public class ReportThread extends Thread {
        private String crashInfo;
        private Context context;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Call setCrashInfo before start; the stack trace sent is this thread's, not that of
            // the original crash.
            reportException(new Throwable(crashInfo));
        }
    }

    public static void reportException ( Throwable e ) {
        CrashReport.postCatchedException( e );
    }

    /**
     * These test hooks make the SDK cause a real Java crash, ANR or native crash to check that
     * reports arrive.
     */
    public static void triggerJavaCrash () {
        CrashReport.testJavaCrash();
    }

    public static void triggerAnrCrash () {
        CrashReport.testANRCrash();
    }

    public static void triggerNativeCrash () {
        CrashReport.testNativeCrash();
    }

}
