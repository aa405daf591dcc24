/*
 * Implements ReportCallback by forwarding events and flushes to a JsonReporter, which calls back
 * into upload with a batch payload. upload wraps that payload under the key "statistics" and sends
 * it to a fixed path on the getHost(true) host. On failure it logs and hands the batch, wrapped by
 * DeviceInfoUtils, back to the reporter's send.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonReporter;
import unnamed.LogUtil;
import unnamed.ReportCallback;

/**
 * 统计事件的缓存上传：事件先进数据库（JsonReporter），攒够一批或到时后整批发到本机设置的服务器；
 * 上传失败的一批放回数据库，下次再传
 */
public class StatCacheNetController implements ReportCallback {
    static final String PATH_UPLOAD = "api/statistics/cache/upload";
    static final String KEY_BATCH = "statistics";
    private static final String TAG = "StatCacheNetController";

    private final Context context;
    private final JsonReporter reporter;

    public StatCacheNetController(Context context) {
        // Prefers the application context, so this long-lived object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.reporter = new JsonReporter(this::upload);
    }

    @Override
    public void sendEvent(String event, JSONObject params) {
        reporter.sendEvent(event, params);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    private void upload(JSONObject payload) {
        // 这一批放在自己的字段里：请求体的公共字段（设备信息）与批次用的是同一个键
        JSONObject body = new JSONObject();
        try {
            body.put(KEY_BATCH, payload);
        } catch (JSONException ignored) {
        }
        NetRequest.builder(context)
                .url(NetRequestHelper.getHost(true) + PATH_UPLOAD)
                .json(body)
                .success(response -> {
                })
                .fail(error -> {
                    LogUtil.error(TAG, "upload failed, cached again: " + error);
                    reporter.send(DeviceInfoUtils.wrapInObject(payload));
                })
                .build()
                .request();
    }

}
