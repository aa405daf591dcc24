/*
 * Builds a new JSONObject snapshot of the runtime's memory figures, processor and thread counts,
 * and, on Android N and later, the process uptime.
 */
package unnamed;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前进程的运行信息（内存、线程、运行时长），随展示打点一起上报
 */
public class RuntimeInfo {

    private RuntimeInfo() {
    }

    public static JSONObject get() {
        JSONObject info = new JSONObject();
        Runtime runtime = Runtime.getRuntime();
        try {
            info.put("max_memory", runtime.maxMemory());
            info.put("total_memory", runtime.totalMemory());
            info.put("free_memory", runtime.freeMemory());
            // Used memory is the allocated heap minus its free part, so 64 MB total with 24 MB
            // free gives 40 MB.
            info.put("used_memory", runtime.totalMemory() - runtime.freeMemory());
            info.put("processors", runtime.availableProcessors());
            // activeCount is an estimate of live threads in the current thread's group only.
            info.put("threads", Thread.activeCount());
            // Process.getStartElapsedRealtime needs API level 24, so older devices omit
            // process_uptime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 进程已运行的毫秒数
                info.put("process_uptime", SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
            }
        } catch (JSONException e) {
            // A failed put is only printed; fields added before it are still returned.
            e.printStackTrace();
        }
        return info;
    }
}
