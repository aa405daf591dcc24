/*
 * Forwards text selected in a WebView page to a Java listener: the page's script calls
 * selectTextCallback, which passes the text to the current callback.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

/**
 * 用于页面文字选择事件回调
 */
public class ActionSelectInterface {

    /**
     * 文字选择事件回调监听器
     */
    public interface ActionSelectCallback{
        void onTextSelected(String text);
    }

    private ActionSelectCallback actionSelectCallback;

    public ActionSelectInterface(ActionSelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }

    /**
     * Exposed to page script through the annotation; WebView invokes it off the UI thread.
     */
    @JavascriptInterface
    public void selectTextCallback(String text) {
        // With no callback set, the selection is dropped.
        if (null != this.getActionSelectCallback()){
            this.getActionSelectCallback().onTextSelected(text);
        }
    }

    public ActionSelectCallback getActionSelectCallback() {
        return actionSelectCallback;
    }

    public void setActionSelectCallback(ActionSelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }
}
