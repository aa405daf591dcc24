/*
 * 替身（stand-in）：代替 DSBridge（wendu.dsbridge，Maven Central 上没有）的 DWebView。
 * 只有代码用到的成员：执行一段 JS（网页没准备好时也只交给 WebView 执行）、登记给网页调用的 JS 对象。
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 执行一段 JS */
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    /** 网页可按 namespace 调用 object 的方法 */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace == null ? "" : namespace);
    }
}
