/*
 * A Runnable that POSTs a JSON body with an API-key header to a URL on whatever thread runs it,
 * then reports the result on the main thread. With no network it posts TaskRunner with 0 and sends
 * nothing. After a send that returns normally it posts TaskRunnable, and any Throwable posts
 * TaskRunner with 1. Each runner is given this task, so it can read its fields, such as callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiUploadTask implements Runnable {

    public String url;
    public String apiKey;
    public String body;
    public final ResultHolder callback;
    /**
     * One static Handler on the main looper, created at class load and shared by all tasks, so
     * every result is delivered on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;

    public ApiUploadTask(String url, String apiKey, String body, ResultHolder callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!NetworkUtils.li1llI1ll(context)) {
                mainHandler.post(new TaskRunner(this, 0));
                return;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", apiKey);
            // The send call's return value is not used; reaching the next line counts as success.
            // A null body throws here and is reported as failure.
            AppLog.getNetClient().li1llI1ll(url, body.getBytes(), headers);

            mainHandler.post(new TaskRunnable(this));

        } catch (Throwable e) {
            e.printStackTrace();
            // Catching Throwable turns errors as well as exceptions into a failure post instead of
            // ending the worker thread.
            mainHandler.post(new TaskRunner(this, 1));
        }
    }

}
