/*
 * Shows a permission statement screen and requests permissions through
 * CheckStoragePermissionHelper, reporting the outcome to a caller-supplied PermissionCallback.
 * requestPermission stores that callback in a static field and starts the activity. The handlers
 * below report statistics and finish the activity, and the callback hears onAllowed or onRejected
 * afterwards. A denial is saved as a timestamp in PreferenceStore, which suppresses both the
 * screen and needRequestPermission for 24 hours. isNotNeedImeiPermission (API 29 or later, or
 * agreement not accepted) chooses which permission set is checked and which helper request runs.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import unnamed.ActivityOrientationFixer;

public class DramaCheckPermissionActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onRejected();

        void onAllowed();
    }

    /**
     * Shared static slot: each requestPermission call overwrites it, and nothing here clears it
     * after the result is delivered.
     */
    public static PermissionCallback mDramaPermissionCallback;

    public static void requestPermission(PermissionCallback dramaPermissionCallback) {
        mDramaPermissionCallback = dramaPermissionCallback;
        // The activity is started from the application context, so the callback must already be
        // stored before this line for the result handlers to find it.
        ActivityUtils.startActivity(new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class));
    }

    public static boolean needRequestPermission(Context context) {
        // True only when the required permissions are missing and no denial was recorded in the
        // last 24 hours.
        return !hasPermission(context) && !DramaCheckPermissionActivity.hasDenied();
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean hasPermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hasPermission);
        return hasPermission;
    }

    public static boolean hasPermission(Context context) {
        // Checks two permissions when the extra one is not needed, otherwise three.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityOrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Within 24 hours of a saved denial the screen is never shown; the caller gets onRejected
        // immediately.
        if (hasDenied()) {
            rejectAndFinish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView tv = (TextView) findViewById(R.id.permission_storage);
            SpannableString ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The span covers characters 0 to 5, so the decoded text must be at least five
            // characters long or setSpan throws.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(ss);
            TextView tv2 = (TextView) findViewById(R.id.permission_phonestate);
            SpannableString ss2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same rule with eight characters for the second statement line.
            ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv2.setText(ss2);
            if (isNotNeedImeiPermission()) {
                // When isNotNeedImeiPermission is true, the second text view is hidden before the
                // helper's requestStoragePhoneStatePermission is called.
                tv2.setVisibility(View.GONE);
                CheckStoragePermissionHelper.requestStoragePhoneStatePermission(this);
                StatisticsReporter.reportPermissionShown();
            } else {
                CheckStoragePermissionHelper.requestStoragePermission(this);
                StatisticsReporter.reportPermissionShown();
                // reportPermissionDone is sent only on this branch, right after the request is
                // started.
                StatisticsReporter.reportPermissionDone();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to the helper together with this activity.
        CheckStoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    void checkStorageNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        StatisticsReporter.reportPhoneStatePermission(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        allowAndFinish();
    }

    void onStorageDenied() {
        // Saving the denial first starts the 24-hour suppression; the statistics then report each
        // permission's actual current grant state.
        saveDenied();
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    void onStorageShowRationale(PermissionRequest request) {
        // The rationale step proceeds straight to the system request without showing any
        // explanation.
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNeverAskAgain() {
        // Unlike the denied handlers, never-ask-again does not call saveDenied, so it starts no
        // 24-hour suppression.
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    @Override
    public void finish() {
        // Every finish path, including allow and reject, reports here, and the transition
        // animation is disabled afterwards.
        StatisticsReporter.reportFinish(true);
        super.finish();
        // 关闭Activity动画
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PreferenceStore preferenceStore = PreferenceStore.of(AppHelper.getApplication());
        // Stores the current epoch milliseconds; hasDenied compares later times against this
        // value.
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferenceStore.apply();
    }

    private static boolean hasDenied() {
        PreferenceStore preferenceStore = PreferenceStore.of(AppHelper.getApplication());
        // With no saved value the default 0 gives a difference equal to the current epoch time,
        // far above 86,400,000 ms, so the result is false; a denial three hours ago gives
        // 10,800,000 ms, below the limit, so it is true.
        long lastTime = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long currentTime = System.currentTimeMillis();
        // 如果记录时间与当前时间相差1天之内，说明用户之前拒绝过，24小时之内不提示
        return currentTime - lastTime < 24L * 3600 * 1000;
    }

    /**
     * Returns true on API 29 or later, or whenever the user has not yet accepted the agreement in
     * AppSettings.
     */
    private static boolean isNotNeedImeiPermission() {
        // 安卓10及以上，或未同意协议时，不申请IMEI权限
        boolean isNeedPer = ((Build.VERSION.SDK_INT >= 29) || (!AppSettings.getInstance().isAgreed()));
        if (isNeedPer) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return isNeedPer;
    }


    public void allowAndFinish() {
        // finish runs before the callback, so the callback fires while this activity is already
        // finishing.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        // The same order as allowAndFinish, with onRejected in place of onAllowed when a callback
        // is set.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

}
