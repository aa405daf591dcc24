/*
 * 替身（stand-in）：代替穿山甲短剧/内容 SDK 的入口 DPSdk，SDK 是外部服务，不在本项目重建。
 * 只有代码用到的成员，外加运行（测试）用的替身控制：剧目、新闻与答题都只有运行放进来的（setDramas / setNews / setQuiz），
 * failDramaRequests 让之后几次短剧请求应答失败，reset 清空这些（不影响已完成的启动）。start 读 init 给的 assets 配置文件，读不到即启动失败；
 * 应答都在主线程稍后回调，和真 SDK 一样是异步的。
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DPSdk {

    /** 启动结果 */
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static final IDPWidgetFactory FACTORY = new StandInFactory();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context context;
    private static String settingFile;
    private static boolean started;
    private static final List<DPDrama> DRAMAS = new ArrayList<>();
    private static final Map<String, List<String>> NEWS = new LinkedHashMap<>();
    private static final List<String> QUIZ_OPTIONS = new ArrayList<>();
    private static int quizAnswer = -1;
    private static final List<Integer> QUIZ_RESULTS = new ArrayList<>();
    private static int failingRequests;
    private static int dramaRequests;

    private DPSdk() {
    }

    /**
     * The config argument is ignored here, so the debug flag has no effect in this stub.
     */
    public static synchronized void init(Context ctx, String settingFileName, DPSdkConfig config) {
        context = ctx;
        settingFile = settingFileName;
    }

    /** 读 init 给的 assets 配置（须含 init 段），读到即启动成功 */
    public static void start(StartListener listener) {
        final boolean ok;
        final String message;
        synchronized (DPSdk.class) {
            String error = checkSetting();
            ok = error == null;
            message = ok ? "start success" : error;
            started = ok;
        }
        MAIN.post(() -> listener.onStartComplete(ok, message));
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    private static String checkSetting() {
        if (context == null || settingFile == null) {
            return "not init";
        }
        try (InputStream in = context.getAssets().open(settingFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            if (!new JSONObject(out.toString("UTF-8")).has("init")) {
                return "setting file without init: " + settingFile;
            }
            return null;
        } catch (Exception e) {
            return "setting file unreadable: " + settingFile;
        }
    }

    // ---------- 替身控制 ----------

    /** 替身的剧目（按给出的顺序分页） */
    public static synchronized void setDramas(List<DPDrama> dramas) {
        DRAMAS.clear();
        DRAMAS.addAll(dramas);
    }

    /** 之后 times 次短剧请求应答 onError */
    public static synchronized void failDramaRequests(int times) {
        failingRequests = times;
    }

    /** 收到过的短剧请求次数 */
    public static synchronized int dramaRequests() {
        return dramaRequests;
    }

    /** 某频道的新闻标题 */
    public static synchronized void setNews(String channel, List<String> titles) {
        NEWS.put(channel, new ArrayList<>(titles));
    }

    /** 视频流每页的答题选项和正确答案 */
    public static synchronized void setQuiz(List<String> options, int answer) {
        QUIZ_OPTIONS.clear();
        QUIZ_OPTIONS.addAll(options);
        quizAnswer = answer;
    }

    /** 宿主回报过的答题结果 */
    public static synchronized List<Integer> quizResults() {
        return new ArrayList<>(QUIZ_RESULTS);
    }

    public static synchronized void reset() {
        DRAMAS.clear();
        NEWS.clear();
        QUIZ_OPTIONS.clear();
        QUIZ_RESULTS.clear();
        quizAnswer = -1;
        failingRequests = 0;
        dramaRequests = 0;
    }

    // ---------- 替身内部 ----------

    static synchronized List<DPDrama> dramas() {
        return new ArrayList<>(DRAMAS);
    }

    static synchronized DPDrama findDrama(long id) {
        for (DPDrama d : DRAMAS) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    static synchronized Map<String, List<String>> news() {
        return new LinkedHashMap<>(NEWS);
    }

    static synchronized List<String> quizOptions() {
        return new ArrayList<>(QUIZ_OPTIONS);
    }

    static synchronized int quizAnswer() {
        return quizAnswer;
    }

    static synchronized void addQuizResult(int result) {
        QUIZ_RESULTS.add(result);
    }

    /** 一次短剧请求：未启动或设定了失败时应答 onError，否则给 dramas */
    static void answer(IDPWidgetFactory.DramaCallback callback, List<DPDrama> dramas) {
        final boolean fail;
        synchronized (DPSdk.class) {
            dramaRequests++;
            fail = !started || failingRequests > 0;
            if (failingRequests > 0) {
                failingRequests--;
            }
        }
        MAIN.post(() -> {
            if (fail) {
                callback.onError(-1, "request failed");
            } else {
                callback.onSuccess(dramas, Collections.emptyMap());
            }
        });
    }
}
