/*
 * A DSBridge DWebView that calls WebViewHelper whenever a text-selection action mode starts, and
 * hands its reset and enable controls to the same helper.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;

import wendu.dsbridge.DWebView;

/**
 * 透明背景的 DWebView，弹出文本选择菜单时通知 WebViewHelper
 */
public class NoteWebView extends DWebView {

    public NoteWebView(Context context) {
        super(context);
    }

    /**
     * Only this constructor clears the background, and it is the one the layout inflater uses; the
     * single-argument constructor keeps the default background.
     */
    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        // The alpha is also zeroed in case a background drawable is still present after the color
        // is set.
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setAlpha(0);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // The helper is called before the menu is created, in both overloads, so the page is
        // notified whichever overload the platform uses.
        WebViewHelper.sendJsMessage(this);
        return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        WebViewHelper.sendJsMessage(this);
        return super.startActionMode(callback, type);
    }

    public void resetActionMode() {
        WebViewHelper.sendJsEvent(this);
    }

    public void setActionModeEnabled(boolean enabled) {
        WebViewHelper.sendJsFlag(this, enabled);
    }

    /** 登记给网页调用的 JS 对象（默认命名空间） */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }

}
