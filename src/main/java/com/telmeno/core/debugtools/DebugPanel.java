/*
 * Collects groups in the order added and skips nulls. show() passes the list to
 * DebugPanelActivity, and calling it again opens another page with the groups as they are then.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：收集若干组调试项，show() 时打开 DebugPanelActivity 显示
 */
public class DebugPanel {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    public DebugPanel(Context context) {
        this.context = context;
    }

    public DebugPanel addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        DebugPanelActivity.open(context, models);
    }
}
