/*
 * Routes two runtime permission requests for DramaCheckPermissionActivity: one for the three
 * storage and phone-state permissions, and one for the two storage permissions alone. Each request
 * method runs the activity's guarded action at once when everything is granted. Otherwise it asks
 * the activity to show a rationale when the system says one is due, or else opens the system
 * dialog tagged with its own request code. The activity must pass its permission results to
 * onPermissionResult, which uses that code to pick the set and then calls the granted,
 * never-ask-again or denied callback. Rationale requests hold the activity weakly and do nothing
 * once it is gone.
 */
package com.syvetor.drama.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CheckStoragePermissionHelper {
    // 存储+电话状态（checkStorageNeedPermission）
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    // 仅存储，不含电话状态（checkStorageNotPhoneStateNeedPermission）
    private static final String[] phoneStatePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The two request codes are how onPermissionResult tells which set a system result belongs to,
     * so they must stay distinct.
     */
    private static final int requestCodeStorage = 0;
    private static final int requestCodePhoneState = 1;

    private CheckStoragePermissionHelper() {
    }

    static void requestStoragePermission(DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, requestCodeStorage);
        }
    }

    static void requestStoragePhoneStatePermission(DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
            target.onStorageNotPhoneStateShowRationale(new StoragePhoneStateRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, phoneStatePermissions, requestCodePhoneState);
        }
    }

    /**
     * grantResults must come from the same result callback as requestCode; codes other than these
     * two fall through to default and are ignored.
     */
    static void onPermissionResult(DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case requestCodeStorage:
                // Passes only when every entry in grantResults is granted, so one refusal among
                // the three permissions counts as a denial of the whole set.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case requestCodePhoneState:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class StoragePhoneStateRequest implements PermissionRequest {
        /**
         * Weak so that a rationale dialog left waiting does not hold a finished activity in
         * memory; proceed and cancel return quietly if it was collected.
         */
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StoragePhoneStateRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, phoneStatePermissions, requestCodePhoneState);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, storagePermissions, requestCodeStorage);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }
    }
}
