/*
 * Builds its view tree in code: a vertical column holding a title text and a WebView that fills
 * the remaining space, with a centred spinner on top. A WebViewClient tracks each load. On start
 * it clears the failure flag and shows the spinner; it marks failure only for main-frame errors;
 * on finish it hides the spinner, copies the page title and reports the result, first to the state
 * callback and then to each result callback. Because loadUrl attaches the JS object before
 * loading, setWebListener must be called before loadUrl for it to take effect.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.basis.componentprovider.web.WebListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResultCallback;

/**
 * 应用内网页容器：标题栏、加载中、WebView。页面加载的结果（成功 true、失败 false）交给状态回调与结果回调。
 */
public class QuanWebView extends FrameLayout {
    private final BaseWebView webView;
    private final TextView titleBar;
    private final ProgressBar loadingView;
    /**
     * Copy-on-write, so callbacks can be added or replaced while notifyResult iterates.
     */
    private final List<ResultCallback<Boolean>> resultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Held apart from resultCallbacks and notified before them.
     */
    private ResultCallback<Boolean> stateCallback;
    private WebListener webListener;
    /**
     * Object exposed to page script; if none has been set, loadUrl fills it from the web business
     * service.
     */
    private Object javascriptObject;
    private boolean showLoading = true;
    /**
     * Reset at each page start and set by main-frame errors, so it describes only the latest load.
     */
    private boolean loadFailed;

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(context);
        column.addView(titleBar);
        webView = new BaseWebView(context);
        // Height 0 with weight 1 makes the WebView take all the height left below the title.
        column.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // Added after the column, so the spinner draws above it.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at start so an error from an earlier page does not mark this load as
                // failed.
                loadFailed = false;
                loadingView.setVisibility(showLoading ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources such as images or scripts are ignored; only the main
                // document counts.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(GONE);
                titleBar.setText(view.getTitle());
                // onPageFinished also runs after a failed load, so the result comes from the flag:
                // a main-frame error between start and finish gives false.
                notifyResult(!loadFailed);
            }
        });
    }

    /**
     * The state callback runs first, then the result callbacks in the order they were added.
     */
    private void notifyResult(boolean success) {
        if (stateCallback != null) {
            stateCallback.onResult(success);
        }
        for (ResultCallback<Boolean> callback : resultCallbacks) {
            callback.onResult(success);
        }
    }

    /** 打开网址；withUserParams 时带上用户参数（产品编码与用户 id） */
    public void loadUrl(String url, boolean withUserParams) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (withUserParams) {
            String params = ComponentProvider.getInstance().getUrlParamProvider().getUrlParam();
            // For example, "a.com/p" becomes "a.com/p?" plus the params, and "a.com/p?x=1" becomes
            // "a.com/p?x=1&" plus the params; the params are appended exactly as returned.
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        if (javascriptObject == null) {
            // 没有指定时用业务组件的 JS 接口，网页报来的事经 webListener 转回
            IWebBusinessService service = ComponentProvider.getInstance().getWebBusinessService();
            // If there is no service or no interface, the page gets no JS object.
            WebInterface webInterface = service == null ? null : service.getWebInterface();
            if (webInterface != null) {
                webInterface.onCreate(webView, webListener);
                // Stored so later loadUrl calls reuse this interface instead of creating it again.
                javascriptObject = webInterface;
            }
        }
        if (javascriptObject != null) {
            // Registered under the null namespace on every call, before the page starts loading.
            webView.addJavascriptObject(javascriptObject, null);
        }
        webView.loadUrl(url);
    }

    /** 上次加载是否失败 */
    public boolean isLoadFailed() {
        return loadFailed;
    }

    public WebView getWebView() {
        return webView;
    }

    /** 给网页调用的 JS 对象（可为 null）与网页状态回调 */
    public void setWebListener(Object javascriptObject, WebListener listener) {
        // Takes effect only on a later loadUrl; a null object there lets loadUrl fall back to the
        // business service interface.
        this.javascriptObject = javascriptObject;
        this.webListener = listener;
    }

    /** 是否可下拉刷新 */
    public void enablePullToRefresh(boolean enable) {
        // Works through the WebView's overscroll mode: ALWAYS when enabled, NEVER otherwise.
        webView.setOverScrollMode(enable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    /** 加载时是否显示加载中 */
    public void setShowLoading(boolean show) {
        // Read at the next page start; a load already in progress keeps its current spinner state.
        showLoading = show;
    }

    /** 是否显示标题栏 */
    public void setShowTitleBar(boolean show) {
        titleBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** 页面加载结果的回调（只有一个） */
    public void setStateCallback(ResultCallback<Boolean> callback) {
        stateCallback = callback;
    }

    /** 再加一个页面加载结果的回调 */
    public void addResultCallback(ResultCallback<Boolean> callback) {
        resultCallbacks.add(callback);
    }

    /** 页面加载结果的回调，替换之前加的 */
    public void setResultCallback(ResultCallback<Boolean> callback) {
        // Drops every earlier callback, including those from addResultCallback, before adding this
        // one.
        resultCallbacks.clear();
        resultCallbacks.add(callback);
    }
}
