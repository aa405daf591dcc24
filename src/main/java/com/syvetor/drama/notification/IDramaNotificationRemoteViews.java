/*
 * Base RemoteViews type that holds the title, subtitle and key a subclass fills in loadContent, so
 * callers can read what was last shown, for example when logging a close click.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback;

public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    protected String title;
    protected String subTitle;
    protected String localKey;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLocalKey() {
        return localKey;
    }

    public abstract void loadContent(ResultCallback<Boolean> callback);
}
