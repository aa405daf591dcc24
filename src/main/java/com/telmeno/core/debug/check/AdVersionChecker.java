/*
 * Checks each ad module type in CheckAdType against the file info that getAdFileInfo returns for
 * its file name. checkAdFiles reports every type as found with its version or as missing, then
 * stores one combined pass or fail result through setResult. showVersionWarning looks only at
 * files that are present and, for the first one below its minimum version code, shows a warning
 * and schedules a thrown error with the same text. Both methods walk the same list in enum order.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.TrimPathAggregator;

import java.util.Arrays;
import java.util.List;

import unnamed.TaskExecutor2;

class AdVersionChecker extends CheckItem {

    /**
     * Holds every CheckAdType constant in declaration order, so both checks visit types in that
     * order and a newly added constant is checked with no change here.
     */
    private final List<CheckAdType> check = Arrays.asList(CheckAdType.values());

    AdVersionChecker(CheckItem container) {
        super(container);
    }

    /**
     * Returns null on every call; the timing block before the return does not affect the result.
     */
    @Override
    String getStatus() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Notifies the container of each found or missing file and builds the failure text as it goes:
     * each missing type adds a decoded prefix, its name with the decoded suffix, and a comma.
     */
    @Override
    public void checkAdFiles(Context context) {
        long startTime = System.currentTimeMillis();
        StringBuilder errors = new StringBuilder();
        for (CheckAdType ad : check) {
            TrimPathAggregator.AdFileInfo info = getAdFileInfo(ad.getFileName());
            String name = ad.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            if (info == null) {
                onFileMissing(name);
                errors.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                errors.append(name);
                errors.append(',');
            } else {
                onFileFound(name, info.getVersionName());
            }
        }
        // An empty builder means every file was found, giving code 100; otherwise the code is -1
        // and the text loses its trailing comma, e.g. missing types A and B give
        // "<prefix>A<suffix>,<prefix>B<suffix>".
        if (TextUtils.isEmpty(errors)) {
            setResult(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            setResult(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1, errors.substring(0, errors.length() - 1));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true and stops at the first type whose versionCode is below getMinVersionCode().
     * Types with no file are skipped here, since checkAdFiles reports those; false means no
     * present file is outdated.
     */
    @Override
    public boolean showVersionWarning(Context context) {
        long startTime = System.currentTimeMillis();
        for (CheckAdType ad : check) {
            TrimPathAggregator.AdFileInfo info = getAdFileInfo(ad.getFileName());
            if (info == null) {
                continue;
            }
            if (info.versionCode < ad.getMinVersionCode()) {
                String name = ad.getName();
                String warning = StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getVersion();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                Toast.makeText(context, warning, Toast.LENGTH_LONG).show();
                // throwVersionError is handed to TaskExecutor2.runDelayed with 10 * 1000L = 10000
                // ms, so the warning is on screen before the error carrying the same text is
                // thrown.
                TaskExecutor2.runDelayed(() -> throwVersionError(warning), 10 * 1000L);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270557L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Throws VersionAccessError with no throws clause, so that type must be unchecked; nothing in
     * this class catches it when the delayed task runs.
     */
    private static void throwVersionError(String warning) {
        long startTime = System.currentTimeMillis();
        VersionAccessError error = new VersionAccessError(warning);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw error;
    }

}
