/*
 * Runs one update check on whatever thread executes it. It fetches the check URL over HTTP, hands
 * the body to the configured parser and asks the configured predicate whether the result is newer.
 * It then posts the outcome to the callback through MainThreadDispatcher. setTask and setCallback
 * must both be called before run.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 检查更新的任务：向配置的地址请求更新信息，解析后在主线程交给回调
 * （有新版本 onProgress，没有 onFinish，出错 onFailure）
 */
public class TaskAction implements Runnable {
    protected UpdateConfig task;
    protected UpdateCallbackDelegate callback;

    public final void setTask(UpdateConfig task) {
        this.task = task;
    }

    public final void setCallback(UpdateCallbackDelegate callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Any throwable from the request, the parser or the checker falls to the catch below
            // and becomes onFailure.
            UpdateInfo info = task.getUpdateParser().parse(check(task.getCheckUrl()));
            if (info == null) {
                // A parser that returns null counts as a failure, not as "no update".
                throw new IllegalStateException("no update info in the reply");
            }
            // The decision is made here on the worker thread; the posted lambda only dispatches
            // the result.
            boolean hasUpdate = task.getUpdateChecker().test(info);
            MainThreadDispatcher.post(() -> {
                if (hasUpdate) {
                    callback.onProgress(info);
                } else {
                    callback.onFinish();
                }
            });
        } catch (Throwable t) {
            MainThreadDispatcher.post(() -> callback.onFailure(t));
        }
    }

    /** 请求更新信息，返回回复的正文 */
    protected String check(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            // Any status outside 200–299, for example 304 or 404, fails the check.
            if (code < 200 || code >= 300) {
                throw new IOException("update check failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
