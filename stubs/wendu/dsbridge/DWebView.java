/*
 * 替身（stand-in）：代替 DSBridge（wendu.dsbridge，Maven Central 上没有）的 DWebView。
 * 只有代码用到的成员：执行一段 JS、登记给网页调用的 JS 对象。网页经 _dsbridge.call("命名空间.方法", 参数JSON)
 * 调用，这里找到登记对象上带 @JavascriptInterface 的同名方法交给它：
 * 形如 m(arg) 的同步答复，形如 m(arg, CompletionHandler) 的由 handler 异步答复（回调网页的 _dscbstub 函数）。
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        // Only the _dsbridge entry point is registered; DSBridge also installs its own built-in
        // _dsb namespace, so page calls into that namespace get code -1 here.
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** 执行一段 JS */
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    /** 网页可按 namespace 调用 object 的方法（经 _dsbridge，也直接以 namespace 为名登记） */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
            addJavascriptInterface(object, namespace == null ? "" : namespace);
        }
    }

    /** 网页的一次调用：methodName 为 "命名空间.方法" 或 "方法"，argStr 为 {"data":…, "_dscbstub":"回调名"} */
    public String call(String methodName, String argStr) {
        String namespace = "";
        String name = methodName == null ? "" : methodName;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return result.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, argument(types[0], data), new PageHandler(callback));
                    result.put("code", 0);
                    return result.toString();
                } else if (types.length == 1) {
                    Object ret = method.invoke(target, argument(types[0], data));
                    result.put("code", 0);
                    result.put("data", ret == null ? "" : ret);
                    return result.toString();
                }
            }
        } catch (Exception ignored) {
            // 解析或调用失败：答复 code -1
        }
        return result.toString();
    }

    private static Object argument(Class<?> type, Object data) {
        if (type == JSONObject.class) {
            return data instanceof JSONObject ? data : null;
        }
        return data == JSONObject.NULL ? null : data;
    }

    /** 把异步结果交回网页的回调函数 */
    private class PageHandler implements CompletionHandler<Object> {
        private final String callback;

        PageHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            JSONObject reply = new JSONObject();
            try {
                reply.put("code", 0);
                reply.put("data", value == null ? "" : value);
                reply.put("complete", complete);
            } catch (JSONException ignored) {
            }
            String script = "try{" + callback + "(" + reply + ");" + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            mainHandler.post(() -> evaluateJavascript(script));
        }
    }

    /** 网页看到的 _dsbridge 对象 */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }
}
