/*
 * Gathers memory figures for the current process and clears input method references to an Activity
 * through reflection. The constructor resolves the ActivityManager service and a method found by
 * reflection once. getMemoryDetail calls that method through getMemoryInfo for this process's pid
 * and joins the result with Runtime and native heap figures into one text. Reflection failures are
 * swallowed, and the methods then return null or do nothing.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存测试工具，用于分析内存使用情况
 */
public class MemoryUtil {
    /**
     * Stays null if the constructor's lookup fails, which makes getMemoryInfo return null.
     */
    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Holds only this process's pid, so the array returned by the reflective call is
            // expected to have one entry.
            pids = new int[]{android.os.Process.myPid()};
            Class clala = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getMemoryInfoMethod = clala.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
        } catch (Exception ex) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        if (getMemoryInfoMethod != null) {
            try {
                // The pids array is passed as the method's single int[] argument, and index 0 is
                // the entry for this process.
                Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) getMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                return memoryInfoArray[0];
            } catch (Exception ex) {
            }
        }

        return null;
    }

    public String getMemoryDetail() {
        Debug.MemoryInfo memInfo = getMemoryInfo();
        if (memInfo != null) {
            String content = "";
            content += StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + memInfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});

            // maxMem is read from totalMemory(), the heap currently reserved, so the used figure
            // below is maxMem minus freeMem.
            long maxMem = Runtime.getRuntime().totalMemory();
            long freeMem = Runtime.getRuntime().freeMemory();
            // Dividing bytes by 1024*1024 gives megabytes: 8388608 bytes prints as 8.0.
            content += StringDecoder.decode(new byte[]{}, new byte[]{}) + ((float) maxMem) / (1024.0f * 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            content += StringDecoder.decode(new byte[]{}, new byte[]{}) + ((float) (maxMem - freeMem)) / (1024.0f * 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Free memory is divided by 1024 only, which gives kilobytes: 524288 bytes prints as
            // 512.0.
            content += StringDecoder.decode(new byte[]{}, new byte[]{}) + (float) freeMem / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides by 1024 and turns bytes into kilobytes: 2097152 becomes
            // 2048.
            long mNativeHeapSize = Debug.getNativeHeapSize() >> 10;
            long mNativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long mNativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            content += StringDecoder.decode(new byte[]{}, new byte[]{}) + mNativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + mNativeHeapAllocatedSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + mNativeHeapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});

            return content;
        } else {
            return null;
        }
    }

    public static void fixInputMethodLeak(Activity destContext) {
        if (destContext == null) return;
        // up to four attempts
        for (int i = 1; i != 5; i ++) {
            // An exception in any step starts the next attempt, and if all four attempts fail, or
            // the service is null each time, the method returns without effect.
            try {
                InputMethodManager imm = (InputMethodManager) destContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method naaccess_m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (naaccess_m != null) {
                        // Passes the window token of this Activity's decor view to the method
                        // found by name.
                        naaccess_m.invoke(imm, destContext.getWindow().getDecorView().getWindowToken());
                    }

                    Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        // Makes the private field accessible, sets it to null on the manager, and
                        // then returns at once so later attempts are skipped.
                        declaredField.set(imm, null);
                        return;
                    }
                }
            } catch (Exception ex) {
            }
        }
    }
}
